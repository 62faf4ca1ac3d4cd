/*
 * Plays a scripted session and asserts nothing. Each step from the steps property is parsed and
 * dispatched, to the dialog on screen if one is showing and otherwise to the activity, and after
 * each step a PNG of the screen is saved. frame() draws the content view, then lays out any
 * showing dialog's window and draws it centred on top; screen() writes that bitmap and prints the
 * intents started since the last shot. Unknown steps are skipped and get no shot, and that
 * includes the single empty step produced when the property is unset.
 */
package com.selrolio.numbersandmathpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game under Robolectric on a 480x800 screen and plays the steps given in the system
 * property "steps", separated by ';': "tap X Y", "key N" (an Android key code: 4 back, 24 and 25
 * volume, 26 power) and "wait S" (S seconds pass, the view drawing ten frames a second). After
 * the start and after each step the screen, with any dialog over it, goes to target/screens/NN.png.
 * Each intent the app starts is printed. Not a test: run it with mvn test -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    private MainActivity activity;
    private View view;

    @Test
    public void play() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content frame rather than the game view, so each shot covers all of the window's
        // content.
        view = activity.findViewById(android.R.id.content);
        int shot = 0;
        screen(shot++, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            // Words are split on runs of whitespace; a step that lacks its numbers throws and ends
            // the run.
            String[] w = step.trim().split("\\s+");
            if (w[0].equals("tap")) {
                touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
            } else if (w[0].equals("key")) {
                // Down and up each go to whichever dialog is showing at that moment, so a dialog
                // closed by the down gets no up.
                for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, Integer.parseInt(w[1]));
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        dialog.dispatchKeyEvent(key);
                    } else {
                        activity.dispatchKeyEvent(key);
                    }
                }
            } else if (w[0].equals("wait")) {
                ShadowChoreographer.setPaused(true);
                // Seconds may be fractional, e.g. wait 1.5 gives 15 frames; the Choreographer
                // stays paused afterwards, so later frames are only those drawn here.
                for (int i = 0; i < Double.parseDouble(w[1]) * 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    frame();
                }
            } else {
                // Skips the shot as well.
                continue;
            }
            screen(shot++, step.trim());
        }
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both the current uptime.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.dispatchTouchEvent(event);
        } else {
            activity.dispatchTouchEvent(event);
        }
        // Idling the looper lets posted work, such as showing a dialog, run before the frame is
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        frame();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is still showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private Bitmap frame() {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View decor = dialog.getWindow().getDecorView();
            // The dialog is measured to nine tenths of the view's width and at most its height,
            // e.g. 432 pixels wide on 480, and the translate then centres it.
            decor.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth() * 9 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.AT_MOST));
            decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
            canvas.translate((view.getWidth() - decor.getWidth()) / 2f, (view.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        return bitmap;
    }

    private void screen(int number, String step) throws Exception {
        // Two-digit names keep shots in order up to 99.
        File file = new File(String.format("target/screens/%02d.png", number));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file + " after: " + step);
        // Drains every intent started since the last shot and prints each one's action and data.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("intent started: " + intent.getAction() + " " + intent.getData());
        }
    }
}
