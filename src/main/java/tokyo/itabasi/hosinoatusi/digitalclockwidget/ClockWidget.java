/*
 * Shows a home-screen digital clock. Each broadcast that reaches onReceive does three things:
 * updateTimes writes the current date, weekday and time text into every placed instance, the text
 * sizes and colors and the background color from the "Prefs" SharedPreferences are merged over
 * that text, and the broadcast either arms a one-shot alarm for the next minute boundary or
 * cancels it. The alarm's broadcast comes back to onReceive, which keeps the clock ticking once a
 * minute. Tapping the widget opens MainActivity.
 */
package tokyo.itabasi.hosinoatusi.digitalclockwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ClockWidget extends AppWidgetProvider
{
    /**
     * Format selectors, refreshed from preferences on every updateTimes call; each picks one
     * pattern in an if/else chain, and unhandled values fall to the chain's last branch.
     */
    public Integer datef;
    public Integer youbif;
    public Integer timef;
    /**
     * Per-text settings read in onReceive: the s suffix is used as a text size in sp, and the a,
     * r, g and b suffixes are passed as the channels of Color.argb.
     */
    public Integer dates;
    public Integer datea;
    public Integer dater;
    public Integer dateg;
    public Integer dateb;
    public Integer youbis;
    public Integer youbia;
    public Integer youbir;
    public Integer youbig;
    public Integer youbib;
    public Integer times;
    public Integer timea;
    public Integer timer;
    public Integer timeg;
    public Integer timeb;
    Context mContext;
    /**
     * Background ARGB channels, read in onReceive and applied to linearLayout1.
     */
    public Integer bga;
    public Integer bgr;
    public Integer bgg;
    public Integer bgb;
    public Boolean datebold;
    public Boolean youbibold;
    public Boolean timebold;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Runs for every action, including the alarm's own broadcast and the disable broadcast, so
        // the text is rewritten whatever arrived.
        updateTimes(context);  // 時刻更新
        if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction())) {
            // The last instance was removed: cancel the minute alarm instead of re-arming it.
            Intent refresh = new Intent(context, ClockWidget.class).setAction("ACTION_REFRESH_TIMEZONES");
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                    .cancel(PendingIntent.getBroadcast(context, 0, refresh, 0));
        } else {
            // Every other action, including the alarm's own broadcast and update broadcasts,
            // re-arms the alarm for the next minute.
            scheduleUpdate(context);  // 更新スケジュール
        }

        mContext = context;
        // RemoteViewsを取得
        RemoteViews rv = new RemoteViews(
                context.getPackageName(),
                R.layout.widget);

        // WidgetManagerを取得
        AppWidgetManager am = AppWidgetManager.getInstance(context);
        // The ComponentName stands for every placed instance of this widget, so each gets the same
        // views.
        ComponentName cn = new ComponentName(context, ClockWidget.class);

        //ウィジェットを押した時にMainActivityを起動
        Intent config = new Intent(context, MainActivity.class);

        PendingIntent pi = PendingIntent.getActivity(context, 0, config, 0);
        // The same layout also receives the background color below, so its area is the tap target.
        rv.setOnClickPendingIntent(R.id.linearLayout1, pi);

        // Keys that are absent fall back to 20 sp text in opaque black (alpha 255, RGB 0) for all
        // three texts.
        SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        dates =  prefs.getInt("dates", 20);
        datea =  prefs.getInt("datea", 255);
        dater =  prefs.getInt("dater", 0);
        dateg =  prefs.getInt("dateg", 0);
        dateb =  prefs.getInt("dateb", 0);
        youbis =  prefs.getInt("youbis", 20);
        youbia =  prefs.getInt("youbia", 255);
        youbir =  prefs.getInt("youbir", 0);
        youbig =  prefs.getInt("youbig", 0);
        youbib =  prefs.getInt("youbib", 0);
        times =  prefs.getInt("times", 20);
        timea =  prefs.getInt("timea", 255);
        timer =  prefs.getInt("timer", 0);
        timeg =  prefs.getInt("timeg", 0);
        timeb =  prefs.getInt("timeb", 0);

        // The default background is Color.argb(127, 255, 255, 255), i.e. 0x7FFFFFFF, white at
        // roughly half opacity.
        bga =  prefs.getInt("bga", 127);
        bgr =  prefs.getInt("bgr", 255);
        bgg =  prefs.getInt("bgg", 255);
        bgb =  prefs.getInt("bgb", 255);

        datebold =  prefs.getBoolean("datebold", false);
        youbibold =  prefs.getBoolean("youbibold", false);
        timebold =  prefs.getBoolean("timebold", false);

        // The size is given in sp, so it follows the user's font-scale setting.
        rv.setTextViewTextSize(R.id.date, TypedValue.COMPLEX_UNIT_SP, dates);
        rv.setTextColor(R.id.date, Color.argb(datea,dater,dateg,dateb));

        rv.setTextViewTextSize(R.id.youbi, TypedValue.COMPLEX_UNIT_SP, youbis);
        rv.setTextColor(R.id.youbi, Color.argb(youbia,youbir,youbig,youbib));

        rv.setTextViewTextSize(R.id.time, TypedValue.COMPLEX_UNIT_SP, times);
        rv.setTextColor(R.id.time, Color.argb(timea,timer,timeg,timeb));

        // RemoteViews calls setBackgroundColor by name on the layout inside the widget host,
        // passing the packed ARGB int.
        rv.setInt(R.id.linearLayout1, "setBackgroundColor", Color.argb(bga,bgr,bgg,bgb));

        // This update is sent after updateTimes as a partial update, so it is merged into the views
        // that hold the text instead of replacing them, and the widget keeps both.
        am.partiallyUpdateAppWidget(am.getAppWidgetIds(cn), rv);
    }

    /**
     * Only delegates; the update broadcast first passes through onReceive above, which already
     * refreshes text, style and alarm.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    /**
     * Builds fresh views holding only the three texts and sends them as a full update, so they
     * replace whatever the widget showed before.
     */
    void updateTimes(Context context) {

        // WidgetManagerを取得
        ComponentName cn = new ComponentName(context, ClockWidget.class);
        AppWidgetManager am = AppWidgetManager.getInstance(context);

        // RemoteViewsを取得
        RemoteViews rv = new RemoteViews(
                context.getPackageName(),
                R.layout.widget);

        SharedPreferences prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        // Missing keys give 0, which selects the first pattern of each chain.
        datef =  prefs.getInt("datef", 0);
        youbif =  prefs.getInt("youbif", 0);
        timef =  prefs.getInt("timef", 0);

        /**
         * デジタルクロックで使う
         */
        SimpleDateFormat dateFormat0 = new SimpleDateFormat("M/d");
        // The Locale.ENGLISH patterns give English month and weekday names on any device, while
        // dateFormat0, 5, 8 and 9 use the default locale. For 5 March: "MMM d" gives "Mar 5", "d.
        // MMMM" gives "5. March" and dateFormat5 gives "3月5日".
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM d", Locale.ENGLISH);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("d. MMM", Locale.ENGLISH);
        SimpleDateFormat dateFormat3 = new SimpleDateFormat("MMMM d", Locale.ENGLISH);
        SimpleDateFormat dateFormat4 = new SimpleDateFormat("d. MMMM", Locale.ENGLISH);
        SimpleDateFormat dateFormat5 = new SimpleDateFormat("M月d日");
        SimpleDateFormat dateFormat6 = new SimpleDateFormat("E" , Locale.ENGLISH);
        SimpleDateFormat dateFormat7 = new SimpleDateFormat("EEEE" , Locale.ENGLISH);
        SimpleDateFormat dateFormat8 = new SimpleDateFormat("E");
        SimpleDateFormat dateFormat9 = new SimpleDateFormat("EEEE");
        // At 14:05 these give "14:05", "2:05", "2:05 PM" and "PM 2:05" in turn.
        SimpleDateFormat dateFormat10 = new SimpleDateFormat("H:mm", Locale.ENGLISH);
        SimpleDateFormat dateFormat11 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
        SimpleDateFormat dateFormat12 = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        SimpleDateFormat dateFormat13 = new SimpleDateFormat("a h:mm", Locale.ENGLISH);
        // 現在の時刻を取得
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Formatting uses the default time zone at the moment of the call.
        Date mDate = mCalendar.getTime();

        //日付
        if (datef==0) {
            rv.setTextViewText(R.id.date, dateFormat0.format(mDate));
        }else if (datef==1)  {
            rv.setTextViewText(R.id.date, dateFormat1.format(mDate));
        }else if (datef==2)  {
            rv.setTextViewText(R.id.date, dateFormat2.format(mDate));
        }else if (datef==3)  {
            rv.setTextViewText(R.id.date, dateFormat3.format(mDate));
        }else if (datef==4)  {
            rv.setTextViewText(R.id.date, dateFormat4.format(mDate));
        }else {
            // Any datef other than 0 to 4, for example 5 or -1, lands here.
            rv.setTextViewText(R.id.date, dateFormat5.format(mDate));
        }

        //曜日
        if (youbif==0) {
            rv.setTextViewText(R.id.youbi, dateFormat6.format(mDate));
        }else if (youbif==1)  {
            rv.setTextViewText(R.id.youbi, dateFormat7.format(mDate));
        }else if (youbif==2) {
            rv.setTextViewText(R.id.youbi, dateFormat8.format(mDate));
        }else  {
            // Any youbif other than 0 to 2 uses the full weekday name in the default locale.
            rv.setTextViewText(R.id.youbi, dateFormat9.format(mDate));
        }

        //時刻
        if (timef==0) {
            rv.setTextViewText(R.id.time, dateFormat10.format(mDate));
        }else if (timef==1)  {
            rv.setTextViewText(R.id.time, dateFormat11.format(mDate));
        }else if (timef==2)  {
            rv.setTextViewText(R.id.time, dateFormat12.format(mDate));
        }else {
            // Any timef other than 0 to 2 puts the AM/PM marker first.
            rv.setTextViewText(R.id.time, dateFormat13.format(mDate));
        }

        // Addressing the ComponentName updates every placed instance at once.
        am.updateAppWidget(cn, rv);
    }

    void scheduleUpdate(Context context) {
        // The explicit class, the action and request code 0 match the PendingIntent built in
        // onReceive's disable branch, which is what lets that cancel find this alarm.
        Intent intent = new Intent(context, ClockWidget.class);
        // アップデート指定
        intent.setAction("ACTION_REFRESH_TIMEZONES");
        // PendingIntentにします
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // 次の分の開始時刻までの時間
        long now = System.currentTimeMillis() ;
        // For example, now % 60000 = 12345 gives 47655, so the alarm lands exactly on the next
        // minute boundary. A time already on a boundary gives a full 60000, never 0.
        long after1min = 60000 - (now % 60000) ;

        // AlarmManagerに登録
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A one-shot alarm, re-armed on every onReceive until the last instance is removed, so the
        // minute tick continues only while broadcasts keep arriving. RTC does not wake the device,
        // so a sleeping device may deliver it late.
        alarmManager.set(AlarmManager.RTC, now + after1min, pendingIntent);
    }
}
