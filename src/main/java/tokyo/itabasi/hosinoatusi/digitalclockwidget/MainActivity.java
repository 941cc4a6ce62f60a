/*
 * Lets the user preview and tune the size, colour and format of three text views and the colour of
 * a background view, then keeps the choices in the private "Prefs" SharedPreferences file.
 * onCreate loads stored values through readPreferences and applies them to the preview views. It
 * then wires nineteen seek bars and fourteen radio buttons, each of which updates one field and
 * the preview at once. Nothing is persisted until the save button calls writePreferences, which
 * writes every field and radio state under the keys readPreferences reads back. onStop sends an
 * explicit broadcast to ClockWidget each time the screen stops, whether or not anything was saved.
 */
package tokyo.itabasi.hosinoatusi.digitalclockwidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {
    /**
     * Preview view tv1; it receives the dates size, the datea/dater/dateg/dateb colour and the
     * sample text picked by datef.
     */
    public TextView date;
    /**
     * Preview view tv2, driven by the youbi-prefixed fields in the same way as date.
     */
    public TextView  youbi;
    /**
     * Preview view tv3, driven by the time-prefixed fields in the same way as date.
     */
    public TextView time;
    /**
     * The s field is a text size for setTextSize (seek bar range 0 to 200); the a, r, g and b
     * fields are colour channels passed to Color.argb, each 0 to 255 through their seek bars.
     * These are boxed Integers, so they must be assigned before writePreferences unboxes them in
     * putInt.
     */
    public Integer dates;
    public Integer datea;
    public Integer dater;
    public Integer dateg;
    public Integer dateb;
    /**
     * Same size and ARGB layout as the date fields, applied to the youbi view.
     */
    public Integer youbis;
    public Integer youbia;
    public Integer youbir;
    public Integer youbig;
    public Integer youbib;
    /**
     * Same size and ARGB layout as the date fields, applied to the time view.
     */
    public Integer times;
    public Integer timea;
    public Integer timer;
    public Integer timeg;
    public Integer timeb;
    public View ll;
    /**
     * Scroll view whose background colour is built from bga, bgr, bgg and bgb.
     */
    public View sv1;
    /**
     * Background channels, 0 to 255 each, combined as Color.argb(bga, bgr, bgg, bgb) and applied
     * to sv1.
     */
    public Integer bga;
    public Integer bgr;
    public Integer bgg;
    public Integer bgb;
    /**
     * Format codes chosen by the radio buttons: datef 0 to 5, youbif 0 to 3 and timef 0 to 3. Each
     * picks one sample string in onCreate and in the radio listeners.
     */
    public Integer datef;
    public Integer youbif;
    public Integer timef;
    /**
     * Banner ad view looked up at the end of onCreate and given one ad request.
     */
    private AdView mAdView;

    /**
     * Builds the screen in a fixed order: layout, field defaults and view lookups, stored
     * settings, preview rendering, then listeners. Each step depends on the one before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any findViewById, including the ones inside readPreferences, or the
        // lookups return null.
        setContentView(R.layout.activity_main);


        // 初期値
        dates = 20;
        // readPreferences replaces every one of these starting values a few lines later, so its
        // defaults decide the first-run look. For example, bgr starts here at 0 but reads back as
        // 255 when no key is stored.
        datea = 255;
        dater = 0;
        dateg = 0;
        dateb = 0;
        youbis = 20;
        youbia = 255;
        youbir = 0;
        youbig = 0;
        youbib = 0;
        times = 20;
        timea = 255;
        timer = 0;
        timeg = 0;
        timeb = 0;
        bga = 127;
        bgr = 0;
        bgg = 0;
        bgb = 0;
        date = findViewById(R.id.tv1);
        youbi = findViewById(R.id.tv2);
        time= findViewById(R.id.tv3);
        ll = findViewById(R.id.linearLayout1);
        sv1 = findViewById(R.id.scrollView1);
        datef = 0;
        youbif = 0;
        timef = 0;

        // Runs after the views exist and before anything is drawn or any seek bar is positioned.
        // The preview and the controls therefore show the stored values rather than the hard-coded
        // ones.
        readPreferences();


        // setTextSize with a plain number is taken in scaled pixels, so dates = 20 gives 20sp
        // text.
        date.setTextSize(dates);
        // Color.argb packs alpha, red, green and blue into one int; with the defaults (255, 0, 0,
        // 0) the text is opaque black.
        date.setTextColor(Color.argb(datea,dater,dateg,dateb));
        youbi.setTextSize(youbis);
        youbi.setTextColor(Color.argb(youbia,youbir,youbig,youbib));
        time.setTextSize(times);
        time.setTextColor(Color.argb(timea,timer,timeg,timeb));
        // On first run this is Color.argb(127, 255, 255, 255), a roughly half-transparent white
        // behind the preview.
        sv1.setBackgroundColor(Color.argb(bga,bgr,bgg,bgb));

        // The format code only chooses a fixed sample string, not the current date. Any datef
        // other than 0 to 4, including the 5 stored by radio11, falls through to the last branch.
        if(datef==0){
            date.setText("1/23");
        }
        else if(datef==1){
            date.setText("Jan 23");
        }
        else if(datef==2){
            date.setText("23. Jan");
        }
        else if(datef==3){
            date.setText("January 23");
        }
        else if(datef==4){
            date.setText("23. January");
        }
        else {
            date.setText("1月23日");
        }

        // youbif 0 to 2 pick their own samples; 3 or any other value ends in the last branch.
        if(youbif==0){
            youbi.setText("Sun");
        }
        else if(youbif==1){
            youbi.setText("Sunday");
        }
        else if(youbif==2){
            youbi.setText("日");
        }
        else {
            youbi.setText("日曜日");
        }

        // timef 0 shows the 24-hour sample 16:56. Codes 1 to 3 show the same moment as 4:56 in
        // 12-hour forms, and any value above 2 lands in the last branch.
        if(timef==0){
            time.setText("16:56");
        }
        else if(timef==1){
            time.setText("4:56");
        }
        else if(timef==2){
            time.setText("4:56 PM");
        }
        else {
            time.setText("PM 4:56");
        }







        // 保存なし終了ボタン
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            // Closes without writing, so slider and radio changes made here are lost; the next
            // launch reloads what is stored. onStop still sends its broadcast.
            public void onClick(View v) {
                finish();
            }
        });

        // 保存して終了ボタン
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            // The write must happen before finish so the stored values are in place when onStop
            // broadcasts to ClockWidget.
            public void onClick(View v) {
                writePreferences();
                finish();
            }
        });

        //フォントサイズシークバー
        SeekBar seekBar1 = findViewById(R.id.seekBar1);
        // Caps the date size at 200; the bar's lower end of 0 can make the text vanish.
        seekBar1.setMax(200);                                   //最大値
        // The position is set before the listener is attached, so this initial setProgress cannot
        // fire onProgressChanged and overwrite the field.
        seekBar1.setProgress(dates);                           //現在値（目盛）
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Applies the new size to the preview first, then records it so writePreferences
                // saves what is shown.
                date.setTextSize(progress);
                dates = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントAシークバー
        SeekBar seekBar2 = findViewById(R.id.seekBar2);
        seekBar2.setMax(255);                                   //最大値
        seekBar2.setProgress(datea);                           //現在値（目盛）
        // Each colour bar rebuilds the whole colour from the stored channels plus its own new
        // value. For example, moving this bar to 128 with dater, dateg and dateb at 0 gives
        // argb(128, 0, 0, 0), a half-transparent black.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // progress is used directly rather than datea because the field is only updated on
                // the next line.
                date.setTextColor(Color.argb(progress, dater, dateg, dateb));
                datea = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントRシークバー
        SeekBar seekBar3 = findViewById(R.id.seekBar3);
        seekBar3.setMax(255);                                   //最大値
        seekBar3.setProgress(dater);                           //現在値（目盛）
        // Red channel for the date text. Alpha, green and blue come from the fields, so the other
        // bars' latest values are kept.
        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                date.setTextColor(Color.argb(datea, progress, dateg, dateb));
                dater = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントGシークバー
        SeekBar seekBar4 = findViewById(R.id.seekBar4);
        seekBar4.setMax(255);                                   //最大値
        seekBar4.setProgress(dateg);                           //現在値（目盛）
        // Green channel for the date text, combined with the current alpha, red and blue fields.
        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                date.setTextColor(Color.argb(datea, dater, progress, dateb));
                dateg = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントBシークバー
        SeekBar seekBar5 = findViewById(R.id.seekBar5);
        seekBar5.setMax(255);                                   //最大値
        seekBar5.setProgress(dateb);                           //現在値（目盛）
        // Blue channel for the date text; with dater = 255 and this bar at 255 the colour becomes
        // opaque magenta.
        seekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                date.setTextColor(Color.argb(datea, dater, dateg, progress));
                dateb = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });


        //フォントサイズシークバー
        SeekBar seekBar6 = findViewById(R.id.seekBar6);
        seekBar6.setMax(200);                                   //最大値
        // Same pattern as seekBar1, applied to the youbi view and youbis.
        seekBar6.setProgress(youbis);                           //現在値（目盛）
        seekBar6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                youbi.setTextSize(progress);
                youbis = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントAシークバー
        SeekBar seekBar7 = findViewById(R.id.seekBar7);
        seekBar7.setMax(255);                                   //最大値
        seekBar7.setProgress(youbia);                           //現在値（目盛）
        // Alpha for the youbi text. At 0 the text is fully transparent but still takes up its
        // space.
        seekBar7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                youbi.setTextColor(Color.argb(progress, youbir, youbig, youbib));
                youbia = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントRシークバー
        SeekBar seekBar8 = findViewById(R.id.seekBar8);
        seekBar8.setMax(255);                                   //最大値
        seekBar8.setProgress(youbir);                           //現在値（目盛）
        // Red channel for the youbi text, keeping the stored alpha, green and blue.
        seekBar8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                youbi.setTextColor(Color.argb(youbia, progress, youbig, youbib));
                youbir = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントGシークバー
        SeekBar seekBar9 = findViewById(R.id.seekBar9);
        seekBar9.setMax(255);                                   //最大値
        seekBar9.setProgress(youbig);                           //現在値（目盛）
        // Green channel for the youbi text, keeping the stored alpha, red and blue.
        seekBar9.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                youbi.setTextColor(Color.argb(youbia, youbir, progress, youbib));
                youbig = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントBシークバー
        SeekBar seekBar10 = findViewById(R.id.seekBar10);
        seekBar10.setMax(255);                                   //最大値
        seekBar10.setProgress(youbib);                           //現在値（目盛）
        // Blue channel for the youbi text, keeping the stored alpha, red and green.
        seekBar10.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                youbi.setTextColor(Color.argb(youbia, youbir, youbig, progress));
                youbib = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントサイズシークバー
        SeekBar seekBar11 = findViewById(R.id.seekBar11);
        seekBar11.setMax(200);                                   //最大値
        // Same pattern as seekBar1, applied to the time view and times.
        seekBar11.setProgress(times);                           //現在値（目盛）
        seekBar11.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                time.setTextSize(progress);
                times = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントAシークバー
        SeekBar seekBar12 = findViewById(R.id.seekBar12);
        seekBar12.setMax(255);                                   //最大値
        seekBar12.setProgress(timea);                           //現在値（目盛）
        // Alpha for the time text, combined with the stored timer, timeg and timeb.
        seekBar12.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                time.setTextColor(Color.argb(progress, timer, timeg, timeb));
                timea = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントRシークバー
        SeekBar seekBar13 = findViewById(R.id.seekBar13);
        seekBar13.setMax(255);                                   //最大値
        seekBar13.setProgress(timer);                           //現在値（目盛）
        // Red channel for the time text, keeping the stored alpha, green and blue.
        seekBar13.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                time.setTextColor(Color.argb(timea, progress, timeg, timeb));
                timer = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントGシークバー
        SeekBar seekBar14 = findViewById(R.id.seekBar14);
        seekBar14.setMax(255);                                   //最大値
        seekBar14.setProgress(timeg);                           //現在値（目盛）
        // Green channel for the time text, keeping the stored alpha, red and blue.
        seekBar14.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                time.setTextColor(Color.argb(timea, timer, progress, timeb));
                timeg = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //フォントBシークバー
        SeekBar seekBar15 = findViewById(R.id.seekBar15);
        seekBar15.setMax(255);                                   //最大値
        seekBar15.setProgress(timeb);                           //現在値（目盛）
        // Blue channel for the time text, keeping the stored alpha, red and green.
        seekBar15.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                time.setTextColor(Color.argb(timea, timer, timeg, progress));
                timeb = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //背景Aシークバー
        SeekBar seekBar16 = findViewById(R.id.seekBar16);
        seekBar16.setMax(255);                                   //最大値
        seekBar16.setProgress(bga);                           //現在値（目盛）
        // Background alpha. 0 makes sv1 fully transparent whatever bgr, bgg and bgb hold; 255
        // makes it opaque.
        seekBar16.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                sv1.setBackgroundColor(Color.argb(progress, bgr, bgg, bgb));
                bga = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //背景Rシークバー
        SeekBar seekBar17 = findViewById(R.id.seekBar17);
        seekBar17.setMax(255);                                   //最大値
        seekBar17.setProgress(bgr);                           //現在値（目盛）
        // Background red; for example bga 127 with this bar at 255 and green and blue at 0 gives a
        // half-transparent red.
        seekBar17.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                sv1.setBackgroundColor(Color.argb(bga, progress, bgg, bgb));
                bgr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //背景Gシークバー
        SeekBar seekBar18 = findViewById(R.id.seekBar18);
        seekBar18.setMax(255);                                   //最大値
        seekBar18.setProgress(bgg);                           //現在値（目盛）
        seekBar18.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Background green, applied to sv1 with the stored alpha, red and blue.
                sv1.setBackgroundColor(Color.argb(bga, bgr, progress, bgb));
                bgg = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        //背景Bシークバー
        SeekBar seekBar19 = findViewById(R.id.seekBar19);
        seekBar19.setMax(255);                                   //最大値
        seekBar19.setProgress(bgb);                           //現在値（目盛）
        seekBar19.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // Background blue, applied to sv1 with the stored alpha, red and green.
                sv1.setBackgroundColor(Color.argb(bga, bgr, bgg, progress));
                bgb = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar sb) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar sb) {
            }
        });

        // Each radio listener sets the matching sample text and format code, the same pair the if
        // chain above picks from. Changing a string or code here without changing the chain makes
        // the preview differ after a restart.
        findViewById(R.id.radio0).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                date.setText("1/23");
                datef = 0;
            }
        });
        findViewById(R.id.radio1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                date.setText("Jan 23");
                datef = 1;
            }
        });
        findViewById(R.id.radio2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                date.setText("23. Jan");
                datef = 2;
            }
        });
        findViewById(R.id.radio3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                date.setText("January 23");
                datef = 3;
            }
        });
        findViewById(R.id.radio4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                date.setText("23. January");
                datef = 4;
            }
        });
        // radio11 stores code 5 for the date, which onCreate reaches only through its final else
        // branch.
        findViewById(R.id.radio11).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                date.setText("1月23日");
                datef = 5;
            }
        });
        // Weekday radios map radio5, radio6, radio12 and radio13 to codes 0 to 3 in that order.
        findViewById(R.id.radio5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                youbi.setText("Sun");
                youbif = 0;
            }
        });
        findViewById(R.id.radio6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                youbi.setText("Sunday");
                youbif = 1;
            }
        });
        findViewById(R.id.radio12).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                youbi.setText("日");
                youbif = 2;
            }
        });
        findViewById(R.id.radio13).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                youbi.setText("日曜日");
                youbif = 3;
            }
        });
        // Time radios map radio7 to radio10 onto codes 0 to 3 in order.
        findViewById(R.id.radio7).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                time.setText("16:56");
                timef = 0;
            }
        });
        findViewById(R.id.radio8).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                time.setText("4:56");
                timef = 1;
            }
        });
        findViewById(R.id.radio9).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                time.setText("4:56 PM");
                timef = 2;
            }
        });
        findViewById(R.id.radio10).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                time.setText("PM 4:56");
                timef = 3;
            }
        });


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Looked up after the Ads SDK initialize call; the empty completion listener means nothing
        // waits for it.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request is sent immediately, not from inside onInitializationComplete.
        mAdView.loadAd(adRequest);

    }

    /**
     * Writes every setting to the private "Prefs" file under the exact keys readPreferences uses.
     * Renaming a key here or there breaks restoring that value.
     */
    void writePreferences() {	// Preferencesへの書き込み

        // The file name and mode must match readPreferences, or the saved values are never read
        // back.
        SharedPreferences pref1 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref1.edit();        // 保存

        // putInt unboxes each Integer field; all of them are assigned in onCreate before this can
        // run.
        e.putInt("dates", dates);
        e.putInt("datea", datea);
        e.putInt("dater", dater);
        e.putInt("dateg", dateg);
        e.putInt("dateb", dateb);
        e.putInt("youbis", youbis);
        e.putInt("youbia", youbia);
        e.putInt("youbir", youbir);
        e.putInt("youbig", youbig);
        e.putInt("youbib", youbib);
        e.putInt("times", times);
        e.putInt("timea", timea);
        e.putInt("timer", timer);
        e.putInt("timeg", timeg);
        e.putInt("timeb", timeb);
        e.putInt("bga", bga);
        e.putInt("bgr", bgr);
        e.putInt("bgg", bgg);
        e.putInt("bgb", bgb);
        e.putInt("datef", datef);
        e.putInt("youbif", youbif);
        e.putInt("timef", timef);
        // Checked states are stored separately from the format codes, so the radio buttons come
        // back showing the same choice the codes describe.
        e.putBoolean("radio0", ((CompoundButton)findViewById(R.id.radio0)).isChecked());
        e.putBoolean("radio1", ((CompoundButton)findViewById(R.id.radio1)).isChecked());
        e.putBoolean("radio2", ((CompoundButton)findViewById(R.id.radio2)).isChecked());
        e.putBoolean("radio3", ((CompoundButton)findViewById(R.id.radio3)).isChecked());
        e.putBoolean("radio4", ((CompoundButton)findViewById(R.id.radio4)).isChecked());
        e.putBoolean("radio5", ((CompoundButton)findViewById(R.id.radio5)).isChecked());
        e.putBoolean("radio6", ((CompoundButton)findViewById(R.id.radio6)).isChecked());
        e.putBoolean("radio7", ((CompoundButton)findViewById(R.id.radio7)).isChecked());
        e.putBoolean("radio8", ((CompoundButton)findViewById(R.id.radio8)).isChecked());
        e.putBoolean("radio9", ((CompoundButton)findViewById(R.id.radio9)).isChecked());
        e.putBoolean("radio10", ((CompoundButton)findViewById(R.id.radio10)).isChecked());
        e.putBoolean("radio11", ((CompoundButton)findViewById(R.id.radio11)).isChecked());
        e.putBoolean("radio12", ((CompoundButton)findViewById(R.id.radio12)).isChecked());
        e.putBoolean("radio13", ((CompoundButton)findViewById(R.id.radio13)).isChecked());

        // commit writes synchronously before returning, so the data is on disk before finish and
        // the onStop broadcast; its boolean result is not checked.
        e.commit();

    }

    /**
     * Loads each setting, or a built-in default when its key is absent, and restores the radio
     * checks through findViewById. It therefore needs setContentView to have run first.
     */
    void readPreferences() {	// Preferencesからの読み出し

        SharedPreferences pref1 = getSharedPreferences("Prefs", Context.MODE_PRIVATE);

        // Defaults give 20sp opaque black text for all three views on first run.
        dates = pref1.getInt("dates", 20);
        datea = pref1.getInt("datea", 255);
        dater = pref1.getInt("dater", 0);
        dateg = pref1.getInt("dateg", 0);
        dateb = pref1.getInt("dateb", 0);
        youbis = pref1.getInt("youbis", 20);
        youbia = pref1.getInt("youbia", 255);
        youbir = pref1.getInt("youbir", 0);
        youbig = pref1.getInt("youbig", 0);
        youbib = pref1.getInt("youbib", 0);
        times = pref1.getInt("times", 20);
        timea = pref1.getInt("timea", 255);
        timer = pref1.getInt("timer", 0);
        timeg = pref1.getInt("timeg", 0);
        timeb = pref1.getInt("timeb", 0);
        // The background defaults to alpha 127 with full red, green and blue, so a first run shows
        // half-transparent white.
        bga = pref1.getInt("bga", 127);
        bgr = pref1.getInt("bgr", 255);
        bgg = pref1.getInt("bgg", 255);
        bgb = pref1.getInt("bgb", 255);
        // Format codes default to 0. The checked defaults that follow mark radio0, radio5 and
        // radio7 (the code-0 choices) so buttons and codes agree before anything is saved.
        datef = pref1.getInt("datef", 0);
        youbif = pref1.getInt("youbif", 0);
        timef = pref1.getInt("timef", 0);

        ((CompoundButton) findViewById(R.id.radio0)).setChecked(pref1.getBoolean("radio0", true));
        ((CompoundButton) findViewById(R.id.radio1)).setChecked(pref1.getBoolean("radio1", false));
        ((CompoundButton) findViewById(R.id.radio2)).setChecked(pref1.getBoolean("radio2", false));
        ((CompoundButton) findViewById(R.id.radio3)).setChecked(pref1.getBoolean("radio3", false));
        ((CompoundButton) findViewById(R.id.radio4)).setChecked(pref1.getBoolean("radio4", false));
        ((CompoundButton) findViewById(R.id.radio5)).setChecked(pref1.getBoolean("radio5", true));
        ((CompoundButton) findViewById(R.id.radio6)).setChecked(pref1.getBoolean("radio6", false));
        ((CompoundButton) findViewById(R.id.radio7)).setChecked(pref1.getBoolean("radio7", true));
        ((CompoundButton) findViewById(R.id.radio8)).setChecked(pref1.getBoolean("radio8", false));
        ((CompoundButton) findViewById(R.id.radio9)).setChecked(pref1.getBoolean("radio9", false));
        ((CompoundButton) findViewById(R.id.radio10)).setChecked(pref1.getBoolean("radio10", false));
        ((CompoundButton) findViewById(R.id.radio11)).setChecked(pref1.getBoolean("radio11", false));
        ((CompoundButton) findViewById(R.id.radio12)).setChecked(pref1.getBoolean("radio12", false));
        ((CompoundButton) findViewById(R.id.radio13)).setChecked(pref1.getBoolean("radio13", false));

    }

    /**
     * Runs whenever the screen stops, after either button or when the user leaves, and each time
     * notifies ClockWidget.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // An explicit intent naming ClockWidget with no action, sent so that class receives it
        // directly.
        Intent intent = new Intent(this, ClockWidget.class);
        sendBroadcast(intent);

    }

}
