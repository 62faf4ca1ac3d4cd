/*
 * Draws the level-failed screen and handles taps on its two buttons. The screen is the home
 * background with a translucent rounded panel showing the score, score boost, time boost and high
 * score, read from DrawMtx's static fields, with an icon beside each boost and the high score, and
 * then home and replay bitmaps. Each drawing pass also stores the two button rectangles, so
 * drawLevelFailDialog must run before onTouchEvent, or the hit tests have no rectangles to use.
 * Replay clears score and boosters and asks AnimatedView to reset the level. Home clears only the
 * score and switches to the home page.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

public class LevelFail {
	private DrawMtx drawMtx;
	private Paint rectpaint=new Paint();
	private RectF rectF;
	private Paint pp=new Paint();
	private Paint textcolor = new Paint();
	private Paint wspp = new Paint();
	private RectF homeRectF;
	private RectF replayRectF;
	/**
	 * Set to true when either button is pressed; nothing in this class clears it.
	 */
	static boolean LevelFailButton=false;
	/**
	 * One-shot trigger: the first frame that finds it set plays the sound and clears it. While
	 * sound is off the flag stays set.
	 */
	static boolean LevelFailSound=false;
	public LevelFail(DrawMtx mtx)
	{
		drawMtx = mtx;
	}
	public void drawLevelFailDialog(Canvas canvas)
	{
		canvas.drawBitmap(LoadBitmap.homebg, 0, 0, null);
		pp.setTextSize(AnimatedView.screenH / 18f);
		pp.setAntiAlias(true);
		pp.setSubpixelText(true);
		pp.setTypeface(MainActivity.levelCompletetext);
		pp.setStyle(Paint.Style.STROKE);
		pp.setStrokeWidth(3);
		pp.setColor(Color.BLACK);
		
		
		textcolor.setTextSize(AnimatedView.screenH / 30f);
		textcolor.setAntiAlias(true);
		textcolor.setSubpixelText(true);
		textcolor.setTypeface(MainActivity.levelCompletetext);
		textcolor.setStyle(Paint.Style.STROKE);
		textcolor.setColor(Color.WHITE);
		
		wspp.setTextSize(AnimatedView.screenH / 18f);
		wspp.setTypeface(MainActivity.levelCompletetext);
		wspp.setAntiAlias(true);
		wspp.setSubpixelText(true);
		wspp.setColor(Color.WHITE);
		
		rectpaint.setColor(Color.BLACK);
		rectpaint.setAlpha(180);
		rectpaint.setAlpha(0);
		// Only the last alpha call counts, so the backdrop is black at 150 of 255 opacity.
		rectpaint.setAlpha(150);
		
		// The panel spans 1%–99% of the width and 24%–81% of the height, for example 7.2, 307.2,
		// 712.8, 1036.8 on a 720x1280 screen. It is rebuilt every frame so it follows the current
		// screen size.
		rectF = new RectF((float)(AnimatedView.screenW*0.01),(float)(AnimatedView.screenH*0.24), (float)(AnimatedView.screenW*0.99), (float)(AnimatedView.screenH*0.81));
		if(LevelFailSound && !AnimatedView.soundoff){
			LevelFailSound=false;
			  // Sound index 0 is stopped before it is played again.
			  Sound.stopSound(0);
		      Sound.playSound(0);
		 }
		canvas.drawRoundRect(rectF, 20, 20, rectpaint);
		// textcolor uses STROKE style, so this outlines the filled panel in white instead of
		// filling it.
		canvas.drawRoundRect(rectF, 20, 20, textcolor);
		canvas.drawRoundRect(rectF, 20, 20, textcolor);
		
		
		// Labels are centred as (screenW - width)/2, for example (720 - 100)/2 = 310. Each value
		// starts at (screenW + width of label plus value)/2, to the right of the centre.
		canvas.drawText("Score",  (AnimatedView.screenW - textcolor.measureText("Score") )/2, (float)(0.3*AnimatedView.screenH), textcolor);
		canvas.drawText(""+DrawMtx.score,  (AnimatedView.screenW + textcolor.measureText("Score "+DrawMtx.score) )/2, (float)(0.3*AnimatedView.screenH), textcolor);
			
		canvas.drawLine(rectF.left, rectF.top + F.w_f(80), rectF.right, rectF.top + F.w_f(80), wspp);
			
		canvas.drawText("Score Boost",  (AnimatedView.screenW - textcolor.measureText("Score Boost") )/2, (float)(0.43*AnimatedView.screenH), textcolor);
		canvas.drawText(""+DrawMtx.scorebooster,  (AnimatedView.screenW + textcolor.measureText("Score Boost"+DrawMtx.scorebooster) )/2, (float)(0.43*AnimatedView.screenH), textcolor);
		
			// Each icon's right edge meets the left edge of a centred "Score Boost"-wide block, so
			// the icons line up in one column. Each is drawn 3% of the height above its text
			// baseline.
			canvas.drawBitmap(LoadBitmap.s, AnimatedView.screenW/2f-textcolor.measureText("Score Boost")/2-LoadBitmap.s.getWidth(), (float)(0.40*AnimatedView.screenH), null);
		
		canvas.drawText("Time Boost",  (AnimatedView.screenW - textcolor.measureText("Time Boost") )/2, (float)(0.49*AnimatedView.screenH), textcolor);
		canvas.drawText(""+DrawMtx.timebooster,  (AnimatedView.screenW + textcolor.measureText("Score Boost"+DrawMtx.scorebooster) )/2 , (float)(0.49*AnimatedView.screenH), textcolor);
		
		
		canvas.drawBitmap(LoadBitmap.t, AnimatedView.screenW/2f-textcolor.measureText("Score Boost")/2-LoadBitmap.t.getWidth(), (float)(0.46*AnimatedView.screenH), null);
			
		
			canvas.drawLine(rectF.left, rectF.bottom - F.w_f(200), rectF.right, rectF.bottom - F.w_f(200), wspp);
		
			canvas.drawText("High Score",  (AnimatedView.screenW - textcolor.measureText("High Score") )/2, (float)(0.62*AnimatedView.screenH), textcolor);
			canvas.drawText(""+DrawMtx.HighScore,  (AnimatedView.screenW + textcolor.measureText("Score Boost"+DrawMtx.HighScore) )/2 , (float)(0.62*AnimatedView.screenH), textcolor);
		
		
			canvas.drawBitmap(LoadBitmap.h, AnimatedView.screenW/2f-textcolor.measureText("Score Boost")/2-LoadBitmap.h.getWidth(), (float)(0.59*AnimatedView.screenH), null);
			
			
		// Home is centred near 30% of the width and replay near 70%. Both offsets subtract half of
		// the replay bitmap's width.
		canvas.drawBitmap(LoadBitmap.home, (float)(AnimatedView.screenW*0.30-LoadBitmap.replay.getWidth()/2) , (float)(AnimatedView.screenH*0.66), null);
		canvas.drawBitmap(LoadBitmap.replay, (float)(AnimatedView.screenW*0.70-LoadBitmap.replay.getWidth()/2) , (float)(AnimatedView.screenH*0.66), null);
		// The hit rectangles repeat the draw positions, so a tap matches what is shown. They are
		// replaced on every frame.
		this.homeRectF = new RectF((float)(AnimatedView.screenW*0.30-LoadBitmap.replay.getWidth()/2) , (float)(AnimatedView.screenH*0.66), (float)(AnimatedView.screenW*0.30-LoadBitmap.replay.getWidth()/2)+ LoadBitmap.home.getWidth() , (float)(AnimatedView.screenH*0.66)+LoadBitmap.home.getHeight());
		this.replayRectF = new RectF((float)(AnimatedView.screenW*0.70-LoadBitmap.replay.getWidth()/2) , (float)(AnimatedView.screenH*0.66), (float)(AnimatedView.screenW*0.70-LoadBitmap.replay.getWidth()/2)+ LoadBitmap.replay.getWidth(), (float)(AnimatedView.screenH*0.66)+LoadBitmap.replay.getHeight());
	}
	/**
	 * Only ACTION_DOWN is acted on. Returning true consumes every event.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		int curr_x,curr_y;
		 

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		
			curr_x = (int)event.getX();
			curr_y = (int)event.getY();
			// The two checks are independent, so a point inside both rectangles runs both
			// branches.
			if(replayRectF.contains(curr_x, curr_y))
			{	
				// Replay clears score and both boosters before the level reset. Home, below,
				// clears only the score.
				DrawMtx.score=0;
				DrawMtx.scorebooster=0;
				DrawMtx.timebooster=0;
				AnimatedView.resetGameLevel = true; 
				AnimatedView.isLevelFailed = false;
				LevelFailButton=true;
				AnimatedView.touch = true;
			}
			if(homeRectF.contains(curr_x, curr_y))
			{		
					DrawMtx.score=0;
					AnimatedView.isLevelFailed=false;
					AnimatedView.ishomepage=true;
					LevelFailButton=true;
			    	AnimatedView.touch = true;
			}
			break;

		}
		
		return true;
		
	
	}
}
