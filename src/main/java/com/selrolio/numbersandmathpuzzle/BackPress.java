/*
 * Draws a pause overlay and handles touches on it. drawbutton dims the whole screen, draws a
 * dialog bitmap, then draws home and replay icons. It also rebuilds the static home and resume hit
 * rectangles on every call. backtouch reads those rectangles, so drawbutton must have run at least
 * once before the first touch arrives. A press only records which button is held. The release
 * decides the action: resume clears the pause flags in AnimatedView and MainActivity, and home
 * resets the score and returns to the home page.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class BackPress {
	private RectF rectBack;
	private Paint pp = new Paint();
	private Paint wspp = new Paint();
	private Paint ppaint = new Paint();
	private Paint stpaint = new Paint();	
	/**
	 * Hit areas for the two buttons, rebuilt by each drawbutton call so they follow the current
	 * block size.
	 */
	static Rect retry,resume,home;
	private DrawMtx drawMtx;
	/**
	 * Set on ACTION_DOWN over a button and cleared on the next ACTION_UP.
	 */
	private boolean  isHomeBtnPressed=false,isResumeBtnPressed=false;
	private int px=0,py=0;
	public BackPress(DrawMtx mtx) 
	{
		this.drawMtx = mtx;
	}

	public void drawbutton(Canvas c) 
	{
		// The default Paint colour is opaque black, so alpha 130 of 255 gives a translucent black
		// veil over the game.
		ppaint.setAlpha(130);
		stpaint.setStyle(Paint.Style.STROKE);
		rectBack = new RectF(0, 0, AnimatedView.screenW, AnimatedView.screenH);
		c.drawRect(rectBack, ppaint);
		c.drawRect(rectBack, stpaint);

		// Centres the dialog horizontally: with screenW 720 and a 600-pixel-wide bitmap, x = 360 -
		// 300 = 60.
		c.drawBitmap(LoadBitmap.dialogBox, AnimatedView.screenW/2.0f - LoadBitmap.dialogBox.getWidth()/2, AnimatedView.blockH+F.w_f(150.0f), MainActivity.paint);
		
		
		//Home button
		home = new Rect((int) (AnimatedView.blockW*1.4), (int) (AnimatedView.blockH*5.0f),(int)(AnimatedView.blockW*1.4)+LoadBitmap.home.getWidth(),(int) (AnimatedView.blockH*5.0f)+LoadBitmap.home.getHeight());
		// The rectangle just built starts where the icon is drawn and matches the home bitmap's
		// width and height.
		if (!isHomeBtnPressed) {
			c.drawBitmap(LoadBitmap.home, (float)(AnimatedView.blockW*1.4), AnimatedView.blockH*5.0f, null);
		} else {
			c.drawBitmap(LoadBitmap.home, (float)(AnimatedView.blockW*1.4), AnimatedView.blockH*5.0f, null);
		}	
		
		//resume btn
		resume = new Rect((int) (AnimatedView.blockW*4.9), (int) (AnimatedView.blockH*5.0f),(int)(AnimatedView.blockW*4.9)+LoadBitmap.home.getWidth(), (int) (AnimatedView.blockH*5.0f)+LoadBitmap.home.getHeight());
		// Replay sits on the same row as home, 4.9 block widths from the left, at the origin used
		// by the resume rectangle.
		if (!isResumeBtnPressed) {
			c.drawBitmap(LoadBitmap.replay, (float)(AnimatedView.blockW*4.9), AnimatedView.blockH*5.0f, null);
		} else {
			c.drawBitmap(LoadBitmap.replay, (float)(AnimatedView.blockW*4.9), AnimatedView.blockH*5.0f, null);
		}							
		
		
			
	}
	/**
	 * Draws each label twice: first with pp as a white 2-pixel outline, then with wspp filled on
	 * top. Each label is centred on the menubar1 width, starting 1.3 block widths in.
	 */
	private void backtdraw(Canvas d)
	{
		/*Button text*/
		 pp.setAntiAlias(true);
		   pp.setSubpixelText(true);
		   pp.setTypeface(MainActivity.hometext);
		   
		   pp.setStyle(Paint.Style.STROKE);
		   pp.setStrokeWidth(2f);
		   pp.setColor(AnimatedView.ctx.getResources().getColor(R.color.white));
		  
		   wspp.setAntiAlias(true);
		   wspp.setSubpixelText(true);
		   wspp.setTypeface(MainActivity.hometext);
		   wspp.setColor(AnimatedView.ctx.getResources().getColor(R.color.strokeColor));
			pp.setTextSize(AnimatedView.screenH/17.0f);
			wspp.setTextSize(AnimatedView.screenH/17.0f);
		   
		   // Longer home labels get a smaller font: with screenH 1280, the size is 1280/30 ≈ 42.7
		   // instead of 1280/17 ≈ 75.3.
		   if(AnimatedView.ctx.getString(R.string.home).length()>4){
			   pp.setTextSize(AnimatedView.screenH/30.0f);
				wspp.setTextSize(AnimatedView.screenH/30.0f);
		   }else{
			pp.setTextSize(AnimatedView.screenH/17.0f);
			wspp.setTextSize(AnimatedView.screenH/17.0f); 
		   }
		  
		   // x = 1.3·blockW + half the menubar1 width − half the measured text width; y =
		   // 0.58·screenH − blockH.
		   d.drawText(AnimatedView.ctx.getString(R.string.home), (float)(AnimatedView.blockW*1.3+LoadBitmap.menubar1.getWidth()*.5f-pp.measureText(AnimatedView.ctx.getString(R.string.home))*.5f), (float)(AnimatedView.screenH*.58-AnimatedView.blockH),pp);   
		   d.drawText(AnimatedView.ctx.getString(R.string.home), (float)(AnimatedView.blockW*1.3+LoadBitmap.menubar1.getWidth()*.5f-wspp.measureText(AnimatedView.ctx.getString(R.string.home))*.5f), (float)(AnimatedView.screenH*.58-AnimatedView.blockH),wspp);
		   
		   
		   // The Resume label's size is chosen by testing the home label's length against 6
		   // characters.
		   if(AnimatedView.ctx.getString(R.string.home).length()>6){
			   pp.setTextSize(AnimatedView.screenH/30.0f);
				wspp.setTextSize(AnimatedView.screenH/30.0f);
		   }else{
			pp.setTextSize(AnimatedView.screenH/17.0f);
			wspp.setTextSize(AnimatedView.screenH/17.0f); 
		   }
		   
		   d.drawText(AnimatedView.ctx.getString(R.string.Resume), (float)((AnimatedView.blockW*1.3+LoadBitmap.menubar1.getWidth()*.5f-pp.measureText(AnimatedView.ctx.getString(R.string.Resume))*.5f)), (float)(AnimatedView.screenH*.83-AnimatedView.blockH),pp);  
		   d.drawText(AnimatedView.ctx.getString(R.string.Resume), (float)((AnimatedView.blockW*1.3+LoadBitmap.menubar1.getWidth()*.5f-wspp.measureText(AnimatedView.ctx.getString(R.string.Resume))*.5f)), (float)(AnimatedView.screenH*.83-AnimatedView.blockH),wspp);
	}
	/**
	 * Always returns true, so every event is consumed; only ACTION_DOWN and ACTION_UP change
	 * state.
	 */
	public boolean backtouch (MotionEvent e) {
	        
		 switch (e.getAction()) {
         
         case MotionEvent.ACTION_UP: {
        	 px = (int) e.getX();           
             py = (int) e.getY(); 
              // Each release clears only one flag: home if it is set, otherwise resume.
              if (isHomeBtnPressed) {
  	        	isHomeBtnPressed = false;
  	        }
             else
             {
            	 if (isResumeBtnPressed) {
    	        	isResumeBtnPressed = false;
    	        } 	 
             }  
            // The release point picks the action, so a press on one button that is released on the
            // other triggers the other.
            if (resume.contains(px,py)) 
			{ 
            
            	AnimatedView.isTimeGap = false;    
       		    AnimatedView.backbuttonpress = false;    		  
       		 // When the pause came from the power key, both of its flags are also cleared.
       		 if(MainActivity.powerpressed )
	         {
	        	 MainActivity.powerpressed = false;
	        	 MainActivity.isPausePress=false;
	        	 
	         }
       							
             }				
			else if (home.contains(px,py)) 
			{				    
				// A return home restarts the score at 100, not 0, and flags the level for reset.
				AnimatedView.score=100;
				AnimatedView.bonus=0;
				AnimatedView.islevelCompleted=false;
 			    AnimatedView.resetGameLevel = true;

 			     AnimatedView.backbuttonpress = false;
 				 AnimatedView.isPlayingMode=false;	
 			     AnimatedView.ishomepage = true;	
 			    AnimatedView.backmove = false; 
			}	 	        
             break;
         }
         case MotionEvent.ACTION_DOWN: {
        	 px = (int) e.getX();
             py = (int) e.getY() ;  
             // Every press point is passed to Add_Draw.AddClick before hit testing, even when it
             // misses both buttons.
             Add_Draw.AddClick(px, py);
             
                    // Resume is tested first, so a point inside both rectangles counts as resume.
                    if (resume.contains(px, py)) {
         	        	isResumeBtnPressed = true;
         	        } else if (home.contains(px, py)) {
         	        	
         	        	isHomeBtnPressed = true;
         	        }	                 
             break;
         }
         }
        return true;
	    }
	
}
