package com.selrolio.numbersandmathpuzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's one View. The static flags choose the page that is drawn and gets the touches: the
 * exit page over everything, then the home page, the mode page, the level page and the game with
 * its overlays. The pages read and set the same flags. It keeps redrawing while shown.
 */
public class AnimatedView extends View {

    public static Context ctx;
    public static float screenW, screenH, blockW, blockH;
    public static boolean ishomepage = true, isexitpage, isPageLevel, isPlayingMode, islevelCompleted,
            isLevelFailed, backbuttonpress, isTimeGap, isTimeStart, resetGameLevel, soundoff, touch,
            backmove, isMenuBtnPressed, isNextBtnPressed;
    public static int levelno = 1, levelno1 = 1, levelno2 = 1, score, bonus;

    private HomePage homePage;
    private SelectMode selectMode;
    private LevelPage levelPage;
    private DrawMtx drawMtx;
    private Drawtext drawtext;
    private BackPress backPress;
    private LevelComplete levelComplete;
    private LevelFail levelFail;
    private Exitpage exitpage;

    public AnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    /**
     * Bitmaps and pages are sized from the screen, so they are made once its size is known.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        screenW = w;
        screenH = h;
        blockW = screenW / 8;
        blockH = screenH / 8;
        new LoadBitmap().loadBitmap_playMode(ctx);
        homePage = new HomePage();
        selectMode = new SelectMode();
        levelPage = new LevelPage();
        drawMtx = new DrawMtx(this);
        drawtext = new Drawtext();
        backPress = new BackPress(drawMtx);
        levelComplete = new LevelComplete();
        levelFail = new LevelFail(drawMtx);
        exitpage = new Exitpage();
    }

    /**
     * Called by DrawMtx when the target is reached: shows the level-complete overlay, which also
     * stops Drawtext's clock.
     */
    public void resetGameLevel() {
        islevelCompleted = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (SelectMode.backbtnpress) {
            SelectMode.backbtnpress = false;
            HomePage.selectmode = false;
            ishomepage = true;
        }
        if (isexitpage) {
            exitpage.drawexitbutton(canvas);
        } else if (ishomepage) {
            homePage.homepagedraw(canvas);
        } else if (HomePage.selectmode) {
            selectMode.draw_mode(canvas);
        } else if (isPageLevel) {
            levelPage.Level_Canvas(canvas);
        } else if (isPlayingMode) {
            // A level starts with a fresh round, a fresh clock and both sounds armed.
            if (resetGameLevel) {
                resetGameLevel = false;
                drawMtx.reset();
                isTimeStart = true;
                Drawtext.total_gap = 0;
                Drawtext.total_time = 0;
                Drawtext.ispaused = false;
                LevelFail.LevelFailSound = true;
                LevelComplete.levelCompleteSound = true;
            }
            canvas.drawBitmap(LoadBitmap.homebg, 0, 0, null);
            drawMtx.draw(canvas);
            drawtext.drawTime(canvas);
            if (backbuttonpress) {
                backPress.drawbutton(canvas);
            }
            if (islevelCompleted) {
                levelComplete.onlevelcompleted(canvas);
            }
            if (isLevelFailed) {
                levelFail.drawLevelFailDialog(canvas);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A page that acts on the press sets touch; the rest of that gesture is not handed on.
        if (touch) {
            touch = event.getAction() != MotionEvent.ACTION_UP;
        } else if (isexitpage) {
            exitpage.exittouch(event);
        } else if (ishomepage) {
            homePage.hometouch(event);
        } else if (HomePage.selectmode) {
            selectMode.onTouchEvent(event);
        } else if (isPageLevel) {
            levelPage.onTouchEvent(event);
        } else if (isPlayingMode) {
            if (isLevelFailed) {
                levelFail.onTouchEvent(event);
            } else if (islevelCompleted) {
                levelComplete.onTouchEvent(event);
            } else if (backbuttonpress) {
                backPress.backtouch(event);
            } else {
                drawMtx.onTouchEvent(event);
            }
        }
        return true;
    }
}
