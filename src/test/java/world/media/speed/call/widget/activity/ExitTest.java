package world.media.speed.call.widget.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import exitapps.AppsServer;
import world.media.speed.call.widget.R;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    Activity_Exit exit(Intent intent) throws Exception {
        if (server == null) server = AppsServer.start(0, new File("stubs/exitapps/apps.txt"));
        ActivityController<Activity_Exit> c = Robolectric.buildActivity(Activity_Exit.class, intent);
        c.get().exitUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/AppExit/appsexit.php";
        return c.setup().get();
    }

    /** Waits (at most 5 s) until the grid shows two apps with their icons. */
    static GridView grid(Activity_Exit a) throws InterruptedException {
        GridView g = a.findViewById(R.id.gridView_exit);
        for (int i = 0; i < 100 && (g.getChildCount() < 2 || icon(g, 0) == null || icon(g, 1) == null); i++) {
            Thread.sleep(50); // the links and icons load on background threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        return g;
    }

    static BitmapDrawable icon(GridView g, int i) {
        return (BitmapDrawable) ((ImageView) g.getChildAt(i).findViewById(R.id.exit_page_appicon)).getDrawable();
    }

    static String name(GridView g, int i) {
        return ((TextView) g.getChildAt(i).findViewById(R.id.exit_page_appname)).getText().toString();
    }

    @Test
    public void backFromHomeShowsTheOtherAppsWithIconAndName() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.onBackPressed();
        GridView g = grid(exit(shadowOf(home).getNextStartedActivity()));
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            shown.add(name(g, i) + " " + Integer.toHexString(icon(g, i).getBitmap().getPixel(5, 5)));
        }
        assertEquals(new HashSet<>(Arrays.asList("Quick Notes ffffc107", "Torch Light ff4caf50")), shown);
    }

    @Test
    public void tapOpensStorePageElseWebPage() throws Exception {
        Activity_Exit a = exit(null);
        GridView g = grid(a);
        int notes = name(g, 0).equals("Quick Notes") ? 0 : 1;
        shadowOf(a.getApplication()).checkActivities(true);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = store.activityInfo.name = "store";
        for (String url : new String[] {"http://play.google.com/store/apps/details?id=com.example.notes",
                "market://details?id=com.example.notes"}) {
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), store);
            g.performItemClick(g.getChildAt(notes), notes, notes);
            assertEquals(url, shadowOf(a).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void yesClosesAndCloseReturnsHome() throws Exception {
        Activity_Exit a = exit(null);
        a.findViewById(R.id.yes).performClick();
        assertTrue(a.isFinishing());
        a = exit(null);
        a.findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkAlertsAndLeavesGridEmpty() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity_Exit a = exit(null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertNull(a.<GridView>findViewById(R.id.gridView_exit).getAdapter());
    }
}
