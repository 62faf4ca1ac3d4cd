/*
 * Decodes each drawable the game draws and scales it to a size tied to the current screen, storing
 * the results in public static fields that page classes such as SelectMode and SettingPage read
 * directly when they draw. loadBitmap_playMode has to run after AnimatedView has set screenW and
 * screenH and before any page draws, because every size here is computed from those values or from
 * F.w_f. Most icons go through F.w_f with a fixed number, while full-screen backgrounds, banners
 * and level-page parts use fractions of the screen size directly. Calling the method again decodes
 * everything anew and replaces each field's bitmap.
 */
package com.selrolio.numbersandmathpuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadBitmap {

    /**
     * Shared across the whole app: these are static and filled only by loadBitmap_playMode, so
     * every reader depends on that method having run first.
     */
    public static Bitmap tilebitmap, yes, no, shadow, o, t, s, h, referesh, clock, operationbox, plus, minus, multiply,
            division, touch;
    public static Bitmap dialogBox, home, moreapps, setting, help, about, rateit, next, level, img, menubar, menubar1,
            menuPage, blast, play, SoundOff, SoundOn, scorebox, timebox, replay, add, add1;
    public static Bitmap block1, block2, reset, resume, btn, score, levellock1;

    public static Bitmap homebg, levelpagebutton, levelpageup, levelpagebutton1, levelpagedown,
            levelpage;

    /**
     * Copies of AnimatedView's sizes, taken at the start of loadBitmap_playMode; later lines mix
     * these copies with direct reads of AnimatedView.screenW and screenH, which hold the same
     * values during the call.
     */
    private float blockW, blockH, screenW, screenH;
    private F scaler = new F();

    /**
     * Decodes and scales all bitmaps in one pass. The order between images does not matter, but
     * the size copies at the top must come first because several sizes below read the local
     * screenW and screenH.
     */
    public void loadBitmap_playMode(Context ctx) {
        // These copies must be taken before any scaling below, otherwise screenW and screenH would
        // still be zero and the full-screen images would get zero sizes.
        blockW = AnimatedView.blockW;
        blockH = AnimatedView.blockH;
        screenW = AnimatedView.screenW;
        screenH = AnimatedView.screenH;

        // Each image follows the same two steps: decode at the resource's own size, then replace
        // the field with a filtered scaled copy, so the field ends up holding only the scaled
        // bitmap.
        resume = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.resume);
        resume = Bitmap.createScaledBitmap(resume, (int) F.w_f(35), (int) F.w_f(35), true);

        img = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.img);
        img = Bitmap.createScaledBitmap(img, (int) F.w_f(340), (int) F.w_f(230), true);

        blast = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.blast);
        blast = Bitmap.createScaledBitmap(blast, (int) F.w_f(1200), (int) F.w_f(200), true);

        // Decoded through AnimatedView.ctx rather than the ctx parameter, then stretched to
        // exactly fill the screen.
        homebg = BitmapFactory.decodeResource(AnimatedView.ctx.getResources(), R.drawable.bg);
        homebg = Bitmap.createScaledBitmap(homebg, (int) AnimatedView.screenW, (int) AnimatedView.screenH, true);

        play = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.play);
        play = Bitmap.createScaledBitmap(play, (int) F.w_f(100), (int) F.w_f(100), true);

        moreapps = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.download);
        moreapps = Bitmap.createScaledBitmap(moreapps, (int) F.w_f(100), (int) F.w_f(100),
                true);

        setting = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.setting);
        setting = Bitmap.createScaledBitmap(setting, (int) F.w_f(100), (int) F.w_f(100), true);

        help = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.help);
        help = Bitmap.createScaledBitmap(help, (int) F.w_f(100), (int) F.w_f(100), true);

        about = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.about);
        about = Bitmap.createScaledBitmap(about, (int) F.w_f(100), (int) F.w_f(100), true);

        add = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.addimagebottom);
        // Bottom banner spans the full width and a tenth of the height; on a 1080 x 1920 screen
        // that is 1080 x 192.
        add = Bitmap.createScaledBitmap(add, (int) screenW, (int) (0.10 * screenH), true);

        replay = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.replay);
        replay = Bitmap.createScaledBitmap(replay, (int) F.w_f(100), (int) F.w_f(100), true);

        add1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.addimagetop);
        add1 = Bitmap.createScaledBitmap(add1, (int) screenW, (int) (0.10 * screenH), true);

        dialogBox = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.dialogbox);
        // The dialog is 80% of the width by 40% of the height, so 1080 x 1920 gives 864 x 768;
        // SettingPage centres it horizontally.
        dialogBox = Bitmap.createScaledBitmap(dialogBox, (int) (AnimatedView.screenW * .80),
                (int) (AnimatedView.screenH * .4), true);

        menuPage = BitmapFactory.decodeResource(AnimatedView.ctx.getResources(), R.drawable.menupage);
        menuPage = Bitmap.createScaledBitmap(menuPage, (int) AnimatedView.screenW, (int) AnimatedView.screenH, true);

        level = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.unlock_level);
        // screenH is cast to int before the division, so the height is integer-divided: 1920 gives
        // 192 and 1925 also gives 192, while the width 1080 / 6 gives 180.
        level = Bitmap.createScaledBitmap(level, (int) ((screenW / 6)), (int) screenH / 10, true);

        levellock1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levellock1);
        // Both sides come from the width, so the image stays square: 0.26 x 1080 = 280.8,
        // truncated to 280.
        levellock1 = Bitmap.createScaledBitmap(levellock1, (int) (AnimatedView.screenW * .26),
                (int) (AnimatedView.screenW * .26), true);

        home = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.home);
        home = Bitmap.createScaledBitmap(home, (int) F.w_f(100), (int) F.w_f(100), true);

        tilebitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.tilebitmap);
        tilebitmap = Bitmap.createScaledBitmap(tilebitmap, (int) F.w_f(80), (int) F.w_f(80),
                true);

        shadow = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.shadow);
        shadow = Bitmap.createScaledBitmap(shadow, (int) F.w_f(85), (int) F.w_f(85), true);

        o = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.o);
        o = Bitmap.createScaledBitmap(o, (int) F.w_f(85), (int) F.w_f(85), true);

        timebox = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.timebox);
        timebox = Bitmap.createScaledBitmap(timebox, (int) F.w_f(80), (int) F.w_f(80), true);

        scorebox = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.scorebox);
        scorebox = Bitmap.createScaledBitmap(scorebox, (int) F.w_f(80), (int) F.w_f(80), true);

        t = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.t);
        t = Bitmap.createScaledBitmap(t, (int) F.w_f(30), (int) F.w_f(30), true);

        s = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.s);
        s = Bitmap.createScaledBitmap(s, (int) F.w_f(30), (int) F.w_f(30), true);

        h = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.h);
        h = Bitmap.createScaledBitmap(h, (int) F.w_f(30), (int) F.w_f(30), true);

        referesh = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.referesh);
        referesh = Bitmap.createScaledBitmap(referesh, (int) F.w_f(60), (int) F.w_f(60), true);

        clock = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.clock);
        clock = Bitmap.createScaledBitmap(clock, (int) F.w_f(60), (int) F.w_f(60), true);

        operationbox = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.operationbox);
        operationbox = Bitmap.createScaledBitmap(operationbox, (int) F.w_f(365), (int) F.w_f(80),
                true);

        plus = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.plus);
        plus = Bitmap.createScaledBitmap(plus, (int) F.w_f(80), (int) F.w_f(80), true);

        minus = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.minus);
        minus = Bitmap.createScaledBitmap(minus, (int) F.w_f(80), (int) F.w_f(80), true);

        multiply = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.multiply);
        multiply = Bitmap.createScaledBitmap(multiply, (int) F.w_f(80), (int) F.w_f(80), true);

        division = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.division);
        division = Bitmap.createScaledBitmap(division, (int) F.w_f(80), (int) F.w_f(80), true);

        touch = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.touch);
        touch = Bitmap.createScaledBitmap(touch, (int) F.w_f(80), (int) F.w_f(80), true);

        next = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.next);
        next = Bitmap.createScaledBitmap(next, (int) F.w_f(100), (int) F.w_f(100), true);

        SoundOff = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundoff);
        // SoundOff and SoundOn get the same square size, so SettingPage can swap one for the other
        // at the same spot without the layout shifting.
        SoundOff = Bitmap.createScaledBitmap(SoundOff, (int) (AnimatedView.screenW * .26),
                (int) (AnimatedView.screenW * .26), true);

        SoundOn = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundon);
        SoundOn = Bitmap.createScaledBitmap(SoundOn, (int) (AnimatedView.screenW * .26),
                (int) (AnimatedView.screenW * .26), true);

        yes = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.yes);
        yes = Bitmap.createScaledBitmap(yes, (int) F.w_f(100), (int) F.w_f(100), true);

        no = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.no);
        no = Bitmap.createScaledBitmap(no, (int) F.w_f(100), (int) F.w_f(100), true);

        rateit = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.rate);
        rateit = Bitmap.createScaledBitmap(rateit, (int) F.w_f(100), (int) F.w_f(100), true);

        reset = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.reset);
        reset = Bitmap.createScaledBitmap(reset, (int) F.w_f(60), (int) F.w_f(60), true);

        menubar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.menubar);
        menubar = Bitmap.createScaledBitmap(menubar, (int) F.w_f(300), (int) F.w_f(100), true);

        levelpage = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelpage);
        levelpage = Bitmap.createScaledBitmap(levelpage, (int) screenW, (int) screenH, true);

        // A slot button takes the same place as levellock1.
        levelpagebutton = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelpagebutton);
        // Sized from the width on both sides, like levellock1, so 1080 wide gives a 280 x 280
        // button.
        levelpagebutton = Bitmap.createScaledBitmap(levelpagebutton, (int) (screenW * .26), (int) (screenW * .26), true);

        levelpagebutton1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelpagebutton1);
        levelpagebutton1 = Bitmap.createScaledBitmap(levelpagebutton1, (int) (screenW * .26), (int) (screenW * .26), true);

        // Header and footer cover the bands, 0.2175 of the height each, that LevelPage keeps its
        // slots out of.
        levelpageup = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelpageup);
        levelpageup = Bitmap.createScaledBitmap(levelpageup, (int) screenW, (int) (screenH * .2175), true);

        levelpagedown = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelpagedown);
        // Same size as the header; on a 1920-pixel-tall screen both come out 417 pixels high after
        // truncating 417.6.
        levelpagedown = Bitmap.createScaledBitmap(levelpagedown, (int) screenW, (int) (screenH * .2175), true);
    }

    void LoadBallImages(int padding) {
    }
}
