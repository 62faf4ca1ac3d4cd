/*
 * Draws the in-game header: a mm:ss countdown of the level's time, plus outlined level and score
 * labels. drawTime keeps the clock in static fields that other screens share.
 * AnimatedView.isTimeStart sets the start second, and a pause condition together with
 * AnimatedView.isTimeGap records when a pause began. The first unpaused frame after that adds the
 * paused seconds to total_gap. When played time passes GameLevel.time_given, drawTime raises
 * AnimatedView.isLevelFailed. Both methods reuse the paint in lp with different settings, so each
 * one sets the style it needs before drawing.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Drawtext {

	/**
	 * Drawn as plain white text by drawTime and as a black outline by drawlevelandmovetext.
	 */
	private Paint lp = new Paint();
	private Paint wslp = new Paint();
	
	private long minutesShown = 0l;
	private long hoursShown = 0l;
	private long sec = 0l;
	private String result = "";

	public static long hour = 0l;
	public static long minute = 0l;
	public static long second = 0l;
	/**
	 * Clock values are whole seconds, either epoch seconds or durations; total_gap only grows in
	 * this class.
	 */
	public static long start_main = 0l;
	public static long start_paused_time = 0l;
	public static boolean ispaused;
	public static long gap_to_pause = 0l;
	public static long total_time = 0l;
	public static long total_gap = 0l;
	
	private float blockW, blockH;
	private F scaleHelper = new F();
	private long startSecond;
	private String score;

	void drawTime(Canvas canvas) {

 		lp.setTextSize(AnimatedView.screenH/28);
		wslp.setTextSize(AnimatedView.screenH/28);
		lp.setStyle(Paint.Style.FILL);
		lp.setStrokeWidth(0);
		lp.setColor(Color.WHITE);
		lp.setAntiAlias(true);
		lp.setFilterBitmap(true);
		
		wslp.setColor(Color.RED);
		wslp.setAntiAlias(true);
		wslp.setFilterBitmap(true);
		
		if (AnimatedView.isTimeStart) {
			start_main = System.currentTimeMillis() / 1000l;
			AnimatedView.isTimeStart = false;
		}

		if (AnimatedView.islevelCompleted
				|| AnimatedView.isLevelFailed
				|| AnimatedView.backbuttonpress || MainActivity.isPausePress) { // pause
																				// condition

			if (AnimatedView.isTimeGap) {

				// Clearing isTimeGap makes only the first paused frame record the pause start, so
				// later paused frames don't move it.
				start_paused_time = System.currentTimeMillis() / 1000l;
				AnimatedView.isTimeGap = false;
				ispaused = true;
			}

		} else {

			long endSecond = System.currentTimeMillis() / 1000l;

			if (ispaused) {

				// Example: a pause starting at second 1000 and ending at 1012 adds 12 seconds.
				total_gap += endSecond - start_paused_time;
				ispaused = false;

			}
			// Time played is wall time since start minus all paused seconds, and also minus
			// DrawMtx.extraTime.
			total_time = (endSecond - start_main) - total_gap;
			
			total_time -=DrawMtx.extraTime;
		}

		// Formatting in UTC makes the remaining milliseconds read as a plain duration, e.g. 65000
		// ms as 01:05, with no local zone offset.
		SimpleDateFormat outFormat = new SimpleDateFormat("mm:ss");
		outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		
		// This holds once total_time reaches time_given + 1, e.g. 91 for 90, even when no frame
		// was drawn in that very second. When it holds, result is not updated, so the previous
		// string is drawn.
		if(GameLevel.time_given*1000 <= total_time*1000-1000){
			AnimatedView.isLevelFailed = true;
		}
		else {	
			// Example: time_given 90 and total_time 30 leave 60000 ms, shown as 01:00.
			result = outFormat.format(new Date((GameLevel.time_given*1000)- total_time*1000));
		}

		// The x position is centred using the width of the level label, not the time string, and
		// the y position scales with screen width.
		canvas.drawText(result, (int)((AnimatedView.screenW - F.w_f(50)) - lp.measureText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno) * .5), (int)(AnimatedView.screenW*0.2), lp);
	}

	public void drawlevelandmovetext(Canvas c){
		
		blockW = AnimatedView.blockW;
		blockH = AnimatedView.blockH;
		
		lp.setTypeface(MainActivity.hometext);
		lp.setAntiAlias(true);
		lp.setSubpixelText(true);
		lp.setColor(AnimatedView.ctx.getResources().getColor(R.color.black));
		lp.setStyle(Paint.Style.STROKE);
		lp.setStrokeWidth(2);
		
		wslp.setTypeface(MainActivity.hometext);
		lp.setTextSize(AnimatedView.screenH/28);
		wslp.setTextSize(AnimatedView.screenH/28);
		wslp.setAntiAlias(true);
		wslp.setSubpixelText(true);
		wslp.setColor(AnimatedView.ctx.getResources().getColor(R.color.white));
		
 		// Each label is drawn twice at the same spot, first with lp's black stroke and then with
 		// wslp's white fill, so the text looks outlined.
 		c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno, (int)((AnimatedView.screenW - (AnimatedView.screenW/4)) - lp.measureText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno) * .5),(float) (AnimatedView.screenH*0.05), lp);
 		c.drawText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno, (int)((AnimatedView.screenW - (AnimatedView.screenW/4)) - wslp.measureText(AnimatedView.ctx.getString(R.string.Level) + ": " + AnimatedView.levelno) * .5),(float) (AnimatedView.screenH*0.05), wslp);
 		
		c.drawBitmap(LoadBitmap.score, F.w_f(10), (float)(AnimatedView.screenH*0.01), lp);
		
		score = String.valueOf(AnimatedView.score);
		 
		c.drawText(score, (int)(AnimatedView.screenW*0.07+LoadBitmap.score.getWidth()/2), (float)(AnimatedView.screenH*0.05), lp);
 		c.drawText(score, (int)(AnimatedView.screenW*0.07+LoadBitmap.score.getWidth()/2), (float)(AnimatedView.screenH*0.05), wslp);

	}
}
