package world.media.speed.call.widget.activity;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import world.media.speed.call.widget.R;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String[] ALL = {CALL_PHONE, READ_CONTACTS, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void grantedLaunchOpensHomeOnceWithTwoTabs() {
        shadowOf(app).grantPermissions(ALL);
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Home home = Robolectric.buildActivity(Home.class, next).setup().get();
        TabLayout tabs = (TabLayout) home.findViewById(R.id.main_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(home.getString(R.string.world_tab_add), tabs.getTabAt(0).getText());
        assertEquals(home.getString(R.string.world_tab_delete), tabs.getTabAt(1).getText());
        assertEquals(0, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void backOnHomeWithoutAdOpensExitScreen() {
        Intent intent = new Intent(app, Home.class).putExtra("world.media.speed.call.widget.constants.TAB_SELECT", 1);
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
        shadowOf(Looper.getMainLooper()).idle();

        home.onBackPressed();
        assertEquals(Activity_Exit.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void deniedPermissionsExplainAskAgainCloseOrSendToSettings() {
        Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
        assertArrayEquals(ALL, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // camera denied while Android lets the app explain: the dialog, whose OK asks again
        shadowOf(app).grantPermissions(CALL_PHONE, READ_CONTACTS, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        splash.onRequestPermissionsResult(102, ALL, new int[]{0, 0, 0, 0, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{CAMERA}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        // Cancel closes the app
        splash.onRequestPermissionsResult(102, new String[]{CAMERA}, new int[]{-1});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());

        // denied for good: the toast; granted in a later answer: Home
        Splashscreen again = Robolectric.buildActivity(Splashscreen.class).setup().get();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        again.onRequestPermissionsResult(102, new String[]{CAMERA}, new int[]{-1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        again.onRequestPermissionsResult(102, new String[]{CAMERA}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
