/*
 * Robolectric tests of the settings screen: it opens with defaults or saved preferences, its bars
 * and radios change the preview and the format codes, Save writes every setting and redraws a
 * placed widget, Close writes nothing, and the ad banner loads. The tables are index-aligned:
 * BAR_KEYS[i], BARS[i] and DEFAULTS[i] describe one bar. Indices 0 to 14 hold five values per line
 * (size, then alpha, red, green, blue) for date, weekday and time, and 15 to 18 hold the
 * background ARGB. ClockWidgetTest reuses prefs, BAR_KEYS and assertLines, so both files depend on
 * this layout.
 */
package tokyo.itabasi.hosinoatusi.digitalclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Keys in the order of seekBar1 to seekBar19. */
    static final String[] BAR_KEYS = {"dates", "datea", "dater", "dateg", "dateb",
            "youbis", "youbia", "youbir", "youbig", "youbib",
            "times", "timea", "timer", "timeg", "timeb", "bga", "bgr", "bgg", "bgb"};
    /**
     * seekBar16 to seekBar19 are the background bars; this order must match BAR_KEYS for the index
     * loops to pair each bar with its key.
     */
    static final int[] BARS = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4,
            R.id.seekBar5, R.id.seekBar6, R.id.seekBar7, R.id.seekBar8, R.id.seekBar9,
            R.id.seekBar10, R.id.seekBar11, R.id.seekBar12, R.id.seekBar13, R.id.seekBar14,
            R.id.seekBar15, R.id.seekBar16, R.id.seekBar17, R.id.seekBar18, R.id.seekBar19};
    /**
     * Each line defaults to size 20 and opaque black, and the background to white at alpha 127.
     */
    static final int[] DEFAULTS = {20, 255, 0, 0, 0, 20, 255, 0, 0, 0, 20, 255, 0, 0, 0, 127, 255, 255, 255};
    /**
     * The preview lines for date, weekday and time, in the order assertLines walks them.
     */
    static final int[] LINES = {R.id.tv1, R.id.tv2, R.id.tv3};
    /** Radio, preview line, sample text and format code, group by group. */
    static final Object[][] RADIOS = {
            {R.id.radio0, R.id.tv1, "1/23", 0}, {R.id.radio1, R.id.tv1, "Jan 23", 1},
            {R.id.radio2, R.id.tv1, "23. Jan", 2}, {R.id.radio3, R.id.tv1, "January 23", 3},
            {R.id.radio4, R.id.tv1, "23. January", 4}, {R.id.radio11, R.id.tv1, "1月23日", 5},
            {R.id.radio5, R.id.tv2, "Sun", 0}, {R.id.radio6, R.id.tv2, "Sunday", 1},
            {R.id.radio12, R.id.tv2, "日", 2}, {R.id.radio13, R.id.tv2, "日曜日", 3},
            {R.id.radio7, R.id.tv3, "16:56", 0}, {R.id.radio8, R.id.tv3, "4:56", 1},
            {R.id.radio9, R.id.tv3, "4:56 PM", 2}, {R.id.radio10, R.id.tv3, "PM 4:56", 3}};

    static SharedPreferences prefs() {
        // Each test expects this file to start empty and to be the one the save writes and the
        // activity reads back when it opens.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    static ActivityController<MainActivity> open() {
        // setup drives the activity through create, start and resume, so its views are filled from
        // preferences before a test reads them.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static float sp(int size) {
        // Sizes are stored in sp but getTextSize reports pixels, so the expected value goes
        // through the same display metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    /** Checks the preview against the 19 bar values (sizes and ARGB of each line, then background). */
    static void assertPreview(MainActivity a, int[] v) {
        // The preview lines sit in linearLayout1, while the background colour is on scrollView1.
        assertLines(a.findViewById(R.id.linearLayout1), LINES, v);
        assertEquals(Color.argb(v[15], v[16], v[17], v[18]),
                ((ColorDrawable) a.findViewById(R.id.scrollView1).getBackground()).getColor());
    }

    /** Checks the size and ARGB of three text lines against v, five values a line. */
    static void assertLines(View root, int[] lines, int[] v) {
        // Exactly three lines are checked, so v needs at least 15 entries; for example, the
        // weekday line reads v[5] to v[9].
        for (int line = 0; line < 3; line++) {
            TextView tv = root.findViewById(lines[line]);
            int b = line * 5;
            // The small tolerance absorbs float rounding in the sp conversion.
            assertEquals(sp(v[b]), tv.getTextSize(), 0.01f);
            assertEquals(Color.argb(v[b + 1], v[b + 2], v[b + 3], v[b + 4]), tv.getCurrentTextColor());
        }
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Checks what the screen opened with: bars and preview, sample texts and checked radios. */
    static void assertOpened(MainActivity a, int[] bars, String date, String youbi, String time,
            int... radios) {
        assertPreview(a, bars);
        for (int i = 0; i < BARS.length; i++) {
            // Each bar's position must equal the value that the preview shows for it.
            assertEquals(bars[i], ((SeekBar) a.findViewById(BARS[i])).getProgress());
        }
        assertEquals(date, text(a, R.id.tv1));
        assertEquals(youbi, text(a, R.id.tv2));
        assertEquals(time, text(a, R.id.tv3));
        // Each listed radio must be the checked one in its own group.
        for (int radio : radios) {
            assertEquals(radio, ((RadioGroup) a.findViewById(radio).getParent()).getCheckedRadioButtonId());
        }
    }

    @Test
    public void opensWithDefaultsWhenNothingIsSaved() {
        // radio0, radio5 and radio7 are the code-0 radios of the three groups; the sample texts
        // are fixed and do not follow the current time.
        assertOpened(open().get(), DEFAULTS, "1/23", "Sun", "16:56", R.id.radio0, R.id.radio5, R.id.radio7);
    }

    @Test
    public void opensWithSavedValues() {
        int[] saved = new int[BARS.length];
        SharedPreferences.Editor e = prefs().edit();
        for (int i = 0; i < BARS.length; i++) {
            // As in ClockWidgetTest, distinct values from 10 to 136 make a swapped key show.
            saved[i] = 10 + 7 * i;
            e.putInt(BAR_KEYS[i], saved[i]);
        }
        // Both the format codes and the per-radio checked flags are saved, and they agree: datef 3
        // goes with radio3, youbif 1 with radio6, timef 2 with radio9, and the default radios are
        // cleared.
        e.putInt("datef", 3).putInt("youbif", 1).putInt("timef", 2)
                .putBoolean("radio0", false).putBoolean("radio3", true)
                .putBoolean("radio5", false).putBoolean("radio6", true)
                .putBoolean("radio7", false).putBoolean("radio9", true).commit();

        assertOpened(open().get(), saved, "January 23", "Sunday", "4:56 PM",
                R.id.radio3, R.id.radio6, R.id.radio9);
    }

    @Test
    public void savedFormatCodesPickTheSampleTexts() {
        // These are sample texts for a fixed moment, Sunday 23 January at 16:56; index 6 for the
        // date and index 4 for weekday and time lie past the last code and expect the last real
        // sample.
        String[] dates = {"1/23", "Jan 23", "23. Jan", "January 23", "23. January", "1月23日", "1月23日"};
        String[] youbis = {"Sun", "Sunday", "日", "日曜日", "日曜日"};
        String[] times = {"16:56", "4:56", "4:56 PM", "PM 4:56", "PM 4:56"};
        for (int code = 0; code < dates.length; code++) {
            // Clamped as in ClockWidgetTest, y and t run 0, 1, 2, 3, 4, 4, 4.
            int y = Math.min(code, youbis.length - 1);
            int t = Math.min(code, times.length - 1);
            prefs().edit().putInt("datef", code).putInt("youbif", y).putInt("timef", t).commit();
            MainActivity a = open().get();
            assertEquals(dates[code], text(a, R.id.tv1));
            assertEquals(youbis[y], text(a, R.id.tv2));
            assertEquals(times[t], text(a, R.id.tv3));
        }
    }

    @Test
    public void lineBarsChangeSizeAndColourOfTheirLine() {
        MainActivity a = open().get();
        int[] v = DEFAULTS.clone();
        for (int i = 0; i < 15; i++) {
            // 200 - 9i runs from 200 down to 74; the whole preview is checked after each bar, so a
            // bar that changes the wrong line or channel fails at once.
            v[i] = 200 - 9 * i;
            ((SeekBar) a.findViewById(BARS[i])).setProgress(v[i]);
            assertPreview(a, v);
        }
    }

    @Test
    public void backgroundBarsTintThePreviewArea() {
        MainActivity a = open().get();
        int[] v = DEFAULTS.clone();
        for (int i = 15; i < BARS.length; i++) {
            // 40 times (i - 14) gives 40, 80, 120 and 160 for the four background bars.
            v[i] = 40 * (i - 14);
            ((SeekBar) a.findViewById(BARS[i])).setProgress(v[i]);
            assertPreview(a, v);
        }
    }

    @Test
    public void radiosSetSampleTextAndFormatCode() {
        MainActivity a = open().get();
        for (Object[] r : RADIOS) {
            int radio = (Integer) r[0];
            // Radios are clicked in table order, so each click also moves the check off the
            // previous radio in the same group.
            a.findViewById(radio).performClick();
            assertEquals(r[2], text(a, (Integer) r[1]));
            assertEquals(radio, ((RadioGroup) a.findViewById(radio).getParent()).getCheckedRadioButtonId());
            // The preview line tells which group the radio belongs to, and so which of the
            // activity's code fields must now hold the table's code.
            Integer code = (Integer) r[1] == R.id.tv1 ? a.datef : (Integer) r[1] == R.id.tv2 ? a.youbif : a.timef;
            assertEquals(r[3], code);
        }
    }

    @Test
    public void saveWritesEverythingClosesAndRedrawsTheWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // A widget is bound before saving so the save has one to redraw.
        int widget = shadowOf(manager).createWidget(ClockWidget.class, R.layout.widget);
        ActivityController<MainActivity> controller = open();
        MainActivity a = controller.get();
        ((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(33);
        ((SeekBar) a.findViewById(R.id.seekBar19)).setProgress(44);
        a.findViewById(R.id.radio1).performClick();
        a.findViewById(R.id.radio13).performClick();
        a.findViewById(R.id.radio10).performClick();

        // button2 is Save.
        a.findViewById(R.id.button2).performClick();

        assertTrue(a.isFinishing());
        SharedPreferences p = prefs();
        // The expected count is 19 bar keys, 3 format codes and a flag for each of the 14 radios,
        // checked or not: 36 entries in all.
        assertEquals(BAR_KEYS.length + 3 + RADIOS.length, p.getAll().size());
        assertEquals(33, p.getInt("dates", -1));
        assertEquals(44, p.getInt("bgb", -1));
        assertEquals(1, p.getInt("datef", -1));
        assertEquals(3, p.getInt("youbif", -1));
        assertEquals(3, p.getInt("timef", -1));
        assertTrue(p.getBoolean("radio1", false) && p.getBoolean("radio13", false));
        // Unchecked radios are written too, as false, so these former defaults must not read back
        // as true.
        assertFalse(p.getBoolean("radio0", true) || p.getBoolean("radio5", true));

        long before = System.currentTimeMillis();
        // The widget is read only after the activity has been paused and stopped and the looper
        // idled, so any redraw queued by the save has run; the date line must then use MMM d, code
        // 1.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        ClockWidgetTest.assertNow("MMM d", Locale.ENGLISH, before,
                shadowOf(manager).getViewFor(widget).findViewById(R.id.date));

        // Only the two moved bars differ from the defaults when the screen opens again.
        int[] bars = DEFAULTS.clone();
        bars[0] = 33;
        bars[18] = 44;
        assertOpened(open().get(), bars, "Jan 23", "日曜日", "PM 4:56", R.id.radio1, R.id.radio13, R.id.radio10);
    }

    @Test
    public void closeWritesNothing() {
        MainActivity a = open().get();
        ((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(33);
        a.findViewById(R.id.radio1).performClick();

        // button1 is Close.
        a.findViewById(R.id.button1).performClick();

        assertTrue(a.isFinishing());
        // Nothing was saved, so reopening shows the defaults instead of the moved bar or the
        // clicked radio.
        assertTrue(prefs().getAll().isEmpty());
        assertOpened(open().get(), DEFAULTS, "1/23", "Sun", "16:56", R.id.radio0, R.id.radio5, R.id.radio7);
    }

    @Test
    public void adBannerIsCreatedAndLoaded() {
        View banner = open().get().findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        // loadAd of the AdView used here sets a light grey background, so that colour shows the ad
        // was requested.
        assertEquals(Color.LTGRAY, ((ColorDrawable) banner.getBackground()).getColor());
    }
}
