/*
 * Builds the speed-call home-screen widget and places calls when a grid item is tapped. For each
 * widget id, onUpdate picks a layout from the saved column count and tints the background from the
 * saved transparency. It binds the grid to CallWidgetService, wires the settings button and sets a
 * broadcast template for item clicks. A tapped item's fill-in intent adds its position, and the
 * merged broadcast returns to onReceive. There the position is looked up again in the saved speed
 * calls, and the number is dialed if CALL_PHONE is granted.
 */
package world.media.speed.call.widget.widget;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import world.media.speed.call.widget.R;
import world.media.speed.call.widget.activity.Home;
import world.media.speed.call.widget.constants.IntentKeys;
import world.media.speed.call.widget.support.ImageUtils;
import world.media.speed.call.widget.support.SpeedCallDatabase;
import world.media.speed.call.widget.model.Contact;

import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_NUM_COLUMNS;
import static world.media.speed.call.widget.constants.PreferenceKeys.PREF_TRANSPARENCY_LEVEL;

/**
 * Implementation of App Widget functionality.
 */
public class CallWidgetProvider extends AppWidgetProvider {

    SharedPreferences prefs;
    SpeedCallDatabase repository;
    /**
     * Shared between onUpdate and setupSettingsButton. It must be assigned before
     * setupSettingsButton runs.
     */
    RemoteViews views;

    /**
     * Adds the settings click handler to the current views, opening Home on tab 1 when any speed
     * calls are saved and on tab 0 otherwise.
     */
    private void setupSettingsButton(Context context) {
        Intent settingsIntent = new Intent(context, Home.class);
        if (new SpeedCallDatabase(context).getSpeedCalls().size() > 0)
            settingsIntent.putExtra(IntentKeys.TAB_SELECT, 1);
        else
            settingsIntent.putExtra(IntentKeys.TAB_SELECT, 0);
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so the tab choice
        // is refreshed on each update.
        PendingIntent settingsButtonIntent = PendingIntent.getActivity(context, 1,
                settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.btn_settings, settingsButtonIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reopened on every broadcast because a receiver gets a new context each time.
        repository = new SpeedCallDatabase(context);
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        String action = intent.getAction();
        if (action.equals(IntentKeys.CALL_ACTION)) {
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            // The position that ContactsRemoteViewsFactory put in the fill-in intent, defaulting
            // to 0 when absent.
            int viewIndex = intent.getIntExtra(IntentKeys.EXTRA_ITEM, 0);
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            // Relies on getSpeedCalls returning the same order the factory used when it built the
            // grid, so the index names the tapped contact.
            Contact contact = repository.getSpeedCalls().get(viewIndex);
            phoneIntent.setData(Uri.parse("tel:" + Uri.encode(contact.getNumber())));
            phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Need to check permission here
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                return;
            context.startActivity(phoneIntent);
        }
        // Passes standard widget broadcasts such as ACTION_APPWIDGET_UPDATE on to the base class,
        // which routes them to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent serviceIntent = new Intent(context, CallWidgetService.class);
            serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Intent equality ignores extras, so putting the intent's own URI in its data gives
            // each widget id a distinct intent. The system can then keep a separate factory for
            // each widget.
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Stays 0 when the preference is absent, which falls to the classic layout. A stored 2
            // or 4 selects that column layout, and 3 or any other value gives classic.
            int numColumns = 0;
            if (prefs.contains(PREF_NUM_COLUMNS)) {
                numColumns = prefs.getInt(PREF_NUM_COLUMNS, 3);
            }
            switch (numColumns) {
                case 3:
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_classic);
                    break;
                case 2:
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_2column);
                    break;
                case 4:
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4column);
                    break;
                default:
                    views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_classic);

            }

            // A percentage, 50 by default, that ImageUtils.percentToColor converts into the root
            // background color.
            int transparencyLevel = 50;
            if (prefs.contains(PREF_TRANSPARENCY_LEVEL)) {
                transparencyLevel = prefs.getInt(PREF_TRANSPARENCY_LEVEL, 50);
            }
            views.setInt(R.id.widget_root, "setBackgroundColor", ImageUtils.percentToColor(transparencyLevel));
            views.setRemoteAdapter(R.id.fast_calls_grid, serviceIntent);
            // The empty view shows whenever the factory's getCount returns 0.
            views.setEmptyView(R.id.fast_calls_grid, R.id.empty_view);
            // Called after views is assigned, because it writes into views.
            setupSettingsButton(context);
            Intent clickIntent = new Intent(context, CallWidgetProvider.class);
            clickIntent.setAction(IntentKeys.CALL_ACTION);
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
            // Extras do not tell PendingIntents apart, so every widget shares this one. Its
            // EXTRA_APPWIDGET_ID holds whichever id this loop handled last.
            PendingIntent clickPI = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setPendingIntentTemplate(R.id.fast_calls_grid, clickPI);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

}
