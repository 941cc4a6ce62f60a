/*
 * Robolectric tests that put ClockWidget on a simulated home screen and check what it draws: the
 * three text lines against the current time, sizes and colours from saved preferences, the tap
 * that opens MainActivity, and the alarm that brings the next redraw. Each test first writes
 * preferences through MainActivityTest.prefs(), then calls place(). place() binds a widget,
 * broadcasts the update and idles the main looper before it returns the drawn view. assertNow is
 * shared with MainActivityTest.
 */
package tokyo.itabasi.hosinoatusi.digitalclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tokyo.itabasi.hosinoatusi.digitalclockwidget.MainActivityTest.BAR_KEYS;
import static tokyo.itabasi.hosinoatusi.digitalclockwidget.MainActivityTest.prefs;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The widget's text is the moment's text in that pattern, read before or after it was drawn. */
    static void assertNow(String pattern, Locale locale, long before, TextView view) {
        // The view's text is read before the current time is formatted, so a minute that turns
        // over in between leaves the view on the earlier minute; text drawn at 12:59:59.9 and
        // checked at 13:00:00.1 reads 12:59, which matches the format of before, not of after.
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        String text = view.getText().toString();
        String after = format.format(new Date());
        assertTrue(text + " is neither " + after + " nor before it",
                text.equals(after) || text.equals(format.format(new Date(before))));
    }

    /** Places ClockWidget on the home screen as the system does: bound, then APPWIDGET_UPDATE. */
    static View place() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget only binds an id to the widget layout; nothing is drawn until ClockWidget
        // handles the update broadcast sent next.
        int id = shadowOf(manager).createWidget(ClockWidget.class, R.layout.widget);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, ClockWidget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // sendBroadcast only queues delivery on the main looper; idling runs ClockWidget's
        // receiver, so the view returned below holds what it drew.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getViewFor(id);
    }

    private void assertTexts(View widget, long before, String date, Locale dateLocale,
            String youbi, Locale youbiLocale, String time) {
        assertNow(date, dateLocale, before, widget.findViewById(R.id.date));
        assertNow(youbi, youbiLocale, before, widget.findViewById(R.id.youbi));
        // The time line is always checked in English, whatever locales the date and weekday use.
        assertNow(time, Locale.ENGLISH, before, widget.findViewById(R.id.time));
    }

    @Test
    public void placedWidgetShowsNowInTheDefaultFormats() {
        long before = System.currentTimeMillis();
        View widget = place();
        // With nothing saved, the date uses M/d in the device locale and the weekday uses the
        // short English name.
        assertTexts(widget, before, "M/d", Locale.getDefault(), "E", Locale.ENGLISH, "H:mm");

        // A home screen that builds the widget anew (rotation, restart) draws the views kept for it.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Only one widget has been placed, so the first id is that widget.
        int id = manager.getAppWidgetIds(new ComponentName(app, ClockWidget.class))[0];
        // Rebuilding from the views kept for the id passes only if the drawn RemoteViews were
        // stored, not just applied once.
        shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
        assertTexts(shadowOf(manager).getViewFor(id), before, "M/d", Locale.getDefault(), "E",
                Locale.ENGLISH, "H:mm");
    }

    @Test
    public void eachFormatCodeAndTheFallbackPickTheirPattern() {
        // Code 6 is past the last date code, 5, and expects the same pattern, so it tests the
        // fallback; the weekday and time arrays likewise end with a fallback entry that repeats
        // the last real pattern.
        String[] dates = {"M/d", "MMM d", "d. MMM", "MMMM d", "d. MMMM", "M月d日", "M月d日"};
        String[] youbis = {"E", "EEEE", "E", "EEEE", "EEEE"};
        String[] times = {"H:mm", "h:mm", "h:mm a", "a h:mm", "a h:mm"};
        Locale deviceLocale = Locale.getDefault();
        // The Japanese patterns format in the default locale, so the default is set to Japan; the
        // finally block restores it so later tests see the device locale.
        Locale.setDefault(Locale.JAPAN);
        try {
            for (int code = 0; code < dates.length; code++) {
                // Clamping makes y and t run 0, 1, 2, 3, 4, 4, 4 while code runs 0 to 6, so 4 is
                // the out-of-range code for both.
                int y = Math.min(code, youbis.length - 1);
                int t = Math.min(code, times.length - 1);
                prefs().edit().putInt("datef", code).putInt("youbif", y).putInt("timef", t).commit();
                long before = System.currentTimeMillis();
                View widget = place();
                // Date codes 1 to 4 use English month names and the others use Japan; weekday
                // codes 0 and 1 are English, and 2 upward are Japan.
                assertTexts(widget, before, dates[code],
                        code >= 1 && code <= 4 ? Locale.ENGLISH : Locale.JAPAN, youbis[y],
                        y < 2 ? Locale.ENGLISH : Locale.JAPAN, times[t]);
            }
        } finally {
            Locale.setDefault(deviceLocale);
        }
    }

    @Test
    public void drawsSavedSizesColoursAndBackground() {
        int[] v = new int[BAR_KEYS.length];
        SharedPreferences.Editor e = prefs().edit();
        for (int i = 0; i < BAR_KEYS.length; i++) {
            // 10 + 7i gives distinct values from 10 to 136, all valid sizes and colour channels,
            // so a key read into the wrong place shows as a mismatch.
            v[i] = 10 + 7 * i;
            e.putInt(BAR_KEYS[i], v[i]);
        }
        e.commit();
        View widget = place();
        MainActivityTest.assertLines(widget, new int[] {R.id.date, R.id.youbi, R.id.time}, v);
        // Values 15 to 18 are the background ARGB, here Color.argb(115, 122, 129, 136).
        assertEquals(Color.argb(v[15], v[16], v[17], v[18]),
                ((ColorDrawable) widget.findViewById(R.id.linearLayout1).getBackground()).getColor());
    }

    @Test
    public void tapOpensTheSettingsScreen() {
        // Clicking the widget root runs its click intent; idling lets the started activity be
        // recorded.
        place().findViewById(R.id.linearLayout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, MainActivity.class), started.getComponent());
    }

    @Test
    public void alarmAtTheNextWholeMinuteComesBackAndRedraws() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        long before = System.currentTimeMillis();
        View widget = place();
        long after = System.currentTimeMillis();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.type);
        // The trigger is a whole minute strictly after placement began and at most a minute after
        // it ended; a widget placed at 10:00:30.2 gets 10:01:00.000.
        assertEquals(0, alarm.triggerAtTime % 60000);
        assertTrue(alarm.triggerAtTime > before && alarm.triggerAtTime <= after + 60000);
        // The alarm's intent goes back to ClockWidget itself, so each alarm leads to another
        // redraw.
        Intent back = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(new ComponentName(app, ClockWidget.class), back.getComponent());

        // Changing the time format before firing makes the redraw visible: the time line must now
        // read h:mm a.
        prefs().edit().putInt("timef", 2).commit();
        long fired = System.currentTimeMillis();
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertNow("h:mm a", Locale.ENGLISH, fired, widget.findViewById(R.id.time));
        // An alarm must still be scheduled after this one fires, so the minute chain goes on.
        assertNotNull(alarms.peekNextScheduledAlarm());
    }
}
