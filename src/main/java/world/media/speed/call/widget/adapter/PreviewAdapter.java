/*
 * Backs the grid of stored speed calls, where the user selects contacts and edits their pictures.
 * The list is loaded from SpeedCallDatabase. Changes that must persist are written back by
 * saveContacts, which clears the database, re-adds every contact in list order and refreshes the
 * widget. Row clicks toggle selection through PreviewSelectListener and drive the floating button.
 * The edit button opens a popup whose EditMenuListener calls changeColor, removePhoto,
 * pickFromGallery or takePhoto. Gallery, camera and permission requests are started on the
 * fragment, so their results arrive there.
 */
package world.media.speed.call.widget.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.SettingsDialog;
import world.media.speed.call.widget.support.SpeedCallDatabase;
import world.media.speed.call.widget.widget.WidgetUpdater;

import static world.media.speed.call.widget.constants.RequestCodes.PICK_IMAGE_REQUEST;
import static world.media.speed.call.widget.constants.RequestCodes.TAKE_PHOTO_REQUEST;

public class PreviewAdapter extends RecyclerView.Adapter {

    public List<Contact> contacts;
    public SpeedCallDatabase database;
    Context context;
    /**
     * Adapter position of the row whose edit menu was last used; set by EditMenuListener.
     */
    int lastSelected;
    /**
     * Contacts marked by short clicks; PreviewSelectListener keeps it in step with each contact's
     * favorite flag.
     */
    public List<Contact> selectedContacts = new ArrayList<>();
    private FloatingActionButton fab;
    private Fragment fragment;

    public PreviewAdapter(Context context, Fragment fragment, FloatingActionButton fab) {
        database = new SpeedCallDatabase(context);
        contacts = new LinkedList<>(database.getSpeedCalls());
        this.context = context;
        this.fragment = fragment;
        this.fab = fab;
    }

    void showEditMenu(final View view, final Contact contact, final PreviewViewHolder holder) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_edit_photo);
        popupMenu.setOnMenuItemClickListener(new EditMenuListener(this, holder, contact));

        // Exactly one menu item is disabled. It is index 3 when the contact has neither a photo
        // URI nor type 1, and index 0 in every other case. The indices follow the item order of
        // menu_edit_photo.
        if (contact.getPhotoUri() == null && contact.getType() != 1) {
            popupMenu.getMenu().getItem(3).setEnabled(false);
        } else {
            popupMenu.getMenu().getItem(0).setEnabled(false);
        }

        popupMenu.show();
    }

    void removePhoto(Contact contact, PreviewViewHolder holder) {
        contact.setPhotoUri(null);
        // A null URI together with type 0 drops both photo sources, so the row falls back to a
        // letter icon.
        contact.setType(0);

        // A color of 0 counts as unset, so a default is picked and the letter icon is drawn in
        // color rather than plain.
        if (contact.getColor() == 0) {
            contact.setColor(ImageUtils.getDefaultColor());
        }

        ImageUtils.applyDefaultImage(contact);
        notifyItemChanged(holder.getAdapterPosition());
        saveContacts();
        WidgetUpdater.notifyDataChanged(context);
    }

    void changeColor(Contact contact, PreviewViewHolder holder) {
        // The picker's result arrives in ColorPickListener, which saves the list and refreshes
        // this row.
        new SettingsDialog(context).showColorPicker(contact, new ColorPickListener(this, contact, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPreviewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PreviewViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public PreviewViewHolder createPreviewViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_preview_item, parent, false);

        return new PreviewViewHolder(view);
    }

    public void updateFabVisibility(List<Contact> contacts) {
        if (fab != null) {
            // The button is shown only while the given list is non-empty; without a button nothing
            // happens.
            if (contacts.size() == 0) {
                fab.hide();
            } else {
                fab.show();
            }
        }
    }

    public void bindViewHolder(PreviewViewHolder holder, int position) {
        Contact contact = getContact(position);

        holder.bind(contact);

        // New listeners are set on every bind, because a recycled holder must act on the contact
        // now bound to it.
        holder.setListener(new PreviewSelectListener(this, contact, holder));
        holder.editButton.setOnClickListener(new PreviewEditClickListener(this, contact, holder));

    }

    public void removeContact(Contact contact) {
        // The index is taken before removal, so both notifications refer to the removed row's old
        // position.
        final int position = contacts.indexOf(contact);
        contacts.remove(contact);
        notifyItemRangeChanged(position, contacts.size());
        notifyItemRemoved(position);
    }

    public List<Contact> getSelectedContacts() {
        return selectedContacts;
    }

    public void clearSelection() {
        selectedContacts.clear();
        updateFabVisibility(selectedContacts);
    }

    public void moveContact(int fromPosition, int toPosition) {
        // Removing and then inserting at toPosition gives the order a drag expects; for example,
        // moving 0 to 2 in [A,B,C] gives [B,C,A].
        final Contact contact = getContact(fromPosition);
        contacts.remove(fromPosition);
        contacts.add(toPosition, contact);
        notifyItemMoved(fromPosition, toPosition);
    }

    public Contact getContact(int position) {
        return contacts.get(position);
    }

    public void saveContacts() {
        // Rewrites the whole table, so the stored order always matches the current list order.
        database.deleteAll();
        for (Contact contact : contacts) {
            database.addSpeedCall(contact);
        }
        WidgetUpdater.notifyDataChanged(context);
    }

    public void reloadContacts() {
        // Replaces the list from the database without calling any notify method.
        contacts = new LinkedList<>(database.getSpeedCalls());
    }

    public void pickFromGallery() {
        // Runtime permission checks exist only from API 23; below that the picker starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // When read access is missing, only the permission is requested, and this call
                // starts no picker.
                fragment.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 400);

            } else {
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"),
                        PICK_IMAGE_REQUEST);
            }
        } else {
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"),
                    PICK_IMAGE_REQUEST);

        }
    }

    public void takePhoto() {
        if (Build.VERSION.SDK_INT < 23) {
            launchCamera();
        } else {
            // The three branches cover each mix of missing CAMERA and WRITE_EXTERNAL_STORAGE
            // grants and request only what is missing; the camera launches only when both are
            // granted.
            if (context.checkSelfPermission(android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{
                        android.Manifest.permission.CAMERA}, 600);

            } else if (context.checkSelfPermission(android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 700);

            } else if (context.checkSelfPermission(android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(new String[]{
                        android.Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 600);

            } else launchCamera();
        }
    }

    public void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = createPhotoUri();
        // Without a file for the picture the camera is not started.
        if (uri == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The output URI is kept in default shared preferences under PHOTO_URI, so the file's
        // location outlives this call and can be read when the camera result comes back.
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString("PHOTO_URI", String.valueOf(uri)).apply();
        fragment.startActivityForResult(intent, TAKE_PHOTO_REQUEST);
    }

    public int getLastSelected() {
        return lastSelected;
    }

    private static Uri createPhotoUri() {
        File photoFile = createPhotoFile();
        return photoFile == null ? null : Uri.fromFile(photoFile);
    }

    private static File createPhotoFile() {
        // Photos go into a FastCallsWidget folder under the public Pictures directory.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "FastCallsWidget");

        File mediaFile = null;

        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            // Names are IMG_ plus the current time in milliseconds plus .jpg, so calls made in
            // different milliseconds get different files.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + System.currentTimeMillis() + ".jpg");
        } else {
            // Returns null when the folder neither exists nor can be made, and launchCamera then
            // starts nothing.
            Log.d("FastCallsWidget", "failed to create directory");
        }

        return mediaFile;
    }
}
