/*
 * Exercises Home's contacts tab under Robolectric against a contacts provider registered before
 * each test. Tests insert Phone rows with add, and open grants the chosen permissions, builds Home
 * and finds the grid. The other helpers then tap, search and use the toolbar menu, and read back
 * the cards, the speed-call database and the last toast. Each helper idles the main looper after
 * acting, so posted loading and adapter work has run before asserting. The permission tests replay
 * the system's answer path through answer and accept the rationale dialog through
 * explainedThenAsked.
 */
package world.media.speed.call.widget;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.android.providers.contacts.PhoneContactsProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import world.media.speed.call.widget.activity.Home;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.SpeedCallDatabase;

/** The contacts tab of Home over the phone's contacts, and adding a speed call from it. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    /**
     * Per-permission results for answer: G is 0, the value of PackageManager.PERMISSION_GRANTED,
     * and D is -1, the value of PERMISSION_DENIED. answer grants in the shadow only the entries
     * equal to G.
     */
    static final int G = 0, D = -1;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both are null until open runs, and each call to open replaces them with a new activity and
     * its grid.
     */
    Home home;
    RecyclerView grid;

    @Before
    public void phone() {
        // Registered before each test, so the Phone inserts made by add reach a provider under the
        // real contacts authority.
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * Writes one row per number, all sharing the same contact_id, name and photo, so a contact
     * with three numbers becomes three rows. The keys are raw data column names: data1 is the
     * column Phone.NUMBER uses. A null photo leaves photo_uri empty.
     */
    void add(String id, String name, String photo, String... numbers) {
        for (String number : numbers) {
            ContentValues row = new ContentValues();
            row.put("contact_id", id);
            row.put("display_name", name);
            row.put("data1", number);
            row.put("photo_uri", photo);
            app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, row);
        }
    }

    /**
     * Permissions are granted before the activity is built, so Home sees them when it starts. With
     * no arguments nothing is granted and Home has to ask for them.
     */
    void open(String... granted) {
        shadowOf(app).grantPermissions(granted);
        home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        grid = home.findViewById(R.id.contacts_recycler_view);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cards as "name: number text". */
    List<String> cards() {
        // Scrolls to each position before reading it, because the grid binds only cards near the
        // viewport and findViewHolderForAdapterPosition returns null for unbound ones.
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder card = grid.findViewHolderForAdapterPosition(i);
            cards.add(text(card, R.id.contact_name) + ": " + text(card, R.id.telephone_number));
        }
        return cards;
    }

    static String text(RecyclerView.ViewHolder card, int id) {
        return ((TextView) card.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Only works for a position whose card is currently bound; otherwise the view holder lookup
     * returns null and this throws.
     */
    void tap(int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    String stored() {
        // Lists each stored call as "name number;" in the order getSpeedCalls returns, and gives
        // an empty string when none are stored.
        String stored = "";
        for (Contact c : new SpeedCallDatabase(app).getSpeedCalls()) {
            stored += c.getName() + " " + c.getNumber() + ";";
        }
        return stored;
    }

    /**
     * performIdentifierAction runs the item's action as a tap on it would, without opening the
     * overflow menu.
     */
    void menu(int item) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * Passing false for submit only changes the query text, so the filter is driven by the
     * text-change path.
     */
    void search(String query) {
        ((SearchView) ((Toolbar) home.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView()).setQuery(query, false);
        idle();
    }

    String toast() {
        // This is the latest toast shown by any code in the test, and it is null if no toast has
        // been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactsTabShowsThePhoneContactsInTwoColumns() {
        add("1", "Mary Jones", null, "555 1");
        add("2", "Bob", null, "555 2", "555 3");
        add("3", "Ann", "file:///ann.png", "555 4");
        open(READ_CONTACTS, CALL_PHONE);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Cards come sorted by name, and a contact with more than one number shows a count instead
        // of a number: Bob's two rows become "Bob: 2 numbers".
        assertEquals("[Ann: 555 4, Bob: 2 numbers, Mary Jones: 555 1]", cards().toString());
        ImageView photo = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avatar);
        ImageView letter = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.avatar);
        // Position 0 is Ann, who has a photo_uri, so her avatar isn't a letter drawable. Position
        // 2 is Mary Jones, who has none and gets a TextDrawable.
        assertFalse(photo.getDrawable() instanceof TextDrawable);
        assertEquals(TextDrawable.class, letter.getDrawable().getClass());
    }

    @Test
    public void tappingAContactStoresItAsASpeedCall() {
        add("1", "Mary Jones", null, "555 1");
        open(READ_CONTACTS, CALL_PHONE);
        tap(0);
        assertEquals("Mary Jones 555 1;", stored());
        assertEquals("Mary Jones added to speed calls", toast());
    }

    @Test
    public void numbersAreGroupedByContactId() {
        // Grouping goes by contact_id, not by name, so the two Anns stay separate cards. Contact 2
        // has the number 6 twice, which collapses to a single number, so its card shows "6" rather
        // than a count.
        add("1", "Ann", null, "1", "2", "3", "4", "5");
        add("2", "Ann", null, "6", "6");
        add("3", "Bo", null, "7", "8");
        open(READ_CONTACTS, CALL_PHONE);
        assertEquals("[Ann: 5 numbers, Ann: 6, Bo: 2 numbers]", cards().toString());
    }

    @Test
    public void searchKeepsNamesWithAWordStartingSoAndRefreshKeepsFilterAndScroll() {
        // Adds twenty names, Kim Jo10 to Kim Jo29. Matching "jO" ignores case and needs a word
        // that starts with it: those twenty plus JOHN give 21, and Ajo is left out because its
        // "jo" is inside a word.
        for (int i = 10; i < 30; i++) {
            add("" + i, "Kim Jo" + i, null, "" + i);
        }
        add("1", "Ajo", null, "1");
        add("2", "JOHN", null, "2");
        open(READ_CONTACTS, CALL_PHONE);
        search("jO");
        assertEquals(21, grid.getAdapter().getItemCount());
        // JOHN sorts before every Kim Jo name because J comes before K.
        assertEquals("JOHN: 2", cards().get(0));
        grid.scrollToPosition(12);
        idle();
        menu(R.id.action_refresh);
        assertEquals(21, grid.getAdapter().getItemCount());
        // The refresh reloads the contacts but keeps both the filter (still 21 cards) and the
        // scroll position (first visible card still 12).
        assertEquals(12, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void rateOpensTheStorePageOrElseTheWebPage() {
        open(READ_CONTACTS, CALL_PHONE);
        // With checkActivities on, startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves. On the first pass only the web intent resolves, so the market:
        // attempt fails and the web page opens. On the second pass the store intent resolves too,
        // and it wins.
        shadowOf(app).checkActivities(true);
        String id = "details?id=" + app.getPackageName();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + id));
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + id));
        for (Intent opened : new Intent[]{web, store}) {
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(opened, new ResolveInfo());
            menu(R.id.action_rate);
            assertEquals(opened.getData(), shadowOf(home).getNextStartedActivity().getData());
        }
    }

    @Test
    public void severalNumbersAskWhichOneAndAStoredNumberIsNotAddedAgain() {
        add("2", "Bob", null, "555 2", "555 3");
        open(READ_CONTACTS, CALL_PHONE);
        for (String toast : new String[]{"Bob added to speed calls", "This number is already a speed call"}) {
            tap(0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView numbers = dialog.findViewById(R.id.list_of_numbers);
            assertEquals("Choose a number", ((TextView) dialog.findViewById(R.id.dialog_numbers_message)).getText());
            assertEquals("555 3", numbers.getAdapter().getItem(1));
            shadowOf(numbers).performItemClick(1);
            idle();
            assertFalse(dialog.isShowing());
            assertEquals("Bob 555 3;", stored());
            assertEquals(toast, toast());
        }
    }

    /**
     * Results are matched by position to the permissions of the last request, and only the G
     * entries are granted in the shadow, so later permission checks agree with the answer. With no
     * arguments an empty results array is sent.
     */
    void answer(int... results) {
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        for (int i = 0; i < results.length; i++) {
            if (results[i] == G) {
                shadowOf(app).grantPermissions(asked.requestedPermissions[i]);
            }
        }
        // as the system answers: through dispatchActivityResult, which ends the pending request
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, 0,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }

    /**
     * Presses the positive button of the latest dialog, the rationale, and checks that the new
     * request names exactly the permissions still missing, in this order.
     */
    void explainedThenAsked(String... missing) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(missing, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void permissionAnswers() {
        add("1", "Mary Jones", null, "555 1");
        open();
        assertArrayEquals(new String[]{READ_CONTACTS, CALL_PHONE},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertNull(grid.getAdapter());
        // nothing loaded yet: searching and refreshing leave the grid empty
        search("mary");
        // Before any answer the adapter stays null, so searching and refreshing must cope with a
        // grid that has nothing loaded.
        menu(R.id.action_refresh);
        assertNull(grid.getAdapter());
        answer(G, G);
        assertEquals(1, grid.getAdapter().getItemCount());

        // contacts allowed, calls refused for good: the contacts load all the same
        shadowOf(app).denyPermissions(READ_CONTACTS, CALL_PHONE);
        // Shadow permissions are app-wide and outlast each Home, so every scenario first revokes
        // both permissions and then builds a new Home.
        open();
        answer(G, D);
        assertEquals(1, grid.getAdapter().getItemCount());

        // contacts allowed, calls refused with a reason to give: asked again for calls only
        shadowOf(app).denyPermissions(READ_CONTACTS, CALL_PHONE);
        // The rationale flag for CALL_PHONE stays set for the rest of the test, including the
        // final scenario.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, true);
        open();
        answer(G, D);
        explainedThenAsked(CALL_PHONE);
        answer(G);
        assertEquals(1, grid.getAdapter().getItemCount());

        shadowOf(app).denyPermissions(READ_CONTACTS, CALL_PHONE);
        open();
        answer(D, D);
        explainedThenAsked(READ_CONTACTS, CALL_PHONE);
        // a request the user left: empty answers, then asked for both again
        answer();
        explainedThenAsked(READ_CONTACTS, CALL_PHONE);
        // With calls now granted, the explanation asks again for contacts only. An empty answer to
        // that request then gives up: it shows the settings toast and opens this package's app
        // details screen.
        answer(D, G);
        explainedThenAsked(READ_CONTACTS);
        answer();
        assertEquals("Go to settings and enable permissions", toast());
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
