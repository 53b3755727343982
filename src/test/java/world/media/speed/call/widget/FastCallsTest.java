/*
 * Drives Home's speed-calls tab under Robolectric. open stores one call per character, grants the
 * contacts and call permissions, and starts Home on the second tab. The helpers then tap, drag,
 * pick from a card's edit popup, answer permission requests, and read back both the grid and
 * SpeedCallDatabase. Most actions advance the main looper by a second so that animations and
 * posted work finish before asserting. Persisted state is checked through the database and the
 * default shared preferences, and pausing the activity through ctl triggers the writes that happen
 * on pause.
 */
package world.media.speed.call.widget;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import world.media.speed.call.widget.activity.Home;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.SpeedCallDatabase;

/** The speed-calls tab of Home and its storage. */
@RunWith(RobolectricTestRunner.class)
public class FastCallsTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The settings dialog writes TRANSPARENCY_LEVEL, NUM_COLUMNS and SPINNER_POS here, and the
     * camera flow writes PHOTO_URI here; tests read them back.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Calls added through db before open are what the grid shows, and the tests read db after
     * acting to see what Home persisted.
     */
    SpeedCallDatabase db = new SpeedCallDatabase(app);
    /**
     * Kept so that tests can pause the activity, which is when reordered and edited calls are
     * written.
     */
    ActivityController<Home> ctl;
    Home home;
    RecyclerView rv;

    // stores a call per letter, then opens Home on the speed-calls tab (contacts tab allowed)
    void open(String names) {
        shadowOf(app).grantPermissions(READ_CONTACTS, CALL_PHONE);
        for (char n : names.toCharArray()) {
            // Each call is named by its letter, with the letter's char code in decimal as its
            // number, so "A" is stored with number 65 and distinct letters get distinct numbers.
            db.addSpeedCall(new Contact(null, "" + n, "" + (int) n, null, null, 0, 0));
        }
        ctl = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)
                .putExtra("world.media.speed.call.widget.constants.TAB_SELECT", 1)).setup();
        home = ctl.get();
        // A zero duration runs only the tasks already due, without moving the clock.
        idle(0);
        rv = (RecyclerView) home.findViewById(R.id.fastcalls_recycler_view);
    }

    void idle(int ms) {
        // Moves the virtual clock forward by ms and runs every main-looper task that falls due on
        // the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    View card(int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    void tap(View v) {
        v.performClick();
        idle(1000);
    }

    String stored() {
        String s = "";
        for (Contact c : db.getSpeedCalls()) s += c.getName();
        return s;
    }

    String grid() {
        String s = "";
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            s += ((TextView) card(i).findViewById(R.id.contact_name_delete)).getText();
        return s;
    }

    Contact call(int i) {
        return db.getSpeedCalls().get(i);
    }

    Drawable avatar(int i) {
        return ((ImageView) card(i).findViewById(R.id.avatar_delete)).getDrawable();
    }

    int span() {
        return ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void touch(long down, int action, View v, View from) {
        // The point is v's centre, pushed half the distance further away from from's centre. For
        // example, a v centred at x=250 and a from centred at 150 give 250+(250-150)/2 = 300, past
        // v's middle. When v is from, the point is its own centre. Coordinates are relative to the
        // grid, which receives the event.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        x += (x - from.getLeft() - from.getWidth() / 2f) / 2;
        y += (y - from.getTop() - from.getHeight() / 2f) / 2;
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    // long press on a card, then move it past the middle of another and let go
    void drag(int from, int to) {
        View a = card(from), b = card(to);
        long t = SystemClock.uptimeMillis();
        // The press starts at the card's own centre, and the one-second wait is longer than the
        // long-press timeout, so the drag begins before any move arrives.
        touch(t, MotionEvent.ACTION_DOWN, a, a);
        idle(1000);
        // Repeated moves to the overshoot point, past the target's middle, let the grid's drag
        // handling swap the two positions before the finger lifts.
        for (int i = 0; i < 3; i++) touch(t, MotionEvent.ACTION_MOVE, b, a);
        touch(t, MotionEvent.ACTION_UP, b, a);
        idle(1000);
    }

    // the pencil's popup menu on a card
    ListView menu(int i) {
        // The pencil opens a popup menu, whose content view in the shadow's latest popup window is
        // a ListView of MenuItems.
        tap(card(i).findViewById(R.id.edit_photo));
        return (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
    }

    boolean enabled(ListView menu, int item) {
        return ((MenuItem) menu.getAdapter().getItem(item)).isEnabled();
    }

    void pick(int i, int item) {
        // Clicks by position with no view. In these tests item 0 is colour, 1 gallery, 2 camera
        // and 3 photo removal.
        menu(i).performItemClick(null, item, item);
        idle(1000);
    }

    void asked(int code, String... permissions) {
        // Compares only the low 16 bits of the recorded request code, where the code the app
        // passed is kept.
        assertEquals(code, shadowOf(home).getLastRequestedPermission().requestCode & 0xffff);
        assertEquals(Arrays.asList(permissions),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // the system's permission screen, and nothing else; the user leaves it unanswered
        Intent screen = shadowOf(home).getNextStartedActivityForResult().intent;
        assertTrue(screen.getAction().endsWith("REQUEST_PERMISSIONS"));
        // Exactly one activity for result must have been started: the permission screen and
        // nothing after it.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // Cancelling with no data grants nothing, so the test itself decides what to grant or deny
        // before the next pick.
        shadowOf(home).receiveResult(screen, Activity.RESULT_CANCELED, null);
    }

    // a 1500x1000 picture: its left sixth red, the rest green
    static File png(File f) throws Exception {
        int[] px = new int[1500 * 1000];
        // Pixels are row-major, so i % 1500 is the column: columns 0 to 249, 250 of 1500, are red.
        for (int i = 0; i < px.length; i++) px[i] = i % 1500 < 250 ? Color.RED : Color.GREEN;
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(px, 1500, 1000, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static Bitmap decode(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // The phone's media store, missing under Robolectric: for an app targeting SDK 23, Android
    // 11+ scans the camera's output file and passes the camera the content URI this answers.
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Answers every call the same way, whatever the method or path, and every other operation
         * returns null or 0.
         */
        public Bundle call(String method, String path, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return b;
        }

        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void deletesCheckedCalls() {
        open("ABC");
        View fab = home.findViewById(R.id.fab_delete);
        // Compared with not-VISIBLE, because hidden may mean either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        tap(card(0));
        ImageView check = (ImageView) card(0).findViewById(R.id.check_box);
        assertEquals(R.drawable.ic_check_box, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, fab.getVisibility());
        tap(card(0));
        check = (ImageView) card(0).findViewById(R.id.check_box);
        assertEquals(R.drawable.ic_check_box_outline_blank, shadowOf(check.getDrawable()).getCreatedFromResId());
        assertNotEquals(View.VISIBLE, fab.getVisibility());

        // Checking A and C and then pressing the FAB removes both from the grid and the database,
        // leaving B, and hides the FAB because nothing is checked any more.
        tap(card(0));
        tap(card(2));
        tap(fab);
        assertEquals("B", grid());
        assertEquals("B", stored());
        assertNotEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void toastsForNothingCheckedOrStoredAndDeleteAllConfirmed() {
        open("AB");
        tap(home.findViewById(R.id.fab_delete));
        assertEquals(home.getString(R.string.world_nothing_is_chosen), ShadowToast.getTextOfLatestToast());

        shadowOf(home).clickMenuItem(R.id.action_delete_all);
        tap(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("AB", stored());
        assertEquals("AB", grid());
        shadowOf(home).clickMenuItem(R.id.action_delete_all);
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", stored());
        assertEquals(0, rv.getChildCount());

        // With nothing stored, delete-all only toasts instead of confirming.
        shadowOf(home).clickMenuItem(R.id.action_delete_all);
        assertEquals(home.getString(R.string.world_delete_all_renouncment_message),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reorderSavedWhenTabLeftOrAppPaused() {
        open("ABC");
        drag(0, 1);
        assertEquals("BAC", grid());
        // Dragging reorders the grid at once, but the database keeps ABC until the tab is left or
        // the activity pauses.
        assertEquals("ABC", stored());
        TabLayout tabs = (TabLayout) home.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(0).select();
        idle(1000);
        assertEquals("BAC", stored());
        tabs.getTabAt(1).select();
        idle(1000);
        // Moves C, at position 2, to position 1: BAC becomes BCA.
        drag(2, 1);
        assertEquals("BCA", grid());
        ctl.pause();
        assertEquals("BCA", stored());
    }

    @Test
    public void galleryPictureStoredOnItsCard() throws Exception {
        open("AB");
        pick(1, 1);
        // Without READ_EXTERNAL_STORAGE, the gallery item only requests it, and no picker is
        // started.
        asked(400, READ_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        pick(1, 1);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(601, r.requestCode & 0xffff);
        // The started intent is a chooser wrapping a GET_CONTENT request for images, with the
        // inner intent carried in EXTRA_INTENT.
        Intent picker = r.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        shadowOf(home).receiveResult(r.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png(File.createTempFile("pic", ".png")))));
        idle(1000);
        // The 1500x1000 picture is shown as a 500-pixel-wide square, after being sampled to
        // 750x500 and centre-cropped as percentToColorAndCrop traces.
        assertEquals(500, ((BitmapDrawable) avatar(1)).getBitmap().getWidth());
        ctl.pause();
        assertEquals(1, call(1).getType());
        assertEquals(500, decode(call(1).getPhotoBytes()).getWidth());
        // Only the edited card changes: card 0 still has no picture bytes.
        assertNull(call(0).getPhotoBytes());
    }

    @Test
    public void cameraAsksWhatIsMissingAndReadsThePictureBack() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // a call added with its contact's photo
        db.addSpeedCall(new Contact(null, "A", "1", "content://com.android.contacts/contacts/1/photo", null, 0, 0));
        open("");
        pick(0, 2);
        // Each pick asks only for what is missing: both permissions under 600, storage alone under
        // 700 once the camera is granted, and the camera alone under 600 once storage is granted.
        asked(600, CAMERA, WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(CAMERA);
        pick(0, 2);
        asked(700, WRITE_EXTERNAL_STORAGE);
        shadowOf(app).denyPermissions(CAMERA);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        pick(0, 2);
        asked(600, CAMERA);
        shadowOf(app).grantPermissions(CAMERA);
        // storage where the app's pictures folder can't be made: no camera, no crash
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FastCallsWidget");
        // Makes the folder name a link to a path under a regular file, so the folder can't be
        // created there; the pick must then start nothing.
        Files.createSymbolicLink(folder.toPath(), new File(File.createTempFile("file", ""), "x").toPath());
        pick(0, 2);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        folder.delete();
        pick(0, 2);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(701, r.requestCode & 0xffff);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        // The capture intent carries the output URI the camera is to write into.
        assertNotNull(r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // the camera saved nothing
        shadowOf(home).receiveResult(r.intent, Activity.RESULT_OK, null);
        idle(1000);
        assertEquals("Picture Not Found", ShadowToast.getTextOfLatestToast());
        // again: the camera writes the picture to the file kept under PHOTO_URI
        pick(0, 2);
        r = shadowOf(home).getNextStartedActivityForResult();
        // The picture is written to the path kept under PHOTO_URI before the camera's result
        // arrives, as a camera would.
        png(new File(Uri.parse(prefs.getString("PHOTO_URI", null)).getPath()));
        shadowOf(home).receiveResult(r.intent, Activity.RESULT_OK, null);
        idle(1000);
        assertEquals(500, ((BitmapDrawable) avatar(0)).getBitmap().getHeight());
        ctl.pause();
        assertEquals(1, call(0).getType());
        // Once the picture is stored as bytes, the call drops its contact photo URI and its type
        // becomes 1.
        assertNull(call(0).getPhotoUri());
        assertEquals(500, decode(call(0).getPhotoBytes()).getHeight());
    }

    @Test
    public void editMenuDisablesWhatDoesNotApplyAndChangesColourOrRemovesPhoto() throws Exception {
        // P is stored first, with 8x8 picture bytes and type 1, so it is card 0, and A, with no
        // picture, is card 1.
        db.addSpeedCall(new Contact(null, "P", "9", null, ImageUtils.bitmapToPng(
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), 0, 1));
        open("A");
        ListView menu = menu(1);
        // For A, which has no picture, colour is enabled and photo removal disabled; P later shows
        // the reverse.
        assertTrue(enabled(menu, 0));
        assertFalse(enabled(menu, 3));
        menu.performItemClick(null, 0, 0);
        idle(1000);
        GridView colours = (GridView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        colours.performItemClick(null, 2, 2);
        idle(1000);
        int colour = (Integer) colours.getAdapter().getItem(2);
        assertEquals(colour, call(1).getColor());
        // Both the stored colour and the redrawn avatar's top-left pixel equal the colour at grid
        // position 2.
        assertEquals(colour, ImageUtils.drawableToBitmap(avatar(1), 10, 10).getPixel(0, 0));

        menu = menu(0);
        assertFalse(enabled(menu, 0));
        assertTrue(enabled(menu, 3));
        menu.performItemClick(null, 3, 3);
        idle(1000);
        assertEquals(0, call(0).getType());
        // P's stored colour was 0, so removing its photo gives it a non-zero colour, which its
        // letter avatar is drawn with.
        assertNotEquals(0, call(0).getColor());
        assertEquals(call(0).getColor(), ImageUtils.drawableToBitmap(avatar(0), 10, 10).getPixel(0, 0));
    }

    @Test
    public void settingsAppliedToGrid() {
        open("AB");
        View background = home.findViewById(R.id.preview_container);
        assertEquals(3, span());
        // Defaults are 3 columns and a background of 0x50000000 when transparency is 50.
        assertEquals(0x50000000, ((ColorDrawable) background.getBackground()).getColor());

        tap(home.findViewById(R.id.btn_settings));
        AlertDialog d = dialog();
        TextView value = (TextView) d.findViewById(R.id.transparency_pref_value);
        assertEquals("50", value.getText().toString());
        ((SeekBar) d.findViewById(R.id.transparency_level)).setProgress(20);
        // The dialog's number follows setProgress as well, because the listener ignores fromUser.
        assertEquals("20", value.getText().toString());
        ((Spinner) d.findViewById(R.id.num_columns_value)).setSelection(2);
        // Cleared here so that the first broadcast recorded is the one sent by confirming the
        // dialog.
        shadowOf(app).clearBroadcastIntents();
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(20, prefs.getInt("TRANSPARENCY_LEVEL", 0));
        // Spinner position 2 stores 4 columns, and the grid takes 4 columns at once.
        assertEquals(4, prefs.getInt("NUM_COLUMNS", 0));
        assertEquals(2, prefs.getInt("SPINNER_POS", 0));
        assertEquals(4, span());
        assertEquals(0x20000000, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                shadowOf(app).getBroadcastIntents().get(0).getAction());

        tap(home.findViewById(R.id.btn_settings));
        d = dialog();
        assertEquals("20", ((TextView) d.findViewById(R.id.transparency_pref_value)).getText().toString());
        ((SeekBar) d.findViewById(R.id.transparency_level)).setProgress(90);
        ((Spinner) d.findViewById(R.id.num_columns_value)).setSelection(0);
        tap(d.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancelling discards both the new transparency and the new spinner position, and the grid
        // keeps 4 columns.
        assertEquals(20, prefs.getInt("TRANSPARENCY_LEVEL", 0));
        assertEquals(2, prefs.getInt("SPINNER_POS", 0));
        assertEquals(4, span());
    }

    @Test
    public void upgradesVersion1DatabaseKeepingItsRows() {
        // Writes a version 1 file, without a colour column, under the database name, before db
        // opens it for the first time.
        SQLiteDatabase v1 = app.openOrCreateDatabase("MyDataBase", 0, null);
        v1.execSQL("CREATE TABLE speedcalls(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                + " phone_number TEXT UNIQUE, photo TEXT, image_data BLOB)");
        v1.execSQL("INSERT INTO speedcalls(name, phone_number) VALUES (?, ?)", new Object[]{"Ann", "1"});
        v1.setVersion(1);
        v1.close();
        db.addSpeedCall(new Contact(null, "Bob", "2", null, null, Color.BLUE, 0));
        // The first write opens and upgrades the file to version 2. Ann's row is kept with colour
        // 0, and Bob is added after it with his colour.
        assertEquals(2, db.getReadableDatabase().getVersion());
        assertEquals("AnnBob", stored());
        assertEquals(0, call(0).getColor());
        assertEquals(Color.BLUE, call(1).getColor());
        open("");
        assertEquals("AnnBob", grid());
    }

    @Test
    public void percentToColorAndCrop() throws Exception {
        assertEquals(0x05000000, ImageUtils.percentToColor(5));
        assertEquals(0, ImageUtils.percentToColor(0));
        // The ends of the range: 0 gives a fully transparent 0, and 100 gives opaque black.
        assertEquals(0xFF000000, ImageUtils.percentToColor(100));
        // 1500x1000 is sampled down to 750x500, then its middle 500x500 kept: no red left
        Bitmap b = ImageUtils.decodeSampledBitmap(app, Uri.fromFile(png(File.createTempFile("pic", ".png"))), 500);
        assertEquals(750, b.getWidth());
        b = ImageUtils.centerCrop(b, 500, 500);
        // Cropping 750 to 500 cuts (750-500)/2 = 125 columns from each side, exactly the width of
        // the red band after halving 250, so no red is left.
        assertEquals(Color.GREEN, b.getPixel(0, 0));
        assertEquals(Color.GREEN, b.getPixel(499, 499));
    }
}
