/*
 * Hands the widget's grid a ContactsRemoteViewsFactory built from the application context and the
 * binding intent.
 */
package world.media.speed.call.widget.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CallWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ContactsRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
