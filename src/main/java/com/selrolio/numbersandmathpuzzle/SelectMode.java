/*
 * Draws the difficulty menu as three centred menubar bitmaps with text labels and handles touches
 * on it. draw_mode rebuilds the easy, medium and hard rectangles on each call, and onTouchEvent
 * tests the release point against them, so draw_mode must have run before a touch-up is handled.
 * Picking a mode sets its flag and clears the other two, sets the board size for medium and hard,
 * and switches from the mode page to the level page with a reset request in AnimatedView.
 * Touch-down is passed to both Add_Draw click handlers.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

public class SelectMode {

    /**
     * Static so other classes can read the chosen mode; backbtnpress is set by MainActivity when
     * back is pressed on this screen.
     */
    static boolean isEasy, isMedium, isHard, backbtnpress;
    /**
     * Set to 9 x 10 for medium and 16 x 16 for hard; choosing easy does not assign them, so they
     * keep whatever the previous choice left.
     */
    static  int r_size,c_size;

    private float btn_w, btn_h;
    private float x, y;
    private Paint paint = new Paint();
    private Paint paint1 = new Paint();
    private Paint paint2 = new Paint();
    private Rect easy, medium, hard;
    private F scaleHelper = new F();
    private LoadBitmap loadBitmap = new LoadBitmap();


    void draw_mode(Canvas canvas) {

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);

        // Centres the buttons horizontally: on a 1080-wide screen x = 540 minus half the menubar
        // width.
        x = ((AnimatedView.screenW / 2) - ((LoadBitmap.menubar.getWidth()) / 2));
        y = ((AnimatedView.screenH / 3) - F.w_f(75));

        btn_h = LoadBitmap.menubar.getHeight();
        btn_w = LoadBitmap.menubar.getWidth();

        // Fills the whole screen black so nothing from the previous page shows through.
        canvas.drawRect(0, 0, AnimatedView.screenW, AnimatedView.screenH, paint);
        easy = new Rect((int) x, (int) y, (int) (x + btn_w), (int) (y + btn_h));
        // Each button sits its own height plus F.w_f(50) below the one above; hard adds twice both
        // amounts.
        medium = new Rect((int) x, (int) (y + btn_h + F.w_f(50)), (int) (x + btn_w), (int) ((y + btn_h + F.w_f(50)) + btn_h));
        hard = new Rect((int) x, (int) ((y + (btn_h * 2) + F.w_f(100))), (int) (x + btn_w), (int) ((y + (btn_h * 2)) + F.w_f(100) + btn_h));
        canvas.drawBitmap(LoadBitmap.menubar, x, y, paint);
        canvas.drawBitmap(LoadBitmap.menubar, x, (y + btn_h + F.w_f(50)), paint);
        canvas.drawBitmap(LoadBitmap.menubar, x, (y + (btn_h * 2) + F.w_f(100)), paint);


        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
        paint2.setSubpixelText(true);
        paint2.setTypeface(MainActivity.hometext);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(F.w_f(2));
        paint2.setColor(AnimatedView.ctx.getResources().getColor(R.color.white));


        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);
        paint1.setSubpixelText(true);
        paint1.setTypeface(MainActivity.hometext);
        paint1.setColor(AnimatedView.ctx.getResources().getColor(R.color.strokeColor));

        // Each name is drawn as a white outline, then filled, centred on its button.
        paint1.setTextSize(btn_h / 2);
        paint2.setTextSize(btn_h / 2);
        int[] names = {R.string.easy, R.string.medium, R.string.hard};
        Rect[] buttons = {easy, medium, hard};
        for (int i = 0; i < 3; i++) {
            String name = AnimatedView.ctx.getString(names[i]);
            // Width is measured with paint1 only; paint2 shares its size and typeface, so the
            // outline and fill line up.
            float textX = buttons[i].exactCenterX() - paint1.measureText(name) / 2;
            // ascent is negative and descent positive, so subtracting half their sum centres the
            // text: with ascent -30 and descent 8 the baseline sits 11 below the centre.
            float textY = buttons[i].exactCenterY() - (paint1.ascent() + paint1.descent()) / 2;
            canvas.drawText(name, textX, textY, paint2);
            canvas.drawText(name, textX, textY, paint1);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int curr_x = (int) event.getX();
                int curr_y = (int) event.getY();
                // Every touch-down goes to both Add_Draw handlers, whether or not it lands on a
                // button.
                Add_Draw.AddClick(curr_x, curr_y);
                Add_Draw.AddClick1(curr_x, curr_y);
                break;
            }
            case MotionEvent.ACTION_UP: {
                int upX = (int) event.getX();
                int upY = (int) event.getY();

                // Decided on release, using the rectangles from the last draw_mode call.
                if (easy.contains(upX, upY)) {
                    isEasy = true;
                    isMedium = false;
                    isHard = false;


                    // Requests a level reset and moves to the level page; the same three steps
                    // follow each choice.
                    AnimatedView.resetGameLevel=true;
                    AnimatedView.isPageLevel = true;
                    HomePage.selectmode = false;
                }
                if (medium.contains(upX, upY)) {
                    isEasy = false;
                    isMedium = true;
                    isHard = false;

                    r_size=9;
                    c_size=10;

                    AnimatedView.resetGameLevel=true;
                    AnimatedView.isPageLevel = true;
                    HomePage.selectmode = false;
                }
                if (hard.contains(upX, upY)) {
                    isEasy = false;
                    isMedium = false;
                    isHard = true;
                    r_size=16;
                    c_size=16;

                    AnimatedView.resetGameLevel=true;
                    AnimatedView.isPageLevel = true;
                    HomePage.selectmode = false;
                }
            }
        }
        return true;
    }
}
