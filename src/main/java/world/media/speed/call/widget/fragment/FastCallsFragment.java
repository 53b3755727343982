/*
 * Shows the saved speed-call contacts as a reorderable grid over a tinted panel, with a delete
 * button, a delete-all menu action and a settings button. initViews creates the database handle,
 * the settings dialog and a PreviewAdapter with drag support. applyPreferences then replaces the
 * two-column layout with the stored column count and sets the background tint. The package-private
 * fields are read by the listener classes in this package, which delete contacts or save settings
 * and then call back into the adapter or applyPreferences. Photos picked or taken for the last
 * selected contact arrive in onActivityResult. The adapter's contacts are saved when the tab is
 * hidden or the fragment pauses.
 */
package world.media.speed.call.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.adapter.PreviewAdapter;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.ItemMoveCallback;
import world.media.speed.call.widget.support.SettingsDialog;
import world.media.speed.call.widget.support.SpeedCallDatabase;

import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_NUM_COLUMNS;
import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_TRANSPARENCY_LEVEL;
import static world.media.speed.call.widget.constants.RequestCodes.IMAGE_SIZE;
import static world.media.speed.call.widget.constants.RequestCodes.PICK_IMAGE_REQUEST;
import static world.media.speed.call.widget.constants.RequestCodes.TAKE_PHOTO_REQUEST;

