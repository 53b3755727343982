/*
 * Walks the app from its launcher intent through each activity it starts on its own. start fills
 * the contacts provider from a CSV file, launches the first activity, and then loops. Each pass
 * grants any pending permission request and reports the grant back, then advances virtual time one
 * second at a time until an activity with a named component is started. launch builds each
 * activity, draws its window into a bitmap and writes it out, numbering screens from 1. The walk
 * ends when nothing is started within the wait.
 */
package world.media.speed.call.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.android.providers.contacts.PhoneContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start (README): runs the app as its launcher does, under Robolectric. Splashscreen comes
 * from the manifest, the permissions are allowed when the app asks, and the app's own intents are
 * followed with its own delays; each screen reached is saved as a PNG under target/screens/.
 * Kept out of the plain test run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's contacts: the stand-in provider, given the rows of stubs/contacts.csv
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        // The first line names the columns and each later line becomes one Phone row. Splitting on
        // plain commas means a cell can't contain a comma. A row with more cells than header
        // columns throws ArrayIndexOutOfBoundsException at columns[i], while trailing empty cells
        // are dropped by split and never put.
        List<String> rows = Files.readAllLines(Paths.get("stubs/contacts.csv"));
        String[] columns = rows.get(0).split(",");
        for (String row : rows.subList(1, rows.size())) {
            String[] cells = row.split(",");
            ContentValues values = new ContentValues();
            for (int i = 0; i < cells.length; i++) {
                values.put(columns[i], cells[i]);
            }
            app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, values);
        }
        // launch reads the class name from the intent's component, so every intent it is given
        // must be explicit.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent, 1);
        // screen counts only launched activities: the first is 1 and each one followed gets the
        // next number.
        for (int screen = 2; activity != null; screen++) {
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked != null) {
                System.out.println("start: " + name(activity) + " asks " + Arrays.toString(asked.requestedPermissions) + ": allowed");
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Granting in the shadow alone would leave the activity waiting, so its callback
                // is called directly with a result array as long as the request and filled with
                // PERMISSION_GRANTED.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            Intent next = null;
            // At most eleven one-second steps of virtual time (second 0 to 10). The wait ends at
            // the first started intent that names a component, and if none appears, next stays
            // null and the outer loop stops.
            for (int second = 0; second <= 10 && next == null; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Drains every queued intent until one names a class, so implicit intents queued
                // before it are discarded.
                do {
                    // the system's permission screen is answered above; its intent names no class
                    next = shadowOf(activity).getNextStartedActivity();
                } while (next != null && next.getComponent() == null);
            }
            activity = next == null ? null : launch(next, screen);
        }
    }

    private static Activity launch(Intent intent, int screen) throws Exception {
        // Throws ClassNotFoundException if the named class isn't on the test classpath, and
        // ClassCastException from asSubclass if it isn't an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() takes the activity through create, start, resume and visible. Idling afterwards
        // runs work posted during those steps before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out. The @Config qualifiers give it a 360x640dp screen at xhdpi's scale of 2, which is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, a Home activity reached as screen 2 is written to
        // target/screens/2-Home.png, so the same class reached twice gets two files.
        File file = new File("target/screens/" + screen + "-" + name(activity) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + name(activity) + " shown, saved " + file);
        return activity;
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
