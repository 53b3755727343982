package world.media.speed.call.widget.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowRemoteViewsAdapter;
import world.media.speed.call.widget.R;
import world.media.speed.call.widget.activity.Home;
import world.media.speed.call.widget.model.Contact;
import world.media.speed.call.widget.support.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallWidgetTest.Host.class)
public class CallWidgetTest {
    Application app = RuntimeEnvironment.getApplication();

    /** The launcher's side of the grid, as the framework does it: fills a new factory on connect
     *  and on a data change (Robolectric's own adapter never calls onDataSetChanged), and applies
     *  items as collection children so their fill-ins are kept. */
    @Implements(className = "android.widget.RemoteViewsAdapter", isInAndroidSdk = false)
    public static class Host extends ShadowRemoteViewsAdapter {
        @RealObject RemoteViewsAdapter real;
        RemoteViewsFactory factory;

        RemoteViewsFactory factory() {
            if (factory == null) {
                Intent i = real.getRemoteViewsServiceIntent();
                assertEquals(CallWidgetService.class.getName(), i.getComponent().getClassName());
                factory = Robolectric.buildService(CallWidgetService.class, i).create().get().onGetViewFactory(i);
                factory.onDataSetChanged();
            }
            return factory;
        }

        @Implementation protected int getCount() { return factory().getCount(); }

        @Implementation protected boolean isEmpty() { return getCount() == 0; }

        @Implementation protected void notifyDataSetChanged() { factory().onDataSetChanged(); }

        @Implementation protected View getView(int p, View v, ViewGroup g) {
            RemoteViews r = factory().getViewAt(p);
            r.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            return r.apply(g.getContext(), g);
        }
    }

    View update() {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, new ComponentName(app, CallWidgetProvider.class));
        WidgetUpdater.sendUpdateBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        View w = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7);
        int m = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY);
        w.measure(m, m);
        w.layout(0, 0, 900, 900);
        return w;
    }

    GridView grid(View w) {
        return (GridView) w.findViewById(R.id.fast_calls_grid);
    }

    Intent tap(GridView g, int i) {
        g.performItemClick(g.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Stores a call whose picture is (type + 2) pixels wide. */
    Contact store(String name, String number, String uri, int type) {
        Contact c = new Contact(null, name, number, uri,
                ImageUtils.bitmapToPng(Bitmap.createBitmap(type + 2, 2, Bitmap.Config.ARGB_8888)), 0, type);
        new SpeedCallDatabase(app).addSpeedCall(c);
        return c;
    }

    @Test
    public void widgetShowsStoredCallsAndTapCalls() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Contact ann = store("Ann", "111", null, 0);
        store("Bob", "222", null, 1);
        store("Cy", "333", "content://media/external/images/media/5", 0);
        GridView g = grid(update());
        String s = "";
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            s += ((TextView) c.findViewById(R.id.widget_contact_name)).getText() + ":"
                    + ((TextView) c.findViewById(R.id.big_letter)).getText()
                    + ((BitmapDrawable) ((ImageView) c.findViewById(R.id.widget_photo)).getDrawable()).getBitmap().getWidth() + " ";
        }
        // Cy's photo comes from its URI (Robolectric's MediaStore gives 100x100), with no letter
        assertEquals("Ann:A2 Bob:3 Cy:100 ", s);
        Intent call = tap(g, 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:222", call.getDataString());

        new SpeedCallDatabase(app).deleteByPhone(ann);
        WidgetUpdater.notifyDataChanged(app);
        ((BaseAdapter) g.getAdapter()).notifyDataSetChanged(); // what the launcher does on that notice
        assertEquals(2, g.getAdapter().getCount());
        assertEquals("tel:333", tap(grid(update()), 1).getDataString());
    }

    @Test
    public void layoutAndBackgroundFollowTheSettings() {
        store("Ann", "111", null, 0); // an empty grid is hidden behind its empty view, unmeasured
        View w = update();
        assertEquals(3, grid(w).getNumColumns());
        assertEquals(0x50000000, ((ColorDrawable) w.getBackground()).getColor());
        for (int n = 2; n <= 4; n++) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("NUM_COLUMNS", n).putInt("TRANSPARENCY_LEVEL", n * 10).apply();
            w = update();
            assertEquals(n, grid(w).getNumColumns());
            assertEquals(n * 0x10000000, ((ColorDrawable) w.getBackground()).getColor());
        }
    }

    @Test
    public void gearOpensContactsTabWhenEmptyElseSpeedCalls() {
        for (int tab = 0; tab < 2; tab++) {
            update().findViewById(R.id.btn_settings).performClick();
            Intent home = shadowOf(app).getNextStartedActivity();
            assertEquals(Home.class.getName(), home.getComponent().getClassName());
            assertEquals(tab, home.getIntExtra("world.media.speed.call.widget.constants.TAB_SELECT", -1));
            store("Ann", "111", null, 0);
        }
    }

    @Test
    public void noCallWithoutCallPhone() {
        store("Ann", "111", null, 0);
        assertNull(tap(grid(update()), 0));
    }
}
