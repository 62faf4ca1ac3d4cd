/*
 * Single activity that sets up the shared state the game's drawing classes read: fonts, one shared
 * Paint, the audio manager, link strings chosen by DefaultData.cid, ad identifiers handed to Ads,
 * and the saved high score. The lifecycle callbacks start and stop the Ads timer and raise
 * AnimatedView flags that pause play. onKeyDown maps the back key onto the page flags in HomePage,
 * SelectMode and AnimatedView so that back closes an open sub-page or moves one screen up. The
 * high score is kept as a string under "currentLevel" in this activity's preferences; getState
 * reads it at startup and saveState writes it, and exit calls saveState before ending the process.
 */
package com.selrolio.numbersandmathpuzzle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class MainActivity extends Activity {

    /**
     * Static so drawing classes can use them without holding the activity; they are null until
     * onCreate has created them from assets.
     */
    public static Typeface hometext, levelCompletetext;
    static int gameLevel, gameLevel1, gameLevel2;
    static boolean isPausePress = false;
    /**
     * Shared paint whose anti-alias and bitmap filtering are switched on in onCreate; SettingPage
     * draws the dialog box with it.
     */
    static Paint paint = new Paint();
    static boolean powerpressed = false;
    public static Typeface alphabets, msg;
    public static AudioManager audio;

    static String rateit;
    private String UserAgent;
    /**
     * Instance initialisers run before onCreate, so this copies DefaultData.defaultUrl as it was
     * before onCreate reassigns it.
     */
    String defaultUrl = DefaultData.defaultUrl;
    WebView mwebView;
    Ads objAds = Ads.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched first so the volume-key handling in onKeyDown has a manager to call.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setContentView(R.layout.activity_main);
        rateit = getApplicationContext().getPackageName();

        // Passing the same flag as value and mask turns on fullscreen and keep-screen-on without
        // touching other window flags.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only these two cid values replace the link strings; for any other value DefaultData
        // keeps its existing defaultUrl and RateUrl.
        if (DefaultData.cid == 10003) {
            DefaultData.defaultUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
            DefaultData.RateUrl = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        } else if (DefaultData.cid == 10007) {
            DefaultData.defaultUrl = "sam://search?pub:{examplestudio}";
            DefaultData.RateUrl = "sam://details?id=" + getApplicationContext().getPackageName();
        }
        // Each font file must exist under assets with exactly this name for createFromAsset to
        // load it.
        hometext = Typeface.createFromAsset(getAssets(), "Glowworm MN.ttf");
        levelCompletetext = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        alphabets = Typeface.createFromAsset(getAssets(), "CFRevenge-Regular.ttf");
        msg = Typeface.createFromAsset(getAssets(), "AgentOrange.ttf");
        mwebView = findViewById(R.id.webView1);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        Ads.IMEI = tManager.getDeviceId();
        // Loads the saved high score into DrawMtx.HighScore before any game screen reads it.
        getState();

        try {
            // The advertising-id lookup blocks and may not run on the main thread, so it is moved
            // to a background thread; Ads.googleid may therefore be set after loadAds below has
            // started.
            Thread trd = new Thread(new Runnable() {
                @Override
                public void run() {
                    getIdThread();
                }
            });
            trd.start();

        } catch (Exception e) {
        }

        // The WebView from the layout only supplies its user-agent string, which must be stored in
        // Ads before Add_Draw.loadAds is called.
        UserAgent = mwebView.getSettings().getUserAgentString();

        Ads.AppUserAgent = UserAgent;
        Add_Draw.loadAds();
    }

    /**
     * If the lookup throws, adInfo stays null, the getId call then throws NullPointerException,
     * that is caught too, and Ads.googleid keeps its previous value.
     */
    public void getIdThread() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AnimatedView.ctx);
        } catch (IllegalStateException e) {
        } catch (Exception e) {

        }
        try {
            Ads.googleid = adInfo.getId();
            System.out.println("id=======" + Ads.googleid);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Raises the same pause flags the in-game back key uses, so leaving the app freezes the
        // game state.
        objAds.stopTimer();
        isPausePress = true;
        AnimatedView.backbuttonpress = true;
        AnimatedView.isTimeGap = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears isPausePress and isTimeGap but leaves AnimatedView.backbuttonpress as it is.
        objAds.startTimer();
        isPausePress = false;
        AnimatedView.isTimeGap = false;

    }

    /**
     * When the key is absent, DrawMtx.HighScore keeps its current value and that value is
     * returned.
     */
    public int getState() {
        // This activity's own preferences file. saveState writes the same "currentLevel" key as a
        // string.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        if (prefs.contains("currentLevel")) {
            DrawMtx.HighScore = Integer.parseInt(prefs.getString("currentLevel", null));
        }

        return DrawMtx.HighScore;
    }

    public void saveState() {
        System.out.println("value in save state." + DrawMtx.HighScore);
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Written as a string because getState reads it back with getString and Integer.parseInt;
        // the two must stay in step.
        editor.putString("currentLevel", String.valueOf(DrawMtx.HighScore));
        // commit writes synchronously, which matters because exit ends the process with
        // System.exit right after saving.
        editor.commit();
        System.out.println("gamelevel<= highscore");
        System.out.println("game level in save state." + gameLevel);
    }

    public void exit() {
        saveState();
        finish();
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The checks run in order, so an open about, help or setting sub-page is closed before the
        // home-page exit prompt is considered; for example, back on the help page clears helppage
        // and does not set isexitpage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (HomePage.aboutpage) {
                HomePage.aboutpage = false;
                HomePage.hometouch = true;
                AnimatedView.isexitpage = false;
                HomePage.helppage = false;
            } else if (HomePage.helppage) {
                HomePage.helppage = false;
                HomePage.aboutpage = false;
                HomePage.hometouch = true;
                AnimatedView.isexitpage = false;
            }
            else if (HomePage.settingpage) {
                HomePage.settingpage = false;
                HomePage.hometouch = true;
                HomePage.aboutpage = false;
                HomePage.helppage = false;
                HomePage.SettingTouch = false;
            }
            else if (AnimatedView.ishomepage) {
                // On the home page, back only raises the exit-page flag; the activity itself keeps
                // running.
                AnimatedView.isexitpage = true;

            } else if (HomePage.selectmode) {

                SelectMode.backbtnpress = true;
            } else if (AnimatedView.isPageLevel) {
                // From the level page, back returns to the mode selection screen.
                AnimatedView.isPageLevel = false;
                HomePage.selectmode = true;
            } else if (AnimatedView.islevelCompleted || AnimatedView.isLevelFailed || powerpressed) {
                // back is ignored on the result screens and after a power press
            } else {
                // During play, back pauses through the same flags onPause sets.
                AnimatedView.backbuttonpress = true;
                AnimatedView.isTimeGap = true;
            }

        }
        else if (keyCode == KeyEvent.KEYCODE_POWER) {
            // It sets the same flags as onPause plus powerpressed, which makes back ignored
            // afterwards.
            isPausePress = true;
            powerpressed = true;
            AnimatedView.isTimeGap = true;
            AnimatedView.backbuttonpress = true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys change the music stream with the system volume UI and are consumed,
            // because the method returns true below.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        } else {
            // Keys not handled above go to the default Activity handling.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
