package com.selrolio.numbersandmathpuzzle;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's two sounds, by index: 0 level failed, 1 level complete. They are loaded on first use
 * through AnimatedView.ctx.
 */
public class Sound {

    private static SoundPool soundPool;
    private static int[] soundIds = new int[2];
    private static int[] streamIds = new int[2];

    private static SoundPool pool() {
        if (soundPool == null) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundIds[0] = soundPool.load(AnimatedView.ctx, R.raw.levelfail, 1);
            soundIds[1] = soundPool.load(AnimatedView.ctx, R.raw.levelcomplete, 1);
        }
        return soundPool;
    }

    public static void playSound(int index) {
        streamIds[index] = pool().play(soundIds[index], 1, 1, 1, 0, 1);
    }

    public static void stopSound(int index) {
        pool().stop(streamIds[index]);
    }
}
