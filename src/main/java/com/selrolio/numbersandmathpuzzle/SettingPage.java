/*
 * Draws the settings overlay: the menu background, a dimmed full-screen layer, the dialog box, and
 * a sound toggle whose image follows AnimatedView.soundoff. settingtouch flips that flag when a
 * press ends inside the toggle. Both methods compute the toggle position from the size of
 * LoadBitmap.next and the screen size, and the hit rectangle is built only on touch-down, so a
 * release is tested against the rectangle from the latest press.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SettingPage {
    Paint pp = new Paint();
    int px = 0;
    int py = 0;
    static Rect sound, screenRect;

    public void settingpageDraw(Canvas can) {
        pp.setAntiAlias(true);
        pp.setFilterBitmap(true);
        int left = (int) ((AnimatedView.screenW * .5) - ((LoadBitmap.next.getWidth()) * .5));
        int top = (int) ((AnimatedView.screenH * .15));
        int buttonh = LoadBitmap.next.getHeight();
        int gap = (int) (AnimatedView.screenH / 15);
        screenRect = new Rect(0, 0, (int) AnimatedView.screenW, (int) AnimatedView.screenH);
        can.drawBitmap(LoadBitmap.menuPage, 0, 0, pp);

        // The paint's colour is left at its default black, so alpha 150 lays a translucent dark
        // layer over the background.
        pp.setAlpha(150);
        can.drawRect(screenRect, pp);
        pp.setAlpha(255);

        // Centred horizontally and placed one block height from the top.
        can.drawBitmap(LoadBitmap.dialogBox, (AnimatedView.screenW / 2) - (LoadBitmap.dialogBox.getWidth() / 2), AnimatedView.blockH, MainActivity.paint);
        if (AnimatedView.soundoff) {

            can.drawBitmap(LoadBitmap.SoundOff, left, top + buttonh + gap, pp);
        } else {

            can.drawBitmap(LoadBitmap.SoundOn, left, top + buttonh + gap, pp);
        }
    }

    public boolean settingtouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            px = (int) event.getX();
            py = (int) event.getY();

            int left = (int) ((AnimatedView.screenW * .5) - ((LoadBitmap.next.getWidth()) * .5));
            int top = (int) ((AnimatedView.screenH * .15));
            int buttonw = LoadBitmap.next.getWidth();
            int buttonh = LoadBitmap.next.getHeight();
            int gap = (int) (AnimatedView.screenH / 15);
            // On a 1920-tall screen top is 288 and gap 128; with a 100-pixel button the rectangle
            // spans 516 to 616, the same band where the toggle is drawn.
            sound = new Rect(left, top + buttonh + gap, left + buttonw, (buttonh * 2) + top + gap);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            px = (int) event.getX();
            py = (int) event.getY();
            // A release inside the toggle flips soundoff, and the next draw picks the matching
            // image.
            if (sound.contains(px, py)) {
                if (AnimatedView.soundoff) {
                    AnimatedView.soundoff = false;
                } else {
                    AnimatedView.soundoff = true;
                }
            }
        }
        return true;
    }
}
