package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;

/**
 * Stand-in for the ad service's banner drawing: it draws the placeholder banners LoadBitmap.add
 * (bottom) and LoadBitmap.add1 (top). No ads are loaded and clicks on them do nothing.
 */
public class Add_Draw {

    public static void loadAds() {
    }

    public static void drawadd(Canvas canvas) {
        canvas.drawBitmap(LoadBitmap.add, 0, AnimatedView.screenH - LoadBitmap.add.getHeight(), null);
    }

    public static void drawadd1(Canvas canvas) {
        canvas.drawBitmap(LoadBitmap.add1, 0, 0, null);
    }

    public static void AddClick(float x, float y) {
    }

    public static void AddClick1(float x, float y) {
    }
}
