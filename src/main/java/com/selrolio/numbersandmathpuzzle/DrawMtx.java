/*
 * Runs one round of a tile arithmetic puzzle: twelve distinct random numbers from 1 to 50 in a 3
 * by 4 grid, a target number, four operator tiles below the grid, a score line, and time and score
 * booster boxes placed on grid tiles. draw() is called once per frame; it lays out every tile and
 * rebuilds the rect and operatorrect hit boxes that onTouchEvent tests, so draw must run at least
 * once before touches are handled. Taps alternate tile, operator, tile, with tilesSinceOperator as
 * the gate, and each accepted tile folds into result. When result equals the target, draw adds to
 * the static score, updates HighScore, clears the round and calls animatedView.resetGameLevel().
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

public class DrawMtx {
    /**
     * Position of the tile being drawn, rewritten for every grid and operator tile in each frame.
     */
    private float tileX, tileY;
    /**
     * x is the left edge of the grid, computed once in the constructor to center four columns;
     * gap, topOffset and panelOffset push the grid and the result panel down the screen.
     */
    private float x, gap, rowgap, colgap, topOffset, panelOffset;
    /**
     * valueholder1 keeps the first tile taken in the expression and valueholder2 the latest one;
     * tilesSinceOperator is 0 while a number may be tapped and 1 once a tile has been taken after
     * the last operator.
     */
    private int col, row, downx, downy, upx, upy, rnd, tileIndex,
            valueholder1, showtime,
            valueholder2, tilesSinceOperator,
            noToSolve, result;
    private Paint clearPaint,  timercolor, colorofnumbers,
            operatorcolor, notofindcolor, redpaint, scorecolor, resultcolor;


    /**
     * Static, so the score and best score are shared by every instance.
     */
    public static int score, HighScore;
    // Extra seconds granted by the time box
    public static int extraTime;


    /**
     * addition, minus, multiply and division mark the pending operator, and at most one is true
     * after any operator tap. blockchecker becomes true once a tile is taken and unlocks the
     * operators and the shadows. When resultTofound, nosolved or timeandscore is false, the next
     * draw deals new numbers, a new target or new box positions.
     */
    private boolean addition, minus, multiply, division, btouch,
            boperationtouch, blockchecker, refreshchecker, resultTofound,
            nosolved,
            division_successful, timeBoosterUsed, scoreBoosterUsed;
    /**
     * Scratch bounds copied from the tile just taken before being stored in touchedrect.
     */
    private float leftofblocked, rightofblocked, topofblocked, bottomofblocked;
    private AnimatedView animatedView;
    /**
     * Bounds of the tiles taken so far, drawn with a shadow; cleared by refresh and when a round
     * ends.
     */
    private ArrayList<RectF> touchedrect;
    /**
     * Booster counters: raised when a booster box is used and lowered again if refresh cancels it
     * in the same attempt.
     */
    public static int timebooster, scorebooster;

    private Paint textpaint;
    /**
     * Dealt values in row-major tile order; draw and onTouchEvent both read them with the tile
     * index 0..11.
     */
    private ArrayList<Integer> numbers;

    /**
     * Builds the paints and the fixed 12-slot arrays and fixes the grid layout. It reads
     * LoadBitmap.tilebitmap, AnimatedView.screenW and AnimatedView.ctx, so those must be set
     * first. It deals no numbers: resultTofound and nosolved start false, so the first draw deals
     * the tiles and the target.
     */
    public DrawMtx(AnimatedView animatedView) {
        this.animatedView = animatedView;
        topOffset = F.h_f(80);
        panelOffset = F.h_f(120);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setFilterBitmap(true);
        clearPaint.setTextSize(AnimatedView.screenW/20f);
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAlpha(200);

        redpaint = new Paint();
        redpaint.setAntiAlias(true);
        redpaint.setFilterBitmap(true);
        redpaint.setColor(Color.WHITE);
        redpaint.setAlpha(250);

        scorecolor = new Paint();
        scorecolor.setAntiAlias(true);
        scorecolor.setFilterBitmap(true);
        scorecolor.setColor(Color.WHITE);
        scorecolor.setTextSize(F.w_f(35));

        resultcolor = new Paint();
        resultcolor.setAntiAlias(true);
        resultcolor.setFilterBitmap(true);
        resultcolor.setColor(Color.WHITE);
        resultcolor.setTextSize(F.w_f(35));

        timercolor = new Paint();
        timercolor.setAntiAlias(true);
        timercolor.setFilterBitmap(true);
        timercolor.setColor(AnimatedView.ctx.getResources().getColor(
                R.color.white));
        timercolor.setTextSize(F.w_f(30));
        timercolor.setStyle(Paint.Style.STROKE);
        timercolor.setStrokeWidth(1f);
        timercolor.setSubpixelText(true);

        colorofnumbers = new Paint();
        colorofnumbers.setAntiAlias(true);
        colorofnumbers.setFilterBitmap(true);
        colorofnumbers.setTextSize(F.w_f(30));
        colorofnumbers.setSubpixelText(true);

        operatorcolor = new Paint();
        operatorcolor.setAntiAlias(true);
        operatorcolor.setFilterBitmap(true);
        operatorcolor.setColor(Color.BLACK);
        operatorcolor.setAlpha(150);

        textpaint = new Paint();
        textpaint.setAntiAlias(true);
        textpaint.setFilterBitmap(true);
        textpaint.setColor(Color.WHITE);
        textpaint.setTextSize(F.w_f(15));

        notofindcolor = new Paint();
        notofindcolor.setAntiAlias(true);
        notofindcolor.setFilterBitmap(true);
        notofindcolor.setColor(Color.WHITE);
        notofindcolor.setTextSize(F.w_f(60));

        numbers = new ArrayList<Integer>();
        touchedrect = new ArrayList<RectF>();
        random = new Random();
        random1 = new Random();
        random2 = new Random();
        random3 = new Random();

        valueholder = new int[12];
        rect = new RectF[12];
        referesh = new RectF();
        doublescore = new RectF();
        increasetime = new RectF();
        xpos = new Float[12];
        ypos = new Float[12];
        number = new int[12];
        operator = new Float[4];
        operatorrect = new RectF[4];
        blockholder = new int[12];
        for (int i = 0; i < 12; i++) {
            blockholder[i] = 0;
        }

        tilebitmap = LoadBitmap.tilebitmap;

        gap = F.h_f(500);
        rowgap = F.w_f(10);
        colgap = F.w_f(10);

        col = 4;
        row = 3;
        // Centers four tiles plus their gaps. Example: screen width 480, tile width 100 and rowgap
        // 10 give (480 - 4 * 110) / 2 = 20.
        x = (AnimatedView.screenW - (col * (LoadBitmap.tilebitmap
                .getWidth() + rowgap))) / 2;
    }

    /**
     * xpos and ypos hold the last drawn tile positions; blockholder holds 1 for each tile already
     * taken this attempt and 0 for a free one.
     */
    private Random random, random1, random2, random3;
    private Float[] xpos, ypos, operator;
    private int[] valueholder, number, blockholder;

    private RectF[] rect, operatorrect;

    /**
     * Deals 12 values from 1 to 50 and redraws any value already in numbers, so the values it adds
     * differ from every earlier entry. Since 50 values exist for 12 slots, the retry loop ends.
     * Index 0 is not checked because the list is expected to be empty when a deal starts. Each
     * value goes into number[] and is appended to numbers.
     */
    private void GenerateNo_OnButtons() {
        for (int index = 0; index < 12; index++) {
            rnd = random.nextInt(50) + 1;
            if (index != 0) {
                while (numbers.contains(rnd)) {
                    rnd = random.nextInt(50) + 1;
                }
                number[index] = rnd;
                numbers.add(number[index]);
            } else {
                number[0] = rnd;
                numbers.add(number[0]);
            }
        }
    }

    /**
     * Raises HighScore when the current score reaches or passes it. saveState runs on every call,
     * even when the best score is unchanged, and the cast needs AnimatedView.ctx to be a
     * MainActivity.
     */
    public void Highest_Score() {
        if (HighScore <= score) {
            HighScore = score;

        }
        ((MainActivity) AnimatedView.ctx).saveState();
    }

    /**
     * Draws the target once for each entry in numbers, and only the last draw is kept, so the
     * result is one value from 1 to 50. On an empty list the loop never runs and noToSolve keeps
     * its old value, which is why draw calls this only after the tiles have been dealt.
     */
    private void GenerateNo_ToSolve() {
        for (int index = 0; index < numbers.size(); index++) {
            noToSolve = random1.nextInt(50) + 1;
        }
    }

    /**
     * Emptying numbers lets the next deal start fresh; emptying touchedrect removes the shadows of
     * taken tiles.
     */
    private void clearButtonNoList() {

        numbers.clear();
        touchedrect.clear();

    }

    private Bitmap tilebitmap;
    /**
     * referesh is the hit box of the refresh icon and is rebuilt every frame to match where the
     * icon is drawn.
     */
    private RectF referesh, doublescore, increasetime;
    private boolean timeandscore;
    /**
     * tilesTaken counts the tiles used in this attempt (at most 12); scoreMultiplier is 1, or 2
     * while the score booster is active; the box indices are recorded during draw and read on
     * touch.
     */
    private int timeBoxRow, timeBoxColumn, operatorTaps = 0, tilesTaken = 0,
            scoreMultiplier = 1, scoreBoxRow, scoreBoxColumn, scoreBoxIndex,
            timeBoxIndex;

    /**
     * The time box goes in row 0 and the score box in row 2, so they never share a tile, and each
     * uses column 0, 1 or 2, so column 3 never holds a box.
     */
    private void increase_time_and_score() {

        timeBoxRow = 0;
        timeBoxColumn = random2.nextInt(3);
        scoreBoxRow = 2;
        scoreBoxColumn = random3.nextInt(3);
    }

    private void resetTileIndex() {
        tileIndex = -1;
    }

    /**
     * Starts a new round: the booster flags, operands, counters, operator flags and taken-tile
     * marks go back to their starting values, and the dealt lists are emptied. Both deal flags are
     * left false, so the next draw deals again.
     */
    public void reset() {

        scoreBoosterUsed = false;
        timeBoosterUsed = false;
        resultTofound = false;
        nosolved = false;
        clearButtonNoList();

        GenerateNo_ToSolve();
        GenerateNo_OnButtons();

        increase_time_and_score();
        result = 0;
        valueholder1 = 0;
        valueholder2 = 0;
        operatorTaps = 0;
        tilesTaken = 0;
        tilesSinceOperator = 0;
        timeandscore = false;
        scoreMultiplier = 1;
        extraTime = 0;

        btouch = false;
        boperationtouch = false;
        addition = false;
        minus = false;
        multiply = false;
        division = false;
        blockchecker = false;
        resultTofound = false;
        nosolved = false;
        division_successful = false;
        timeandscore = false;
        for (int i = 0; i < 12; i++) {
            blockholder[i] = 0;
        }
    }

    public void draw(Canvas canvas) {

        {
            // Restarting tileIndex at -1 each frame makes the first tileIndex++ in the grid loop
            // yield 0, so the 12 tiles map to indices 0..11 in row-major order. Without it the
            // index runs past the 12-slot arrays on the next frame.
            resetTileIndex();
            {
                {

                    // Typefaces are set again on every frame from MainActivity.levelCompletetext,
                    // so a font set there after construction still takes effect.
                    clearPaint.setTypeface(MainActivity.levelCompletetext);
                    timercolor.setTypeface(MainActivity.levelCompletetext);
                    operatorcolor
                            .setTypeface(MainActivity.levelCompletetext);
                    textpaint.setTypeface(MainActivity.levelCompletetext);
                    colorofnumbers
                            .setTypeface(MainActivity.levelCompletetext);
                    notofindcolor.setTypeface(MainActivity.levelCompletetext);
                    scorecolor.setTypeface(MainActivity.levelCompletetext);
                    resultcolor.setTypeface(MainActivity.levelCompletetext);

                    canvas.drawBitmap(LoadBitmap.operationbox,
                            (AnimatedView.screenW - LoadBitmap.operationbox
                                    .getWidth()) / 2f,
                            F.h_f(100) + panelOffset,
                            clearPaint);

                    canvas.drawBitmap(LoadBitmap.clock,
                            AnimatedView.screenW - F.w_f(30)
                                    - LoadBitmap.clock.getWidth(),
                            F.h_f(100), null);

                    // Rebuilt each frame with the same coordinates as the icon drawn below, so the
                    // touch test matches what is shown.
                    referesh.set(F.w_f(360),
                            F.h_f(108) + panelOffset,
                            F.w_f(360)
                                    + LoadBitmap.referesh.getWidth(),
                            F.h_f(108) + panelOffset
                                    + LoadBitmap.referesh.getHeight());

                    // refreshchecker is true only from a press on refresh until the finger lifts,
                    // so the icon is hidden while it is held down.
                    if (!refreshchecker) {
                        canvas.drawBitmap(LoadBitmap.referesh,
                                F.w_f(360),
                                F.h_f(108) + panelOffset,
                                null);
                    }
                    // The s and t markers stay on screen while the score or time booster is active
                    // in this attempt.
                    if (scoreBoosterUsed == true) {
                        canvas.drawBitmap(LoadBitmap.s,
                                (AnimatedView.screenW - LoadBitmap.s
                                        .getWidth()) / 2f
                                        - F.w_f(90),
                                F.h_f(247), null);
                    }
                    if (timeBoosterUsed == true) {
                        canvas.drawBitmap(LoadBitmap.t,
                                (AnimatedView.screenW - LoadBitmap.t
                                        .getWidth()) / 2f
                                        + F.w_f(100),
                                F.h_f(247), null);
                    }

                    // Three rows of four tiles; tileIndex runs 0..11 in the same order as numbers,
                    // rect and blockholder.
                    for (int i = 0; i < row; i++) {
                        for (int j = 0; j < col; j++) {

                            tileIndex++;
                            // Columns step by tile width plus rowgap, and rows step by tile width
                            // plus colgap. With x 20, width 100 and gap 10, column 2 starts at 2 *
                            // 110 + 20 = 240.
                            tileX = j * (tilebitmap.getWidth() + rowgap) + x;
                            tileY = i * (tilebitmap.getWidth() + colgap)
                                    + (gap / 2) + topOffset;

                            xpos[tileIndex] = tileX;
                            ypos[tileIndex] = tileY;
                            canvas.drawBitmap(tilebitmap, tileX, tileY,
                                    clearPaint);
                            // The hit box is allocated anew every frame and matches the tile
                            // bitmap bounds.
                            createTouchRect(tileIndex, xpos[tileIndex],
                                    ypos[tileIndex]);

                            // This runs on the first tile of a frame, before
                            // numbers.get(tileIndex) below, so an emptied list is refilled before
                            // any index is read. A solved round clears the list and resets this
                            // flag, so the next frame deals new numbers.
                            if (resultTofound == false) {
                                resultTofound = true;
                                GenerateNo_OnButtons();
                            }

                            // The target is dealt on the first tile, right after the tiles when
                            // both flags are false, so the loop in GenerateNo_ToSolve runs over a
                            // filled list.
                            if (nosolved == false) {
                                nosolved = true;
                                GenerateNo_ToSolve();
                            }
                            // A target equal to a dealt number is redrawn. The check repeats for
                            // every tile on every frame, so a redraw that lands on a tile already
                            // passed is caught on the next frame.
                            if (noToSolve == numbers.get(tileIndex)) {
                                GenerateNo_ToSolve();
                            }
                            // Box columns are drawn once per round; the win path clears
                            // timeandscore so the next round moves them.
                            if (timeandscore == false) {
                                timeandscore = true;

                                increase_time_and_score();
                            }
                            // scoreBoxIndex and timeBoxIndex are recomputed every frame from the
                            // chosen row and column, and onTouchEvent uses them to pick the box
                            // tiles out of rect.
                            if (i == scoreBoxRow && j == scoreBoxColumn) {
                                scoreBoxIndex = tileIndex;
                                System.out
                                        .println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"
                                                + scoreBoxIndex);
                                canvas.drawBitmap(LoadBitmap.scorebox, j
                                                * (tilebitmap.getWidth() + rowgap)
                                                + x,
                                        i * (tilebitmap.getWidth() + colgap)
                                                + (gap / 2) + topOffset, clearPaint);
                            }
                            if (i == timeBoxRow && j == timeBoxColumn) {
                                timeBoxIndex = tileIndex;
                                System.out
                                        .println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbb"
                                                + timeBoxIndex);
                                canvas.drawBitmap(LoadBitmap.timebox, tileX,
                                        tileY, null);
                            }

                            // The number is drawn after the box overlays so it stays on top. It is
                            // centered horizontally on the tile, and the baseline sits near the
                            // tile's vertical middle.
                            canvas.drawText(
                                    " " + String.valueOf(numbers.get(tileIndex)),
                                    tileX
                                            + ((tilebitmap.getWidth() - rowgap) / 2)
                                            - (timercolor.measureText(" "
                                            + String.valueOf(numbers
                                            .get(tileIndex))) / 2),
                                    tileY
                                            + ((tilebitmap.getHeight() + colgap) / 2),
                                    resultcolor);



                        }

                    }
                    // The operator row sits one row below the last grid row, at row offset 3, with
                    // the same column spacing.
                    for (int i = 0; i < operator.length; i++) {

                        tileX = (i * (tilebitmap.getWidth() + rowgap) + x);
                        tileY = ((tilebitmap.getWidth() + colgap) * 3)
                                + (gap / 2) + topOffset;

                        // These writes reuse slots 0..3 of xpos and ypos, so after this loop those
                        // slots hold operator positions, not grid positions.
                        xpos[i] = tileX;
                        ypos[i] = tileY;
                        canvas.drawBitmap(tilebitmap, tileX, tileY, clearPaint);

                        createOperatorRect(i, xpos[i], ypos[i]);
                    }

                    // The glyph order fixes the index meaning shared with onTouchEvent: 0 plus, 1
                    // minus, 2 multiply, 3 division.
                    canvas.drawBitmap(
                            LoadBitmap.plus,
                            (0 * (tilebitmap.getWidth() + rowgap)) + x
                                    + (tilebitmap.getWidth() / 2)
                                    - (LoadBitmap.plus.getWidth() / 2),
                            ((tilebitmap.getWidth() + colgap) * 3) + (gap / 2)
                                    + topOffset + (tilebitmap.getHeight() / 2)
                                    - (LoadBitmap.plus.getHeight() / 2),
                            clearPaint);
                    canvas.drawBitmap(
                            LoadBitmap.minus,
                            (1 * (tilebitmap.getWidth() + rowgap)) + x
                                    + (tilebitmap.getWidth() / 2)
                                    - (LoadBitmap.minus.getWidth() / 2),
                            ((tilebitmap.getWidth() + colgap) * 3)
                                    + (gap / 2)
                                    + topOffset
                                    + (tilebitmap.getHeight() / 2)
                                    - (LoadBitmap.minus.getHeight() / 2),
                            clearPaint);
                    canvas.drawBitmap(
                            LoadBitmap.multiply,
                            (2 * (tilebitmap.getWidth() + rowgap)) + x
                                    + (tilebitmap.getWidth() / 2)
                                    - (LoadBitmap.multiply.getWidth() / 2),
                            ((tilebitmap.getWidth() + colgap) * 3) + (gap / 2)
                                    + topOffset + (tilebitmap.getHeight() / 2)
                                    - (LoadBitmap.multiply.getHeight() / 2),
                            clearPaint);
                    canvas.drawBitmap(
                            LoadBitmap.division,
                            (3 * (tilebitmap.getWidth() + rowgap)) + x
                                    + (tilebitmap.getWidth() / 2)
                                    - (LoadBitmap.division.getWidth() / 2),
                            ((tilebitmap.getWidth() + colgap) * 3) + (gap / 2)
                                    + topOffset + (tilebitmap.getHeight() / 2)
                                    - (LoadBitmap.division.getHeight() / 2),
                            clearPaint);
                    // Shadows mark each taken tile, offset one scaled unit up and left.
                    if (blockchecker == true) {

                        for (int i = 0; i < touchedrect.size(); i++) {
                            canvas.drawBitmap(LoadBitmap.shadow, touchedrect
                                            .get(i).left - F.w_f(1),
                                    touchedrect.get(i).top - F.h_f(1),
                                    clearPaint);
                        }
                    }

                    // The running result is drawn centered in the operation box, and the target is
                    // drawn above it.
                    canvas.drawText(
                            "" + result,
                            (((AnimatedView.screenW - LoadBitmap.operationbox
                                    .getWidth()) / 2f)
                                    - (clearPaint.measureText(" " + result) / 2))
                                    + (LoadBitmap.operationbox.getWidth() / 2),
                            F.h_f(110)
                                    + (LoadBitmap.operationbox.getHeight() / 2)
                                    + panelOffset, resultcolor);

                    canvas.drawText(
                            "" + noToSolve,
                            (((AnimatedView.screenW - LoadBitmap.operationbox
                                    .getWidth()) / 2f)
                                    - (timercolor.measureText(" " + noToSolve) / 2))
                                    + (LoadBitmap.operationbox.getWidth() / 2),
                            F.h_f(90) + panelOffset,
                            notofindcolor);

                    // noToSolve is at least 1 once dealt, so the starting result of 0 never counts
                    // as a win. The check runs every frame, so a win registers on the frame after
                    // the tile that reaches the target.
                    if (result == noToSolve) {
                        scoreBoosterUsed = false;
                        timeBoosterUsed = false;

                        // The multiplier applies to the whole new total. Example: score 10, target
                        // 20, booster active gives 2 * (10 + 20) = 60; without it, 30.
                        score = scoreMultiplier * (score + noToSolve);
                        Highest_Score();
                        // Clearing these flags together with the lists makes the next draw deal
                        // new tiles and a new target.
                        resultTofound = false;
                        nosolved = false;
                        clearButtonNoList();

                        result = 0;
                        operatorTaps = 0;
                        tilesTaken = 0;
                        tilesSinceOperator = 0;
                        timeandscore = false;
                        scoreMultiplier = 1;
                        extraTime = 0;

                        for (int i = 0; i < blockholder.length; i++) {
                            blockholder[i] = 0;
                        }
                        animatedView.resetGameLevel();
                    }

                    // Drawn each frame from the static score, so changes made during the win step
                    // above show at once.
                    canvas.drawText("SCORE: " + score, F
                                    .w_f(30), F.h_f(100)
                                    + LoadBitmap.referesh.getHeight() / 2,
                            scorecolor);

                    // The touch marker appears for exactly one frame after an accepted tile tap,
                    // because btouch is cleared as soon as it is drawn.
                    if (btouch == true) {
                        btouch = false;
                        canvas.drawBitmap(LoadBitmap.touch, downx, downy,
                                clearPaint);
                    }

                    // The pending operator tile gets the o overlay; the flag clears once a tile is
                    // applied with it.
                    if (addition)
                        canvas.drawBitmap(LoadBitmap.o,
                                operatorrect[0].left - F.h_f(1),
                                operatorrect[0].top - F.w_f(1),
                                clearPaint);
                    if (minus)
                        canvas.drawBitmap(LoadBitmap.o,
                                operatorrect[1].left - F.h_f(1),
                                operatorrect[1].top - F.w_f(1),
                                clearPaint);
                    if (multiply)
                        canvas.drawBitmap(LoadBitmap.o,
                                operatorrect[2].left - F.h_f(1),
                                operatorrect[2].top - F.w_f(1),
                                clearPaint);
                    if (division)
                        canvas.drawBitmap(LoadBitmap.o,
                                operatorrect[3].left - F.h_f(1),
                                operatorrect[3].top - F.w_f(1),
                                clearPaint);
                }
            }
        }
    }

    /**
     * Stores the screen bounds of grid tile i for the touch test; index i must be 0..11.
     */
    private void createTouchRect(int i, float tempx, float tempy) {
        rect[i] = new RectF(tempx, tempy,
                (tempx + tilebitmap.getWidth()), tempy
                + tilebitmap.getHeight());
    }

    /**
     * Same as createTouchRect but for the four operator tiles, index 0..3.
     */
    private void createOperatorRect(int i, float tempx, float tempy) {
        operatorrect[i] = new RectF(tempx, tempy,
                (tempx + tilebitmap.getWidth()), tempy
                + tilebitmap.getHeight());
    }

    /**
     * Only ACTION_DOWN changes the game. It checks refresh first, then the grid tiles, then the
     * operators, all against the hit boxes from the last draw. Position is truncated to whole
     * pixels before the tests.
     */
    public void onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                downx = (int) event.getX();
                downy = (int) event.getY();

                // Refresh undoes the current expression but keeps the dealt numbers and the
                // target. A booster used in this attempt is handed back by reversing the increment
                // made when its box was tapped, and its effect ends.
                if (referesh.contains(downx, downy)) {

                    if (scoreBoosterUsed == true) {
                        scoreBoosterUsed = false;
                        scorebooster--;
                        scoreMultiplier = 1;
                    }
                    if (timeBoosterUsed == true) {
                        timeBoosterUsed = false;
                        timebooster--;
                        extraTime = 0;
                    }
                    // Hides the refresh icon until ACTION_UP sets the flag back.
                    refreshchecker = true;

                    touchedrect.clear();
                    // Operators wait again for a first tile.
                    blockchecker = false;
                    tilesTaken = 0;
                    result = 0;
                    valueholder1 = 0;
                    valueholder2 = 0;
                    tilesSinceOperator = 0;
                    operatorTaps = 0;
                    addition = false;
                    minus = false;
                    multiply = false;
                    division = false;

                    for (int i = 0; i < 12; i++) {
                        blockholder[i] = 0;
                    }
                }

                // Every grid tile under the finger is tested; the tiles do not overlap, so at most
                // one matches.
                for (int i = 0; i < rect.length; i++) {

                    if (rect[i].contains(downx, downy)) {

                        // These booster checks run before the free-tile test and do not look at
                        // blockholder. They fire whenever a number is expected and the booster is
                        // not in use yet.
                        if (rect[scoreBoxIndex].contains(downx, downy)
                                && tilesSinceOperator == 0 && !scoreBoosterUsed) {
                            // The doubled multiplier is used only when the round is won. The same
                            // tap can also take the box tile's number if the checks below pass.
                            scoreMultiplier = 2;
                            scoreBoosterUsed = true;
                            scorebooster++;
                        }
                        if (rect[timeBoxIndex].contains(downx, downy)
                                && tilesSinceOperator == 0 && !timeBoosterUsed) {
                            System.out
                                    .println("helooooooooooooooooooooooooooooooooooooooooooooooo");
                            // Holds at 20 for the rest of the attempt; a win or refresh puts it
                            // back to 0.
                            extraTime = 20;
                            timeBoosterUsed = true;
                            timebooster++;
                        }

                        // A tile is taken only when all of these hold. A number is expected
                        // (tilesSinceOperator is 0, at the start or right after an operator).
                        // The tile is still free (blockholder 0). Fewer than 12 tiles are taken.
                        // Its value differs from both held operands. Tile numbers are distinct, so
                        // an equal value means the same tile.
                        if (valueholder1 != numbers.get(i)
                                && valueholder2 != numbers.get(i)
                                && tilesSinceOperator == 0 && tilesTaken <= 11
                                && blockholder[i] == 0
                                && division_successful == false) {
                            // The first tile of an expression only sets the starting operand.
                            // result shows that value at once, and operatorTaps stays 0 until an
                            // operator is tapped.
                            if (operatorTaps == 0) {
                                valueholder1 = numbers.get(i);

                                result = valueholder1;
                                blockchecker = true;
                                leftofblocked = rect[i].left;
                                rightofblocked = rect[i].right;
                                topofblocked = rect[i].top;
                                bottomofblocked = rect[i].bottom;

                                touchedrect.add(new RectF(leftofblocked,
                                        topofblocked, rightofblocked,
                                        bottomofblocked));

                                tilesTaken++;
                                tilesSinceOperator++;
                                blockholder[i] = 1;
                            }
                            if (addition) {
                                // On the first operator tap both stored operands are combined; on
                                // later taps the tile is applied to the running result. Example: 12,
                                // +, 30 gives 42; then +, 5 gives 47.
                                if (operatorTaps == 1) {
                                    result = 0;
                                    valueholder2 = numbers.get(i);
                                    result = (result + valueholder1 + valueholder2);
                                } else {
                                    valueholder2 = numbers.get(i);
                                    result = result + valueholder2;
                                }
                                blockchecker = true;
                                leftofblocked = rect[i].left;
                                rightofblocked = rect[i].right;
                                topofblocked = rect[i].top;
                                bottomofblocked = rect[i].bottom;

                                touchedrect.add(new RectF(leftofblocked,
                                        topofblocked, rightofblocked,
                                        bottomofblocked));

                                tilesTaken++;
                                tilesSinceOperator++;
                                addition = false;
                                blockholder[i] = 1;
                            }
                            // Subtraction keeps the absolute difference, so order does not matter.
                            // Example: 12, -, 30 gives 18; then -, 5 gives |5 - 18| = 13.
                            if (minus) {
                                if (operatorTaps == 1) {
                                    result = 0;
                                    valueholder2 = numbers.get(i);

                                    // Because result already equals valueholder1 after the first
                                    // tile, this formula and the else formula give the same
                                    // number. That also makes tapping two operators in a row,
                                    // which pushes operatorTaps past 1, harmless.
                                    result = ((valueholder1 - valueholder2) - result);
                                    if (result < 0) {
                                        result = result * -1;
                                    }
                                } else {
                                    valueholder2 = numbers.get(i);

                                    result = (valueholder2 - result);
                                    if (result < 0) {
                                        result = result * -1;
                                    }
                                }
                                blockchecker = true;
                                leftofblocked = rect[i].left;
                                rightofblocked = rect[i].right;
                                topofblocked = rect[i].top;
                                bottomofblocked = rect[i].bottom;

                                touchedrect.add(new RectF(leftofblocked,
                                        topofblocked, rightofblocked,
                                        bottomofblocked));

                                tilesTaken++;
                                tilesSinceOperator++;
                                minus = false;
                                blockholder[i] = 1;
                            }
                            // Multiplies the new tile into the product. Example: 12, ×, 3 gives
                            // 36; then ×, 5 gives 180.
                            if (multiply) {
                                if (operatorTaps == 1) {
                                    result = 1;
                                    valueholder2 = numbers.get(i);

                                    result = ((valueholder1 * valueholder2) * result);
                                    if (result < 0) {
                                        result = result * -1;
                                    }
                                } else {
                                    valueholder2 = numbers.get(i);

                                    result = (valueholder2 * result);
                                    if (result < 0) {
                                        result = result * -1;
                                    }
                                }
                                multiply = false;
                                blockchecker = true;
                                leftofblocked = rect[i].left;
                                rightofblocked = rect[i].right;
                                topofblocked = rect[i].top;
                                bottomofblocked = rect[i].bottom;

                                touchedrect.add(new RectF(leftofblocked,
                                        topofblocked, rightofblocked,
                                        bottomofblocked));
                                tilesTaken++;
                                tilesSinceOperator++;
                                blockholder[i] = 1;
                            }
                            // Division is accepted only when one number evenly divides the other,
                            // and the larger is always divided by the smaller. Example: 6, ÷, 30
                            // gives 5, while 12, ÷, 5 is refused.
                            if (division) {

                                // division_successful is true only between the checks and the
                                // branch below, and is cleared again before the tap ends, so the
                                // gate in the tile test stays open for the next tap.
                                division_successful = false;
                                // Tile numbers are distinct, so the two operands are never equal
                                // here and at most one branch can match.
                                if (operatorTaps == 1) {
                                    valueholder2 = numbers.get(i);
                                    if (valueholder1 > valueholder2
                                            && (valueholder1 % valueholder2) == 0) {
                                        result = valueholder1 / valueholder2;
                                        division_successful = true;
                                    }
                                    if (valueholder2 > valueholder1
                                            && (valueholder2 % valueholder1) == 0) {
                                        result = valueholder2;
                                        result = result / valueholder1;
                                        division_successful = true;
                                    }
                                } else {
                                    valueholder2 = numbers.get(i);
                                    // result may equal the tile value here, or be 0 after a
                                    // subtraction. Neither branch matches then, and the tap is
                                    // refused.
                                    if (result > valueholder2
                                            && (result % valueholder2) == 0) {
                                        result = result / valueholder2;
                                        division_successful = true;
                                    } else if (result != 0 && result < valueholder2
                                            && (valueholder2 % result) == 0) {
                                        result = valueholder2 / result;
                                        division_successful = true;
                                    }
                                }
                                // Only a successful division takes the tile and clears the pending
                                // operator. After a refusal, division stays selected so another
                                // tile can be tried.
                                if (division_successful) {
                                    division_successful = false;

                                    blockchecker = true;
                                    leftofblocked = rect[i].left;
                                    rightofblocked = rect[i].right;
                                    topofblocked = rect[i].top;
                                    bottomofblocked = rect[i].bottom;
                                    touchedrect.add(new RectF(leftofblocked,
                                            topofblocked, rightofblocked,
                                            bottomofblocked));
                                    tilesTaken++;
                                    tilesSinceOperator++;
                                    division = false;
                                    blockholder[i] = 1;
                                } else {
                                    // Clearing valueholder2 stops the operand check above from
                                    // blocking the refused tile later; the previously taken tile
                                    // is still blocked by blockholder.
                                    valueholder2 = 0;
                                }
                            }
                            // Set only for taps that passed the gate, so the marker shows for
                            // accepted tiles even when a refused division leaves the tile untaken.
                            btouch = true;
                        }

                    }

                }
                // Operators are accepted only after at least one tile is taken. Each tap bumps
                // operatorTaps and resets tilesSinceOperator, so the next tile is allowed. Tapping
                // another operator replaces a pending one.
                if (operatorrect[0].contains(downx, downy) && blockchecker) {
                    // operatorTaps counts every operator tap, including ones that replace a
                    // pending operator. The tile branches only look at whether it equals 1.
                    operatorTaps++;
                    tilesSinceOperator = 0;

                    addition = true;
                    minus = false;
                    multiply = false;
                    division = false;
                    division_successful = false;

                }
                if (operatorrect[1].contains(downx, downy) && blockchecker) {
                    operatorTaps++;
                    tilesSinceOperator = 0;

                    minus = true;
                    multiply = false;
                    division = false;
                    addition = false;
                    division_successful = false;

                }
                if (operatorrect[2].contains(downx, downy) && blockchecker) {
                    operatorTaps++;
                    tilesSinceOperator = 0;

                    multiply = true;
                    division = false;
                    addition = false;
                    minus = false;
                    division_successful = false;

                }
                if (operatorrect[3].contains(downx, downy) && blockchecker) {
                    operatorTaps++;
                    tilesSinceOperator = 0;

                    division = true;
                    addition = false;
                    minus = false;
                    multiply = false;
                }

                break;
            }
            // Lifting the finger shows the refresh icon again.
            case MotionEvent.ACTION_UP: {
                upx = (int) event.getX();
                upy = (int) event.getY();
                refreshchecker = false;
                break;
            }
            default: {
                break;
            }
        }// switch end
    }// method end
}
