/*
 * Supplies the widget grid's item views from the saved speed calls. onDataSetChanged copies the
 * list from SpeedCallDatabase, and getCount and getViewAt read that copy. Each item shows the name
 * with either a photo from its URI, or decoded photo bytes plus the first letter for type 0. Each
 * item's fill-in intent carries its position, which CallWidgetProvider uses to pick the number to
 * dial.
 */
package world.media.speed.call.widget.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.constants.IntentKeys;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.SpeedCallDatabase;
import world.media.speed.call.widget.model.Contact;

/**
 * The RemoteViewsFactory defines the adapter that will map the data for this widget.
 */
public class ContactsRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context context;
    private int appWidgetId;
    SpeedCallDatabase repository;
    /**
     * Null until onDataSetChanged runs, so getCount and getViewAt depend on that call coming
     * first.
     */
    List<Contact> contacts;
    Intent intent;
    RemoteViews itemViews;

    public ContactsRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
        this.intent = intent;
        repository = new SpeedCallDatabase(context);

    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id. With hasStableIds true, reordering the saved list changes which
        // contact an id refers to.
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // A new RemoteViews is built per call, and the field holds only the most recent one.
        itemViews = new RemoteViews(context.getPackageName(), R.layout.grid_contact_widget_item);
        itemViews.removeAllViews(R.id.fast_calls_grid);
        Contact c = contacts.get(position);
        itemViews.setTextViewText(R.id.widget_contact_name, c.getName());
        if (c.getPhotoUri() != null) {
            Uri imageUri = Uri.parse(c.getPhotoUri());
            // The account icon is kept as the image when loading from the URI throws IOException.
            Bitmap myPhoto = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_account_circle);
            try {
                myPhoto = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
            itemViews.setImageViewBitmap(R.id.widget_photo, myPhoto);
            // Clears any letter left from a previous binding so it does not cover the photo.
            itemViews.setTextViewText(R.id.big_letter, null);
        } else {
            itemViews.setImageViewBitmap(R.id.widget_photo, ImageUtils.decodeBytes(c.getPhotoBytes()));
            // type 0: no photo, show the first letter of the name
            if (c.getType() == 0) {
                // For example, "Anna" gives "A".
                String letter = c.getName().substring(0, 1);
                itemViews.setTextViewText(R.id.big_letter, letter);
            }
        }
        Bundle extras = new Bundle();
        // This index must match the order of getSpeedCalls, since onReceive looks the contact up
        // by it.
        extras.putInt(IntentKeys.EXTRA_ITEM, position);
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        itemViews.setOnClickFillInIntent(R.id.grid_contact_widget_layout, fillInIntent);
        return itemViews;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Copies the list so the grid's data stays fixed until the next change notification.
        contacts = new ArrayList<>(repository.getSpeedCalls());
    }

    @Override
    public void onDestroy() {
    }
}
