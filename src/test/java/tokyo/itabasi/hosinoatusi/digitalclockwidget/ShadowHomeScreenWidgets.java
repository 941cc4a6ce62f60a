// Stands in for part of the home screen under Robolectric (not app code): Robolectric 4.18.1's
// ShadowAppWidgetManager drops updateAppWidget(ComponentName, RemoteViews) and
// partiallyUpdateAppWidget(int[], RemoteViews), which ClockWidget calls.
// Registered for every test in robolectric.properties.
package tokyo.itabasi.hosinoatusi.digitalclockwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

@Implements(AppWidgetManager.class)
public class ShadowHomeScreenWidgets extends ShadowAppWidgetManager {
    /** Applies the views to every widget bound to the provider, as the system's widget service does. */
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // A provider with no bound widgets gets an empty id array and nothing is drawn.
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    /**
     * Merges the views into the ones each widget was last given in full, as the system's widget
     * service does, and draws the result.
     */
    @Implementation
    protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
        // widgetInfos is a private field of ShadowAppWidgetManager; if it is renamed, this fails
        // only at run time.
        Map<Integer, Object> widgets = ReflectionHelpers.getField(this, "widgetInfos");
        for (int id : appWidgetIds) {
            // Each id must already have had a full update, which leaves views here to merge into.
            RemoteViews kept = ReflectionHelpers.getField(widgets.get(id), "lastRemoteViews");
            // The whole merged views are redrawn, so a rebuilt widget still shows the partial
            // changes.
            kept.mergeRemoteViews(views);
            updateAppWidget(id, kept);
        }
    }
}
