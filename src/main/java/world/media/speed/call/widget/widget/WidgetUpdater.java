package world.media.speed.call.widget.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import world.media.speed.call.widget.R;

/**
 *
 * This helper class consists of several functions that will help anyone to deal with the Remote collection view Service.
 */
public class WidgetUpdater {

    /**
     * Send Broadcast to the AppWidgetProvider,
     * So this will cause the onUpdate() method of the provider to be called to update it's views
     *
     * @param context the context
     */
    public static void sendUpdateBroadcast(Context context) {
        ComponentName thiswidget = new ComponentName(context, CallWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(thiswidget);
        Intent broadcast = new Intent(context, CallWidgetProvider.class);
        broadcast.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        broadcast.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(broadcast);
    }

    /**
     * Notify the collection view that its data changed,
     * It should be done when collection data changes and needs to be updated.
     * This will make the grid request new views data from the Remote View Factory.
     *
     * @param context the context
     */
    public static void notifyDataChanged(Context context) {
        ComponentName thiswidget = new ComponentName(context, CallWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(thiswidget);
        manager.notifyAppWidgetViewDataChanged(ids, R.id.fast_calls_grid);
    }
}
