/*
 * Drives the whole game through MainActivity under Robolectric, sending taps and keys to the
 * activity and drawing frames onto an off-screen 480x800 bitmap. The tests then check the pages'
 * static flags, DrawMtx's private fields read by reflection, started intents, dialogs and what the
 * sound pool played. Page state lives in static fields, so start() resets them and the cached
 * sound pool before it builds a new activity, and every test begins on the home page. The helpers
 * build on each other: tap draws a frame before it presses, startLevel walks through the home,
 * mode and level pages, and solve and completeLevel search the dealt tiles for a one-step answer,
 * dealing again when there is none.
 */
package com.selrolio.numbersandmathpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the game as a person would, with taps and keys on a 480x800 screen, and reads what the
 * pages show. The game's state is static, so each test starts from the state of a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GameTest {

    /**
     * start() rebuilds these before each test, and the level-fail test replaces all three when it
     * builds a second activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private AnimatedView game;

    @Before
    public void start() throws Exception {
        // Static flags outlive the activity, so each one the tests depend on is set to its value
        // at a fresh start; without this, a test that ends on a level or on the exit page would
        // leave the next test there.
        AnimatedView.ishomepage = true;
        AnimatedView.isexitpage = AnimatedView.isPageLevel = AnimatedView.isPlayingMode = false;
        AnimatedView.islevelCompleted = AnimatedView.isLevelFailed = AnimatedView.backbuttonpress = false;
        AnimatedView.isTimeGap = AnimatedView.resetGameLevel = AnimatedView.soundoff = AnimatedView.touch = false;
        AnimatedView.levelno = AnimatedView.levelno1 = AnimatedView.levelno2 = 1;
        HomePage.aboutpage = HomePage.selectmode = HomePage.settingpage = HomePage.SettingTouch = false;
        HomePage.hometouch = true;
        SelectMode.isEasy = SelectMode.isMedium = SelectMode.isHard = SelectMode.backbtnpress = false;
        MainActivity.gameLevel = MainActivity.gameLevel1 = MainActivity.gameLevel2 = 0;
        MainActivity.isPausePress = MainActivity.powerpressed = false;
        DrawMtx.score = DrawMtx.HighScore = DrawMtx.timebooster = DrawMtx.scorebooster = 0;
        // Clearing the private pool makes Sound build a new SoundPool on its next play, so
        // played() only sees sounds from the current test.
        Field pool = Sound.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        pool.set(null, null);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // view is laid out and onSizeChanged has built the pages before any tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The game view is the first child of the first child of the content frame; the cast fails
        // if the layout puts anything else there.
        game = (AnimatedView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private void frame() {
        // Each call runs onDraw once on a throwaway bitmap, and that is what moves the game on:
        // Drawtext's clock, DrawMtx's check of the target and the back-to-home step.
        game.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }

    /** A frame is drawn first, as on a device, so the pages' touch areas are those on screen. */
    private void tap(float x, float y) {
        frame();
        press(x, y);
    }

    /** Taps in the game draw no frame between them, so no step short of the last meets the target. */
    private void press(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, float x, float y) {
        // The event goes through the activity's dispatch, as a real touch would, rather than
        // straight to the view, so whatever the activity does with touches runs too.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void key(int code) {
        // A frame is drawn first, as in tap, so the key acts on the page that was last drawn; down
        // and up both go to the activity, which handles the back, power and volume keys.
        frame();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Seconds pass, ten frames a second; the view's redraws take no time of their own. */
    private void pass(int seconds) {
        // Pausing the Choreographer stops its own frame callbacks, so only the frames drawn here
        // run onDraw; each 100 ms of looper time is followed by one frame, e.g. pass(5) gives 50
        // frames over 5 seconds of clock.
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frame();
        }
    }

    /** Play, Easy, level 1, and its first frames. */
    private void startLevel() {
        // Play on the home page, then Easy on the mode page, then the first slot on the level
        // page; the two extra frames let the level's first draws run before any tile is read.
        tap(235, 400);
        tap(240, 240);
        tap(120, 230);
        frame();
        frame();
    }

    private void tile(int index) {
        // Tiles lie in a 4 by 3 grid, 90 pixels apart, starting at (100, 370); index 6 is column 2
        // of row 1, so it is pressed at (280, 460).
        press(100 + 90 * (index % 4), 370 + 90 * (index / 4));
    }

    /** 0 plus, 1 minus, 2 multiply, 3 divide. */
    private void operator(int index) {
        // Operators sit in one row at y 640; index 3, divide, is pressed at x 370.
        press(100 + 90 * index, 640);
    }

    private void refresh() {
        // The tests show this button clears the expression back to 0 and hands back a booster that
        // was taken.
        press(390, 258);
    }

    @SuppressWarnings("unchecked")
    private <T> T read(Object owner, String name) {
        // A Class owner means a static field, read with a null receiver; any other owner is an
        // instance, and its own class must declare the field, since getDeclaredField does not
        // search superclasses.
        try {
            Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of surfacing as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private DrawMtx mtx() {
        // The DrawMtx that onSizeChanged built, read from the view's private field.
        return read(game, "drawMtx");
    }

    /** The twelve numbers on the tiles. */
    private List<Integer> dealt() {
        // Only the first twelve entries are on tiles; any entries past index 11 are not read.
        return this.<List<Integer>>read(mtx(), "numbers").subList(0, 12);
    }

    private int number(int index) {
        return dealt().get(index);
    }

    private int result() {
        return read(mtx(), "result");
    }

    /** The first pair of tiles (a, b), a != b, whose values pass the check. */
    private int[] pair(java.util.function.BiPredicate<Integer, Integer> check) {
        // Ordered pairs are tried row by row, so (a, b) and (b, a) are both tried and the lowest a
        // wins; when no pair passes, the AssertionError lets callers such as dealUntil treat it as
        // no match.
        for (int a = 0; a < 12; a++) {
            for (int b = 0; b < 12; b++) {
                if (a != b && check.test(number(a), number(b))) {
                    return new int[] {a, b};
                }
            }
        }
        throw new AssertionError("no such pair");
    }

    /**
     * Taps a tile, an operator and a tile whose result is the target, the first tile being the
     * given one if it is not -1 (the score box only then), and draws the frame that checks it. The
     * target, or -1 if no such taps exist. A target equal to a tile is dealt anew by the next frame.
     */
    private int solve(int first) {
        // Frames are drawn while the target equals a dealt number, because a later frame deals
        // that target anew; the loop lasts as long as this stays true.
        while (dealt().contains(read(mtx(), "noToSolve"))) {
            frame();
        }
        int target = read(mtx(), "noToSolve");
        int scoreBox = read(mtx(), "scoreBoxIndex");
        for (int a = 0; a < 12; a++) {
            for (int b = 0; b < 12; b++) {
                int x = number(a), y = number(b);
                // The four results the game gives for x op y: the sum, the absolute difference,
                // the product, and the exact quotient in whichever order divides, else -1; e.g. x
                // 4 and y 12 give 16, 8, 48 and 3.
                int[] values = {x + y, Math.abs(x - y), x * y, x % y == 0 ? x / y : y % x == 0 ? y / x : -1};
                for (int op = 0; op < 4; op++) {
                    // The two tiles must differ, b is never the score box, and a is the score box
                    // only when first names it, so the score box is used only when a caller asks
                    // for it.
                    if (a != b && b != scoreBox && (first < 0 ? a != scoreBox : a == first) && values[op] == target) {
                        tile(a);
                        operator(op);
                        tile(b);
                        // This frame is where the game compares the result with the target.
                        frame();
                        return target;
                    }
                }
            }
        }
        // No single operation on two tiles reaches this target.
        return -1;
    }

    /** Deals a new round: pause, Home, level 1 again. */
    private void deal() {
        // Back pauses the level, (134, 550) is Home on the pause page, and startLevel enters level
        // 1 again, which deals new tiles and a new target.
        key(KeyEvent.KEYCODE_BACK);
        tap(134, 550);
        startLevel();
    }

    /** Deals new rounds until the check holds for the dealt tiles. */
    private void dealUntil(java.util.function.BooleanSupplier check) {
        int deals = 0;
        do {
            // Deals are capped at 39, so a check that can never hold fails instead of looping; the
            // first deal always happens, even when the current tiles already pass.
            assertTrue("no such deal", ++deals < 40);
            deal();
        } while (!check.getAsBoolean());
    }

    /** Reaches the target, dealing a new round while it can't. */
    private int completeLevel(String firstTile) {
        int target;
        // firstTile names an index field of DrawMtx, e.g. scoreBoxIndex, and it is read again for
        // each deal.
        for (int deals = 1; (target = solve(firstTile == null ? -1 : read(mtx(), firstTile))) < 0; deals++) {
            // At most 19 new deals before the test gives up.
            assertTrue("no deal with a one-step solution", deals < 20);
            deal();
        }
        assertTrue(AnimatedView.islevelCompleted);
        return target;
    }

    private boolean played(int sound) {
        SoundPool pool = read(Sound.class, "soundPool");
        // The pool stays null while Sound has played nothing since start() cleared it, and that
        // reads as not played.
        return pool != null && shadowOf(pool).wasResourcePlayed(sound);
    }

    private Intent started() {
        // Each call takes the next intent the activity started and returns null once none is left,
        // so a later call never sees the same intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsTheHomePage() {
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Native graphics draws real pixels, so the pixel at the Play button's position, read
        // after this one frame, must have exactly this ARGB value.
        game.draw(new Canvas(screen));
        assertEquals(0xFF2E7D32, screen.getPixel(235, 400));
        assertTrue(AnimatedView.ishomepage);
        assertEquals(activity, AnimatedView.ctx);
        assertTrue(Ads.AppUserAgent.length() > 0);
    }

    @Test
    public void moreAppsOpensTheStore() {
        // The left button of the home page's bottom row must start a view intent for DefaultData's
        // default URL.
        tap(115, 650);
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(DefaultData.defaultUrl, intent.getDataString());
    }

    @Test
    public void helpShowsTheHelpDialog() {
        tap(240, 650);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutAndSettingsCloseWithBackBeforeTheExitPrompt() {
        // About opens at (365, 650) and settings at (415, 70); back must close each of them before
        // a back on the bare home page opens the exit prompt.
        tap(365, 650);
        assertTrue(HomePage.aboutpage);
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(HomePage.aboutpage);
        assertFalse(AnimatedView.isexitpage);

        tap(415, 70);
        assertTrue(HomePage.settingpage);
        // Tapping the same spot twice turns soundoff on and then off again.
        tap(240, 320);
        assertTrue(AnimatedView.soundoff);
        tap(240, 320);
        assertFalse(AnimatedView.soundoff);
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(HomePage.settingpage);
        assertFalse(AnimatedView.isexitpage);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(AnimatedView.isexitpage);
    }

    @Test
    public void playLeadsThroughModeAndLevelPageAndBack() {
        tap(235, 400);
        assertTrue(HomePage.selectmode);
        // Back on the mode page sets SelectMode.backbtnpress, and only the next onDraw turns that
        // into a return home, hence the frame before the checks.
        key(KeyEvent.KEYCODE_BACK);
        frame();
        assertTrue(AnimatedView.ishomepage);
        assertFalse(HomePage.selectmode);

        tap(235, 400);
        // Medium, at (240, 390), goes straight to the level page.
        tap(240, 390);
        assertTrue(SelectMode.isMedium);
        assertTrue(AnimatedView.isPageLevel);
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(HomePage.selectmode);
        assertFalse(AnimatedView.isPageLevel);
    }

    @Test
    public void levelPageStartsOnlyAnUnlockedSlotAndNotOnADrag() {
        tap(235, 400);
        tap(240, 390);
        // The second slot is not unlocked at a fresh start, so tapping it leaves the level page
        // up.
        tap(330, 230);
        assertTrue(AnimatedView.isPageLevel);

        frame();
        // A press that moves 60 pixels before it is released must count as a drag, not a tap, even
        // though it ends on the first slot.
        touch(MotionEvent.ACTION_DOWN, 120, 200);
        touch(MotionEvent.ACTION_MOVE, 120, 260);
        touch(MotionEvent.ACTION_UP, 120, 260);
        assertTrue(AnimatedView.isPageLevel);

        tap(120, 240);
        assertFalse(AnimatedView.isPageLevel);
        assertTrue(AnimatedView.isPlayingMode);
        assertEquals(1, AnimatedView.levelno1);
        frame();
        // After one frame the twelfth tile holds a positive number, so a round has been dealt.
        assertTrue(number(11) > 0);
    }

    @Test
    public void arithmeticJoinsTilesByTheChosenOperators() {
        startLevel();
        // The expression is read left to right with no precedence, and minus gives the absolute
        // difference: ((n0 + n1) - n2) * n3, e.g. 5, 3, 10 and 2 give 8, then 2, then 4.
        tile(0);
        operator(0);
        tile(1);
        int sum = number(0) + number(1);
        assertEquals(sum, result());
        operator(1);
        tile(2);
        assertEquals(Math.abs(number(2) - sum), result());
        operator(2);
        tile(3);
        assertEquals(number(3) * Math.abs(number(2) - sum), result());
    }

    @Test
    public void divisionIsTakenOnlyWhenExactInEitherOrder() {
        startLevel();
        // When neither value divides the other, the division is dropped and the result stays the
        // first tile.
        int[] inexact = pair((x, y) -> x % y != 0 && y % x != 0);
        tile(inexact[0]);
        operator(3);
        tile(inexact[1]);
        assertEquals(number(inexact[0]), result());

        refresh();
        // Here the second value is a multiple of the first, so both orders below must give the
        // larger over the smaller, e.g. 3 and 12 give 4 either way.
        int[] exact = pair((x, y) -> y % x == 0);
        tile(exact[0]);
        operator(3);
        tile(exact[1]);
        assertEquals(number(exact[1]) / number(exact[0]), result());
        refresh();
        tile(exact[1]);
        operator(3);
        tile(exact[0]);
        assertEquals(number(exact[1]) / number(exact[0]), result());

        // a + b - (a + b) is 0, which no tile divides or is divided by
        refresh();
        // This needs tiles a and b plus a third tile equal to a + b, so that a + b - (a + b) gives
        // 0; rounds are dealt until such tiles exist.
        java.util.function.BiPredicate<Integer, Integer> dealtSum = (x, y) -> dealt().contains(x + y);
        dealUntil(() -> {
            try {
                // pair never returns null; it throws when no pair passes, and that is caught here
                // as no match.
                return pair(dealtSum) != null;
            } catch (AssertionError none) {
                return false;
            }
        });
        int[] ab = pair(dealtSum);
        int sum = dealt().indexOf(number(ab[0]) + number(ab[1]));
        tile(ab[0]);
        operator(0);
        tile(ab[1]);
        operator(1);
        tile(sum);
        assertEquals(0, result());
        operator(3);
        // Takes the lowest tile index not yet used, because a used tile would be ignored.
        int free = 0;
        while (free == ab[0] || free == ab[1] || free == sum) {
            free++;
        }
        tile(free);
        assertEquals(0, result());
    }

    @Test
    public void aUsedTileAndAnEarlyOperatorAreIgnored() {
        startLevel();
        // An operator pressed before any tile is ignored, and a second tile right after the first,
        // with no operator between them, leaves the result unchanged.
        operator(0);
        tile(0);
        tile(1);
        assertEquals(number(0), result());
        operator(0);
        // Tile 0 is already used, so pressing it after plus does nothing until a fresh tile
        // arrives.
        tile(0);
        assertEquals(number(0), result());
        tile(1);
        assertEquals(number(0) + number(1), result());

        // a new round holds no operand of the last one
        List<Integer> held = List.of(number(0), number(1));
        // indexOf gives -1 for a value that was not dealt, so the max below picks the index of one
        // that was; tapping it must start a new result, not be treated as a used tile.
        dealUntil(() -> held.stream().anyMatch(dealt()::contains));
        int again = held.stream().mapToInt(dealt()::indexOf).max().getAsInt();
        tile(again);
        assertEquals(number(again), result());
    }

    @Test
    public void refreshUndoesTheExpressionAndGivesABoosterBack() {
        startLevel();
        // Taking the time box into an expression counts one time booster; refresh must set that
        // back to 0 and clear the result.
        int timeBox = read(mtx(), "timeBoxIndex");
        tile(timeBox);
        operator(0);
        assertEquals(1, DrawMtx.timebooster);
        refresh();
        assertEquals(0, DrawMtx.timebooster);
        assertEquals(0, result());
        int other = (timeBox + 1) % 12;
        // After a refresh an operator before any tile is ignored again, so the result is just the
        // next tile.
        operator(3);
        tile(other);
        assertEquals(number(other), result());
    }

    @Test
    public void timeBoxAddsTwentySeconds() {
        startLevel();
        // After 5 of the 90 seconds the clock shows 01:25; tapping the time box and drawing a
        // frame must add 20 seconds, giving 01:45.
        pass(5);
        tile(read(mtx(), "timeBoxIndex"));
        frame();
        assertEquals("01:45", read(read(game, "drawtext"), "result"));
    }

    @Test
    public void levelCompleteNextOpensTheFollowingLevel() {
        startLevel();
        completeLevel(null);
        // start() left the sound on, so reaching the target must play the level-complete sound
        // through Sound's pool.
        assertTrue(played(R.raw.levelcomplete));
        // the solving tap's release, a frame later, falls on NEXT (the view, which took its
        // press, gets it): the page stays up
        frame();
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 326, 550, 0));
        assertTrue(AnimatedView.islevelCompleted);
        assertEquals(1, AnimatedView.levelno);
        // A full new tap on NEXT moves to level 2 with an empty expression.
        tap(326, 550);
        frame();
        assertEquals(2, AnimatedView.levelno);
        assertFalse(AnimatedView.islevelCompleted);
        assertTrue(AnimatedView.isPlayingMode);
        assertEquals(0, result());

        // Home through the pause page, then Play, Easy and the second slot at (330, 230); level 2
        // is unlocked now, so that tap must leave the level page and open it.
        key(KeyEvent.KEYCODE_BACK);
        tap(134, 550);
        tap(235, 400);
        tap(240, 240);
        tap(330, 230);
        assertFalse(AnimatedView.isPageLevel);
        assertEquals(2, AnimatedView.levelno);
    }

    @Test
    public void levelCompleteHomeGoesHome() {
        // With the sound off, completing the level must not play the level-complete sound.
        AnimatedView.soundoff = true;
        startLevel();
        completeLevel(null);
        assertFalse(played(R.raw.levelcomplete));
        // (122, 550) is HOME on the level-complete page.
        tap(122, 550);
        assertTrue(AnimatedView.ishomepage);
        assertFalse(AnimatedView.islevelCompleted);
    }

    @Test
    public void scoreBoxDoublesTheWholeScore() {
        startLevel();
        int first = completeLevel(null);
        assertEquals(first, DrawMtx.score);
        tap(326, 550);
        frame();
        // Each completed level adds its target to the score, and using the score box in the second
        // doubles the whole sum, e.g. targets 24 and 30 give 108.
        int second = completeLevel("scoreBoxIndex");
        assertEquals(2 * (first + second), DrawMtx.score);
    }

    @Test
    public void highScoreRisesOnlyToANewBestAndIsKeptAcrossStarts() {
        // A best of 1000 stays when a level ends below it; a score forced to 2000 then beats it
        // and becomes the new best.
        DrawMtx.HighScore = 1000;
        startLevel();
        completeLevel(null);
        assertEquals(1000, DrawMtx.HighScore);
        tap(326, 550);
        frame();
        DrawMtx.score = 2000;
        int best = 2000 + completeLevel(null);
        assertEquals(best, DrawMtx.HighScore);

        // The best is cleared in memory, so the new activity's start must load it back from
        // storage.
        DrawMtx.HighScore = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(best, DrawMtx.HighScore);
    }

    @Test
    public void countdownShowsTheTimeLeftAndStopsWhilePaused() {
        startLevel();
        // 30 of the 90 seconds pass, leaving 01:00; back pauses, and 20 seconds spent paused must
        // leave total_time at 30; once resumed at (344, 550), one more second counts.
        pass(30);
        assertEquals("01:00", read(read(game, "drawtext"), "result"));
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(AnimatedView.backbuttonpress);
        pass(20);
        assertEquals(30, Drawtext.total_time);
        tap(344, 550);
        assertFalse(AnimatedView.backbuttonpress);
        pass(1);
        assertEquals(31, Drawtext.total_time);

        key(KeyEvent.KEYCODE_BACK);
        // Leaving through Home and starting again must reset the clock to the full 01:30.
        tap(134, 550);
        assertTrue(AnimatedView.ishomepage);
        startLevel();
        assertEquals("01:30", read(read(game, "drawtext"), "result"));
    }

    @Test
    public void powerKeyAndOnPausePauseTheLevel() {
        startLevel();
        // The power key pauses the level like back does, resuming also clears powerpressed, and
        // the activity's onPause opens the pause page too.
        key(KeyEvent.KEYCODE_POWER);
        assertTrue(AnimatedView.backbuttonpress);
        tap(344, 550);
        assertFalse(MainActivity.powerpressed);
        assertFalse(AnimatedView.backbuttonpress);
        controller.pause();
        assertTrue(AnimatedView.backbuttonpress);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void levelFailsWhenTimeRunsOutAndReplayRestartsIt() {
        AnimatedView.soundoff = true;
        startLevel();
        // The clock runs out between 90 and 92 seconds: the level is not failed after 90 but is
        // failed by 92.
        pass(90);
        assertFalse(AnimatedView.isLevelFailed);
        pass(2);
        assertTrue(AnimatedView.isLevelFailed);
        assertFalse(played(R.raw.levelfail));
        // On the fail page, back must not open the pause page.
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(AnimatedView.backbuttonpress);

        DrawMtx.score = 7;
        // (336, 578) replays the level: after one frame the score must be 0 and the clock back at
        // 01:30.
        tap(336, 578);
        frame();
        assertFalse(AnimatedView.isLevelFailed);
        assertEquals(0, DrawMtx.score);
        assertEquals("01:30", read(read(game, "drawtext"), "result"));

        // no frame in the 91st second
        AnimatedView.soundoff = false;
        // 95 seconds pass in one step with no frame between them, so the single frame after must
        // find the level failed from the elapsed clock, not from counting frames, and play the
        // fail sound now that sound is on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        frame();
        assertTrue(AnimatedView.isLevelFailed);
        assertTrue(played(R.raw.levelfail));

        // a new activity, as after a change of configuration, shows the failed level again
        controller.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        game = (AnimatedView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        frame();
        // (144, 610) on the fail page must go home without starting any intent.
        tap(144, 610);
        frame();
        assertTrue(AnimatedView.ishomepage);
        assertNull(started());

        // After a pause and resume, starting a level again must begin it unfailed.
        controller.pause().resume();
        startLevel();
        assertFalse(AnimatedView.isLevelFailed);
    }

    @Test
    public void exitPageNoRateAndBanner() {
        // Back on the home page opens the exit page; (398, 550) closes it without starting
        // anything, (236, 550) opens RateUrl and returns home, and (240, 390) opens bannerurl.
        key(KeyEvent.KEYCODE_BACK);
        assertTrue(AnimatedView.isexitpage);
        tap(398, 550);
        assertFalse(AnimatedView.isexitpage);
        assertNull(started());

        key(KeyEvent.KEYCODE_BACK);
        tap(236, 550);
        assertEquals(DefaultData.RateUrl, started().getDataString());
        assertTrue(AnimatedView.ishomepage);

        key(KeyEvent.KEYCODE_BACK);
        tap(240, 390);
        assertEquals(DefaultData.bannerurl, started().getDataString());
    }

    @Test
    public void exitYesSavesTheHighScoreAndEndsTheProgram() {
        DrawMtx.HighScore = 42;
        key(KeyEvent.KEYCODE_BACK);
        // While this is set, System.exit throws instead of ending the test JVM, and the message
        // carries the exit status.
        System.setSecurityManager(new NoExit());
        try {
            tap(74, 550);
            // Reached only when exit was never called.
            fail("exit did not end the program");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally, so later tests run with no security manager.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // The high score is written as a string under the key currentLevel in the activity's
        // private preferences.
        assertEquals("42", activity.getPreferences(Context.MODE_PRIVATE).getString("currentLevel", null));
    }

    /** Turns System.exit into an exception; not instrumented, as its checks run inside Robolectric's. */
    @DoNotInstrument
    static class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Every other permission check passes, so only exit is refused.
         */
        @Override
        public void checkPermission(Permission permission) {
        }
    }

    @Test
    public void volumeKeysChangeTheMusicVolume() {
        StringBuilder adjusted = new StringBuilder();
        // This subclass takes the place of the activity's static audio and records each call as
        // stream, direction and a space.
        MainActivity.audio = new AudioManager(activity) {
            @Override
            public void adjustStreamVolume(int stream, int direction, int flags) {
                adjusted.append(stream).append(direction).append(' ');
            }
        };
        key(KeyEvent.KEYCODE_VOLUME_UP);
        key(KeyEvent.KEYCODE_VOLUME_DOWN);
        // Volume up must raise and volume down must lower the music stream, in that order.
        assertEquals("" + AudioManager.STREAM_MUSIC + AudioManager.ADJUST_RAISE + " "
                + AudioManager.STREAM_MUSIC + AudioManager.ADJUST_LOWER + " ", adjusted.toString());
    }
}
