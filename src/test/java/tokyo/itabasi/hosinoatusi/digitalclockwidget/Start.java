// The app's start under Robolectric, its host: MainActivity from the launcher intent, then
// ClockWidget placed on a home screen (ClockWidgetTest.place); prints what each shows. Run it with
// mvn test -Dtest=Start (the plain test command leaves it out).
package tokyo.itabasi.hosinoatusi.digitalclockwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the activity starts as it would from the
        // launcher.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity settings = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("Settings preview: " + texts(settings.findViewById(R.id.linearLayout1),
                R.id.tv1, R.id.tv2, R.id.tv3));

        // place() broadcasts APPWIDGET_UPDATE as the system does, the same way as in
        // ClockWidgetTest.
        System.out.println("Widget: " + texts(ClockWidgetTest.place(), R.id.date, R.id.youbi, R.id.time));
    }

    private static String texts(View root, int... ids) {
        StringBuilder line = new StringBuilder();
        for (int id : ids) {
            line.append(" | ").append(((TextView) root.findViewById(id)).getText());
        }
        // This drops the leading " | "; it needs at least one id, because an empty builder would
        // throw.
        return line.substring(3);
    }
}