public class FastCallsFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Read directly by DeleteClickListener and DeleteAllConfirmListener to remove contacts and
     * clear the selection.
     */
    PreviewAdapter adapter;
    private LinearLayoutManager layoutManager;
    private FloatingActionButton deleteFab;
    private ImageButton settingsButton;
    SharedPreferences preferences;
    private LinearLayout previewContainer;
    boolean pendingRefresh;
    boolean pendingPhotoUpdate;
    int[] grantResults;

    /**
     * Created in initViews; the delete listeners remove stored speed calls through it, and
     * confirmDeleteAll reads its count.
     */
    SpeedCallDatabase dataStore;
    /**
     * SettingsSaveListener reads this dialog's seek bar and spinner when saving.
     */
    SettingsDialog settingsDialog;

    // Apply user preferences to grid options
    void applyPreferences() {

        preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        final int numColumns = preferences
                .contains(PREF_NUM_COLUMNS) ? preferences
                .getInt(PREF_NUM_COLUMNS, 3) : 3;
        final int transparencyLevel = preferences
                .contains(PREF_TRANSPARENCY_LEVEL) ? preferences
                .getInt(PREF_TRANSPARENCY_LEVEL, 50) : 50;
        previewContainer.setBackgroundColor(
                ImageUtils.percentToColor(transparencyLevel));

        layoutManager = new GridLayoutManager(getActivity(), numColumns);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Asks for confirmation only when the store holds speed calls; an empty store gets a toast and
     * no dialog.
     */
    private void confirmDeleteAll() {

        if (dataStore.getSpeedCalls().size() > 0) {

            // The positive button runs DeleteAllConfirmListener; the negative button only closes
            // the dialog.
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.world_delete_all_confirm_message)
                    .setNegativeButton(R.string.world_cancel, new DismissListener(this))
                    .setPositiveButton(R.string.world_delet_all_btn,
                            new DeleteAllConfirmListener(this))
                    .show();

        } else {

            // Provide feedback to user
            Toast.makeText(getActivity(), R.string.world_delete_all_renouncment_message,
                    Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * initViews must come before applyPreferences, which needs previewContainer and recyclerView
     * to be assigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.fastcalls_fragment, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initViews(v);
        applyPreferences();

        return v;
    }

    /**
     * Both photo cases apply the image to the adapter's last selected contact. The image is
     * decoded with IMAGE_SIZE (500), center-cropped to 500 by 500 and stored as PNG bytes, and the
     * contact's photo URI is cleared.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Contact contact = adapter.getContact(adapter.getLastSelected());

        switch (requestCode) {

            case PICK_IMAGE_REQUEST:

                if (resultCode == Activity.RESULT_OK) {

                    // A null result intent or an unreadable image throws inside this block and is
                    // reported with a toast, leaving the contact unchanged.
                    try {
                        contact.setPhotoBytes(

                                ImageUtils.bitmapToPng(

                                        ImageUtils.centerCrop(

                                                ImageUtils.decodeSampledBitmap(
                                                        getActivity(), data.getData(), IMAGE_SIZE), IMAGE_SIZE, IMAGE_SIZE

                                        )

                                )

                        );
                        contact.setPhotoUri(null);
                        contact.setType(1);

                        // Reapply preferences in order to update the background color
                        applyPreferences();

                    } catch (Exception e) {

                        Toast.makeText(getActivity(), "Picture Not Found", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                }

                break;

            case TAKE_PHOTO_REQUEST:

                if (resultCode == Activity.RESULT_OK) {

                    try {
                        // The camera result carries no data URI, so the image location is read
                        // from the PHOTO_URI preference. If that key is missing, Uri.parse throws
                        // inside the try and the toast is shown.
                        contact.setPhotoBytes(

                                ImageUtils.bitmapToPng(

                                        ImageUtils.centerCrop(

                                                ImageUtils.decodeSampledBitmap(
                                                        getActivity(), Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("PHOTO_URI", null)), IMAGE_SIZE), IMAGE_SIZE, IMAGE_SIZE

                                        )

                                )

                        );
                        contact.setPhotoUri(null);
                        contact.setType(1);

                        // Reapply preferences in order to update the background color
                        applyPreferences();

                    } catch (Exception e) {

                        Toast.makeText(getActivity(), "Picture Not Found", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                }

                break;

            // Other request codes are ignored.
            default:
                break;

        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_fastcalls, menu);

    }

    /**
     * Returns true for delete-all so the event is consumed here; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_delete_all:
                confirmDeleteAll();

                return true;

            default:
                return super.onOptionsItemSelected(item);

        }

    }

    public void initViews(View view) {

        previewContainer = (LinearLayout) view.findViewById(R.id.preview_container);

        recyclerView = (RecyclerView) view.findViewById(R.id.fastcalls_recycler_view);
        deleteFab = (FloatingActionButton) view.findViewById(R.id.fab_delete);

        // Database interface
        dataStore = new SpeedCallDatabase(getContext());

        settingsDialog = new SettingsDialog(getActivity());

        // This two-column manager is temporary, because onCreateView calls applyPreferences right
        // after initViews.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the delete button and sets its visibility from the current
        // selection, starting here with the initial one.
        adapter = new PreviewAdapter(getContext(), this, deleteFab);
        adapter.updateFabVisibility(adapter.getSelectedContacts());

        // ItemTouchHelper routes drag gestures on the grid through ItemMoveCallback, which works
        // on the adapter.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(
                new ItemMoveCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setAdapter(adapter);

        // Each listener keeps this fragment so it can reach the package-private adapter,
        // dataStore, preferences and settingsDialog fields.
        deleteFab.setOnClickListener(new DeleteClickListener(this));

        settingsButton = (ImageButton) view.findViewById(R.id.btn_settings);
        settingsButton.setOnClickListener(new SettingsClickListener(this));

    }

    /**
     * Acts as the tab switch signal: becoming visible reloads contacts from storage, clears the
     * selection and redraws, so changes saved elsewhere appear; becoming hidden saves the
     * adapter's contacts. The adapter checks cover calls that arrive before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && adapter != null) {

            adapter.reloadContacts();
            adapter.clearSelection();
            adapter.notifyDataSetChanged();

        } else if (!isVisibleToUser && adapter != null) {

            adapter.saveContacts();

        }

    }

    /**
     * Saves only when this is the visible tab, because a hidden one already saved in
     * setUserVisibleHint.
     */
    @Override
    public void onPause() {

        // Save contacts before leaving
        if (getUserVisibleHint()) {

            adapter.saveContacts();

        }

        super.onPause();

    }

}
