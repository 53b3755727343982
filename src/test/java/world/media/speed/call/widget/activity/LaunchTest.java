package world.media.speed.call.widget.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import world.media.speed.call.widget.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void grantedLaunchOpensHomeWithTwoTabs() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.main_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(home.getString(R.string.world_tab_add), tabs.getTabAt(0).getText());
        assertEquals(home.getString(R.string.world_tab_delete), tabs.getTabAt(1).getText());
    }
}
