/*
 * Draws the level-complete overlay and handles its Home and Next buttons. onlevelcompleted dims
 * the screen and draws the dialog, the title while AnimatedView.islevelCompleted is set, the
 * selected mode's level number and both buttons. It plays the completion sound once each time
 * levelCompleteSound is raised. It also copies AnimatedView.blockW and blockH into fields that
 * onTouchEvent uses for its hit areas, so a draw must come before any touch. Each text is drawn
 * twice, as a black 4-pixel stroke and then a white fill, to give it an outline.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class LevelComplete {

	private Paint paint = new Paint();
	/**
	 * Copies of the block size, taken on each draw; they stay 0 until the first draw.
	 */
	private float blockW, blockH;
	
	private Paint pp = new Paint();
	private Paint wspp = new Paint();
	private RectF rectBack = new RectF();
	private Paint ppaint = new Paint();
	private Paint stpaint = new Paint();
	/**
	 * Set true to request the completion sound. The draw clears it when the sound plays, so it
	 * plays once per request.
	 */
	static boolean levelCompleteSound;

public void onlevelcompleted(Canvas c){
		
		blockW = AnimatedView.blockW;
		blockH = AnimatedView.blockH;

		paint.setColor(Color.BLACK);
		paint.setAlpha(150);

		ppaint.setColor(Color.BLACK);
		ppaint.setAlpha(150);

		// A stroke paint with the default width of 0 draws a one-pixel hairline around the screen
		// edge.
		stpaint.setStyle(Paint.Style.STROKE);

		rectBack = new RectF(0, 0, AnimatedView.screenW, AnimatedView.screenH);
		c.drawRect(rectBack, paint);
		c.drawRect(rectBack, stpaint);

 		c.drawBitmap(LoadBitmap.dialogBox, (AnimatedView.screenW / 2) - (LoadBitmap.dialogBox.getWidth() / 2), blockH, MainActivity.paint);
 		
 		pp.setTextSize(AnimatedView.screenH / 25);
 		pp.setAntiAlias(true);
 		pp.setSubpixelText(true);
 		pp.setTypeface(MainActivity.levelCompletetext);
 		pp.setStyle(Paint.Style.STROKE);
 		pp.setStrokeWidth(4);
 		pp.setColor(Color.BLACK);
 
 		wspp.setTextSize(AnimatedView.screenH / 25);
 		wspp.setTypeface(MainActivity.levelCompletetext);
 		wspp.setAntiAlias(true);
 		wspp.setSubpixelText(true);
 		wspp.setColor(AnimatedView.ctx.getResources().getColor(R.color.white));
 		// With sound off the request stays set, so the sound plays on a later draw once sound is
 		// back on.
 		if (levelCompleteSound && !AnimatedView.soundoff) {

			levelCompleteSound = false;

			Sound.stopSound(1);
			Sound.playSound(1);
		}
 		
 		// Titles longer than 15 characters use the smaller size screenH/25, shorter ones
 		// screenH/20; e.g. a 16-character title uses /25.
 		if(AnimatedView.ctx.getString(R.string.LevelCompleted).length()>15){
 			pp.setTextSize(AnimatedView.screenH / 25);
 	 		wspp.setTextSize(AnimatedView.screenH / 25);
 		}
 		else{
 			pp.setTextSize(AnimatedView.screenH / 20);
 	 		wspp.setTextSize(AnimatedView.screenH / 20);
 		}

		if (AnimatedView.islevelCompleted) {
 
			c.drawText(AnimatedView.ctx.getString(R.string.LevelCompleted), (int) ((AnimatedView.screenW * 0.5) - pp
					.measureText(AnimatedView.ctx.getString(R.string.LevelCompleted)) * 0.5), (float) (AnimatedView.screenH * .26),
					pp);
			c.drawText(AnimatedView.ctx.getString(R.string.LevelCompleted), (int) ((AnimatedView.screenW * 0.5) - wspp
					.measureText(AnimatedView.ctx.getString(R.string.LevelCompleted)) * 0.5), (float) (AnimatedView.screenH * .26),
					wspp);
		}

		// The level line always uses the larger size, whatever size the title needed.
		pp.setTextSize(AnimatedView.screenH / 20);
		wspp.setTextSize(AnimatedView.screenH / 20);
		
		if (SelectMode.isEasy) {
			// Only the selected mode's counter is shown: levelno for easy, levelno1 for medium,
			// levelno2 for hard. The x offset is centred on the width of the Level word alone.
			c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno, (int) ((AnimatedView.screenW * .45) - pp
					.measureText(AnimatedView.ctx.getString(R.string.Level)) * .5), (float) (AnimatedView.screenH * .38), pp);
			c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno, (int) ((AnimatedView.screenW * .45) - pp
					.measureText(AnimatedView.ctx.getString(R.string.Level)) * .5), (float) (AnimatedView.screenH * .38), wspp);
		} else if (SelectMode.isMedium) {
			c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno1, (int) ((AnimatedView.screenW * .45) - pp
					.measureText(AnimatedView.ctx.getString(R.string.Level)) * .5), (float) (AnimatedView.screenH * .38), pp);
			c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno1, (int) ((AnimatedView.screenW * .45) - pp
					.measureText(AnimatedView.ctx.getString(R.string.Level)) * .5), (float) (AnimatedView.screenH * .38), wspp);
		} else if (SelectMode.isHard) {
			c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno2, (int) ((AnimatedView.screenW * .45) - pp
					.measureText(AnimatedView.ctx.getString(R.string.Level)) * .5), (float) (AnimatedView.screenH * .38), pp);
			c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno2, (int) ((AnimatedView.screenW * .45) - pp
					.measureText(AnimatedView.ctx.getString(R.string.Level)) * .5), (float) (AnimatedView.screenH * .38), wspp);
		}
 
		if (!AnimatedView.isMenuBtnPressed)
			c.drawBitmap(LoadBitmap.home, (float) (1.2*blockW), (float) (5.0*blockH), null);
		else
			c.drawBitmap(LoadBitmap.home, (float) (1.2*blockW), (float) (5.0*blockH), null);

		if (!AnimatedView.isNextBtnPressed)
			c.drawBitmap(LoadBitmap.next, (float) (4.6*blockW), (float) (5.0*blockH), null);
		else
			c.drawBitmap(LoadBitmap.next, (float) (4.6*blockW), (float) (5.0*blockH), null);

	}

	/**
	 * A press marks the button under it. On release over the marked button, Home goes to the home
	 * page, and Next raises the level of the selected mode by one and starts that level. Always
	 * returns true.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		// The hit areas repeat the draw positions, 1.2 and 4.6 blocks across and 5 blocks down,
		// each sized by its bitmap.
		RectF home = new RectF(1.2f * blockW, 5 * blockH, 1.2f * blockW + LoadBitmap.home.getWidth(), 5 * blockH + LoadBitmap.home.getHeight());
		RectF next = new RectF(4.6f * blockW, 5 * blockH, 4.6f * blockW + LoadBitmap.next.getWidth(), 5 * blockH + LoadBitmap.next.getHeight());
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// Every press overwrites both marks, so a press outside both buttons clears any
			// leftover mark.
			AnimatedView.isMenuBtnPressed = home.contains(e.getX(), e.getY());
			AnimatedView.isNextBtnPressed = next.contains(e.getX(), e.getY());
		}
		// A release acts only on the button its press marked: the release of the tap that reached
		// the target comes here too.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (AnimatedView.isMenuBtnPressed && home.contains(e.getX(), e.getY())) {
				AnimatedView.islevelCompleted = false;
				AnimatedView.ishomepage = true;
			} else if (AnimatedView.isNextBtnPressed && next.contains(e.getX(), e.getY())) {
				// Mode flags are tested in the order easy, medium, hard. If none is set, no
				// counter rises, but the level is still reset.
				if (SelectMode.isEasy) {
					AnimatedView.levelno++;
				} else if (SelectMode.isMedium) {
					AnimatedView.levelno1++;
				} else if (SelectMode.isHard) {
					AnimatedView.levelno2++;
				}
				AnimatedView.islevelCompleted = false;
				AnimatedView.resetGameLevel = true;
			}
			// Marks are cleared on every release, so sliding off a button before lifting cancels
			// it.
			AnimatedView.isMenuBtnPressed = false;
			AnimatedView.isNextBtnPressed = false;
		}
		return true;
	}
}
