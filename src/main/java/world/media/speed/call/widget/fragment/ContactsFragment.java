/*
 * Shows the device's phone contacts in a two-column grid, with a search filter, a refresh action
 * and a rate action. onCreateView calls initViews, which builds the grid and calls
 * setupContactList. On API 23 and up, that method asks for READ_CONTACTS and CALL_PHONE unless
 * contacts are already readable; otherwise it queries the contacts provider and installs a
 * ContactListAdapter. onRequestPermissionsResult stores the grant array, which
 * PermissionDialogListener reads to decide what to ask for again, and loads the list once contacts
 * are granted. Search and refresh work on the loaded list and do nothing until it exists.
 */
package world.media.speed.call.widget.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.adapter.ContactListAdapter;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ContactGroups;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.SettingsDialog;

import static world.media.speed.call.widget.constants.RequestCodes.PERMISSIONS_REQUEST_ALL;
import static world.media.speed.call.widget.constants.RequestCodes.PERMISSION_CALL_PHONE_REQUEST;
import static world.media.speed.call.widget.constants.RequestCodes.PERMISSION_READ_CONTACTS_REQUEST;

public class ContactsFragment extends Fragment
        implements SearchView.OnQueryTextListener {

    public static final String RECYCLER_SCROLL_POSITION = "world.media.speed.call.widget.RECYCLER_SCROLL_POSITION";
    boolean callPermissionGranted;
    boolean contactsPermissionGranted;
    /**
     * Latest grant array from onRequestPermissionsResult, kept so PermissionDialogListener can see
     * which permission was refused; it stays null until the first result arrives.
     */
    int[] grantResults;
    private RecyclerView recyclerView;
    private ContactListAdapter adapter;
    private SearchView searchView;
    private LinearLayoutManager layoutManager;
    /**
     * Full list from queryContacts, null until contacts are readable and loaded; refreshContacts
     * and onQueryTextChange test it before using searchView or the adapter.
     */
    private List<Contact> contacts;
    private List<Contact> filteredContacts;

    /**
     * Matches by word prefix, ignoring case: the name is lowercased and split on single spaces,
     * and a contact is kept when any word starts with the lowercased query. For example, "Anna
     * Marie Smith" matches "sm" and "mar" but not "ith". A contact whose name is null throws
     * NullPointerException here, which onQueryTextChange catches.
     */
    private List<Contact> filterContacts(List<Contact> list, String query) {

        query = query.toLowerCase();

        final List<Contact> filteredContactList = new ArrayList<>();

        for (final Contact contact : list) {

            final String name[] = contact.getName().toLowerCase().split(" ");

            for (String aName : name) {

                if (aName.startsWith(query)) {

                    filteredContactList.add(contact);
                    // Stops at the first matching word so a contact is added once, e.g. "Sam
                    // Samson" for the query "sam".
                    break;

                }

            }

        }

        return filteredContactList;

    }

    /**
     * Below API 23 it loads at once, since permissions are granted at install. On newer versions
     * only READ_CONTACTS gates loading: if it is missing, both permissions are requested together
     * under PERMISSIONS_REQUEST_ALL and the grid stays without an adapter until
     * onRequestPermissionsResult calls back here.
     */
    private void setupContactList() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (getContext().checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS,
                                Manifest.permission.CALL_PHONE},
                        PERMISSIONS_REQUEST_ALL
                );

            } else {

                contacts = queryContacts();
                adapter = new ContactListAdapter(contacts, getContext());

                recyclerView.setAdapter(adapter);

            }

        } else {

            contacts = queryContacts();
            adapter = new ContactListAdapter(contacts, getContext());

            recyclerView.setAdapter(adapter);

        }

    }

    // Refresh contacts list, keeping the scroll position
    private void refreshContacts() {

        // Nothing to refresh until the contacts are loaded.
        if (contacts == null) {

            return;

        }

        // Reapplies the current search text first, so the adapter shows the filtered subset before
        // the avatars are rebuilt; searchView is set in onCreateOptionsMenu, which runs before the
        // refresh item can be chosen.
        if (searchView.getQuery() != null) {

            onQueryTextChange(searchView.getQuery().toString());

        }

        // Temporarily store scroll position
        final Bundle outState = new Bundle();
        outState.putParcelable(
                RECYCLER_SCROLL_POSITION,
                recyclerView
                        .getLayoutManager()
                        .onSaveInstanceState()
        );

        // Rebuilds the letter icon for each contact without a photo URI, using the one-argument
        // createLetterIcon rather than the coloured variant that queryContacts used.
        for (final Contact contact : contacts) {

            if (contact.getPhotoUri() == null) {

                contact.setAvatar(
                        ImageUtils.createLetterIcon(contact.getName()));

            }

        }

        adapter.notifyDataSetChanged();

        // Set restored scroll position
        recyclerView.getLayoutManager().onRestoreInstanceState(outState
                .getParcelable(RECYCLER_SCROLL_POSITION));

    }

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu, where searchView is assigned;
     * initViews may load the contacts immediately if permission is already held.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.contacts_fragment, container, false);

        setHasOptionsMenu(true);
        initViews(view);

        return view;

    }

    /**
     * Reads one row per phone number, sorted by display name, so a contact with two numbers yields
     * two entries. If the query returns no cursor, an empty list is passed to
     * ContactGroups.groupById.
     */
    public List<Contact> queryContacts() {

        final List<Contact> fetchedContacts = new ArrayList<>();
        // A null projection returns every column, so the display name and photo URI can be read
        // from each phone row.
        final Cursor cursor = getContext().getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null, null, "display_name ASC");

        if (cursor != null) {

            while (cursor.moveToNext()) {

                final Contact contact = new Contact();

                final String id = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                final String name = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                final String number = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                final String imageUri = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts.PHOTO_URI));

                contact.setId(id);
                contact.setName(name);
                contact.setNumber(number);

                // Assign default color
                contact.setColor(ImageUtils.getDefaultColor());

                // A contact with a photo keeps only its URI; one without gets a letter avatar in
                // the default colour, so each entry has an image source.
                if (imageUri != null) {

                    contact.setPhotoUri(imageUri);

                } else {

                    contact.setAvatar(ImageUtils.createColoredLetterIcon(name, contact.getColor()));

                }

                fetchedContacts.add(contact);

            }
            cursor.close();

        }

        return ContactGroups.groupById(fetchedContacts);

    }

    /**
     * A result carrying PERMISSIONS_REQUEST_ALL retries setupContactList, which checks the
     * permission again; other codes go to the superclass. The Intent parameter shadows the
     * contacts field inside this method.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent contacts) {

        if (requestCode == PERMISSIONS_REQUEST_ALL) {

            setupContactList();

        } else {

            super.onActivityResult(requestCode, resultCode, contacts);

        }

    }

    /**
     * Grant results follow the order of the request array: for the combined request, index 0 is
     * READ_CONTACTS and index 1 is CALL_PHONE, while single-permission requests put their answer
     * at index 0. The length checks treat an empty array, as returned for an interrupted request,
     * as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                               @NonNull String permission[],
                               @NonNull int[] grantResults) {

        // Stored before any branch so that PermissionDialogListener, if the rationale dialog
        // opens, sees this answer.
        this.grantResults = grantResults;

        switch (requestCode) {

            case PERMISSIONS_REQUEST_ALL:
                contactsPermissionGranted = this.grantResults.length > 0 && this.grantResults[0]
                        == PackageManager.PERMISSION_GRANTED;
                callPermissionGranted = this.grantResults.length > 1 && this.grantResults[1]
                        == PackageManager.PERMISSION_GRANTED;

                // The list loads once contacts are granted. If a permission is missing and neither
                // rationale can be shown, nothing more happens.
                if (contactsPermissionGranted && callPermissionGranted) {

                    setupContactList();

                } else {

                    // With contacts granted but calling refused, the list still loads, and the
                    // rationale dialog below may still appear for CALL_PHONE.
                    if (contactsPermissionGranted) {

                        setupContactList();

                    }

                    // Explain and offer to ask again while the system still allows it
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
                            || shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {

                        SettingsDialog.showMessageDialog(
                                getActivity(),
                                R.string.world_permissions_dialog,
                                new PermissionDialogListener(this));

                    }

                }

                break;

            // Reached from PermissionDialogListener's retry for contacts alone; a second refusal
            // shows a message instead of the dialog.
            case PERMISSION_READ_CONTACTS_REQUEST:
                contactsPermissionGranted = this.grantResults.length > 0 && this.grantResults[0]
                        == PackageManager.PERMISSION_GRANTED;

                if (contactsPermissionGranted) {

                    setupContactList();

                } else {

                    SettingsDialog.showPermissionDenied(
                            getActivity(), R.string.world_permissions_toast);

                }

                break;

            // After a CALL_PHONE grant, setupContactList loads only if READ_CONTACTS is also held;
            // otherwise it asks for both again under PERMISSIONS_REQUEST_ALL.
            case PERMISSION_CALL_PHONE_REQUEST:
                callPermissionGranted = this.grantResults.length > 0 && this.grantResults[0]
                        == PackageManager.PERMISSION_GRANTED;

                if (callPermissionGranted) {

                    setupContactList();

                } else {

                    SettingsDialog.showPermissionDenied(
                            getActivity(), R.string.world_permissions_toast);

                }

                break;

            // Any unrecognised request code is reported as a denied permission.
            default:
                SettingsDialog.showPermissionDenied(
                        getActivity(), R.string.world_permissions_toast);

                break;
        }

    }

    /**
     * Assigns searchView and registers this fragment for its text changes, so every keystroke
     * passes through onQueryTextChange.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_main, menu);

        searchView = (SearchView)
                MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        searchView.setOnQueryTextListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_refresh:
                refreshContacts();
                break;

            case R.id.action_rate:

                // Tries the market: scheme first; if no activity handles it, startActivity throws
                // ActivityNotFoundException and the web details page for the same package id is
                // opened instead.
                final Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {

                    startActivity(goToMarket);

                } catch (ActivityNotFoundException e) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getActivity().getPackageName())));

                }

                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;

    }

    /**
     * Returning false leaves submit handling to the SearchView; filtering already happens on each
     * text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;

    }

    /**
     * Must run before setupContactList, which sets the adapter on recyclerView. layoutManager
     * holds a two-column GridLayoutManager, which is a LinearLayoutManager subclass.
     */
    public void initViews(View view) {

        // Set up contact list
        recyclerView = (RecyclerView) view.findViewById(R.id.contacts_recycler_view);

        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        setupContactList();

    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Nothing to filter until the contacts are loaded.
        if (contacts == null) {

            return true;

        }

        // If filterContacts throws, the trace is printed and filteredContacts keeps its previous
        // value, which the adapter then receives.
        try {

            filteredContacts = filterContacts(contacts, newText);

        } catch (NullPointerException e) {

            e.printStackTrace();

        }

        adapter.updateContacts(filteredContacts);

        return true;

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
