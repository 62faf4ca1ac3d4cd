/*
 * Draws the scrollable level-select grid of 20 rows by 2 columns for the current difficulty and
 * turns touches into scrolling or a level choice. Level_Canvas first calls getLevelNo, which
 * raises the mode's unlocked count to the current level number. It then draws the first levelLimit
 * cells, taken row by row, as numbered buttons and every remaining cell as a lock, all shifted by
 * the scroll offset y, and advances any fling each frame. onTouchEvent handles the gesture. Down
 * records the press point and time and marks the pressed cell. Move scrolls in fixed steps. Up
 * measures velocity and either starts a fling, animated by later Level_Canvas calls through the
 * shared static flags, or selects the tapped level and switches AnimatedView to playing mode.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.Date;

public class LevelPage {
	private Paint withoutStroke=new Paint();
	private Paint re=new Paint();
	/**
	 * Count of unlocked levels in the current mode. It is static, so all instances share it.
	 */
	private static int levelLimit;
	/**
	 * Vertical scroll offset added to every row. It is 0 at the top and goes negative as the list
	 * scrolls up.
	 */
	private float y=0;
	private boolean btp;
	private int t_i,t_j; 
	private int cur_x, cur_y; 
	private int lcount=0;
	/**
	 * Press and release times in milliseconds, used to work out the fling velocity.
	 */
	private long time_down, time_up;
	/**
	 * vel is the peak speed a fling ramps toward; acc is the current per-frame speed.
	 */
	private float vel, acc;
	private Date date;
	private float lx, ly;
	static boolean start_up=false;
	static boolean start_down=false;
	static boolean i_vel=false,d_vel=false;
	/**
	 * Set once the finger drags or flings, which blocks selecting a level on release.
	 */
	private boolean move=false;
	/**
	 * The stored progress only rises: with gameLevel 3 and levelno 5 it becomes 5, while levelno 2
	 * leaves both it and levelLimit unchanged.
	 */
	public void getLevelNo() {
		if(SelectMode.isEasy==true)
		{
			if(AnimatedView.levelno>=MainActivity.gameLevel)
			{
			MainActivity.gameLevel=AnimatedView.levelno;
			levelLimit = MainActivity.gameLevel;
			}
		}
		else if(SelectMode.isMedium == true)
		{
			if(AnimatedView.levelno1 >= MainActivity.gameLevel1)
			{
				MainActivity.gameLevel1 = AnimatedView.levelno1;
				levelLimit = MainActivity.gameLevel1;
			}
		}
		else if(SelectMode.isHard == true){
			if(AnimatedView.levelno2 >= MainActivity.gameLevel2)
			{
				MainActivity.gameLevel2 = AnimatedView.levelno2;
				levelLimit = MainActivity.gameLevel2;
			}
		}
		withoutStroke.setTextSize(AnimatedView.screenH / 20f);
		withoutStroke.setAntiAlias(true);
		withoutStroke.setSubpixelText(true);
		withoutStroke.setTypeface(MainActivity.hometext);
		withoutStroke.setColor(Color.BLACK);
		re.setAlpha(150);
		
		
	}
	public void Level_Canvas(Canvas canvas){
		getLevelNo();
		// Reset each frame so the numbering and the unlock count start again from the first cell.
		lcount=0;
		canvas.drawBitmap(LoadBitmap.levelpage, 0, 0, null);
		
		// Reassigned here so levelLimit follows the selected mode even when getLevelNo changed
		// nothing.
		if(SelectMode.isEasy==true){
			levelLimit=MainActivity.gameLevel;
		}
		else if(SelectMode.isMedium == true)
		{
			levelLimit = MainActivity.gameLevel1;
		}
		else if(SelectMode.isHard == true){
			levelLimit = MainActivity.gameLevel2;
			
		}
		
		// Each cell sits at x = 0.125W + 0.4375W*j and y = 0.2175H + 0.25H*i + y. At 720x1280,
		// cell (2,1) is at x 90+315=405 and y 918 before scrolling.
		for(int i=0;i<20;i++){
			for(int j=0;j<2;j++){
				// With levelLimit 3, row 0 and row 1 column 0 are unlocked and row 1 column 1
				// shows a lock.
				if(lcount < levelLimit){
				canvas.drawBitmap(LoadBitmap.levelpagebutton,(int)(AnimatedView.screenW*0.125)+(int)(AnimatedView.screenW*0.4375)*j, (int)(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i)+y, null);
				// The pressed cell gets the alternate bitmap. Its number is drawn over it so the
				// label stays visible.
				if(btp==true && i==t_i && j==t_j){
					canvas.drawBitmap(LoadBitmap.levelpagebutton1,(int)(AnimatedView.screenW*0.125)+(int)(AnimatedView.screenW*0.4375)*t_j, (int)(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*t_i)+y, null);
					// The number is centred on the button: x is the button's centre minus half the
					// text width; the baseline is the button's mid-height plus 0.0125H.
					canvas.drawText(String.valueOf(lcount+1), (int)(AnimatedView.screenW*0.125+(LoadBitmap.levelpagebutton.getWidth()/2))-withoutStroke.measureText(String.valueOf(lcount+1))/2+(int)(AnimatedView.screenW*0.4375)*j,(int)(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i + LoadBitmap.levelpagebutton.getHeight()/2 + AnimatedView.screenH*0.0125)+y, withoutStroke);
				}
				canvas.drawText(String.valueOf(lcount+1), (int)(AnimatedView.screenW*0.125+(LoadBitmap.levelpagebutton.getWidth()/2))-withoutStroke.measureText(String.valueOf(lcount+1))/2+(int)(AnimatedView.screenW*0.4375)*j,(int)(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i + LoadBitmap.levelpagebutton.getHeight()/2 + AnimatedView.screenH*0.0125)+y, withoutStroke);
				
				lcount++;
				}
				else{canvas.drawBitmap(LoadBitmap.levellock1,(int)(AnimatedView.screenW*0.125)+(int)(AnimatedView.screenW*0.4375)*j, (int)(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i)+y, null);}
			}
		}
		// The header and footer are drawn after the grid so they cover rows scrolled beneath them.
		canvas.drawBitmap(LoadBitmap.levelpageup, 0,0, null);
		canvas.drawBitmap(LoadBitmap.levelpagedown, 0,AnimatedView.screenH-LoadBitmap.levelpagedown.getHeight(), null);
		
		Add_Draw.drawadd1(canvas);
		Add_Draw.drawadd(canvas);
	
		// fling scrolling: speed rises up to vel, then falls back to zero
		if(start_up){
			
			// The speed climbs by 0.00125H per frame (1.6 px at H=1280) until it reaches vel, then
			// falls by the same step until it hits 0, which ends the fling.
			if(i_vel)
				acc=(float) (acc+(AnimatedView.screenH*0.00125));
			if(d_vel)
				acc=(float) (acc-(AnimatedView.screenH*0.00125));
			if(acc>=vel){
				i_vel=false;
				d_vel=true;
			}
			if(acc<=0){
				d_vel=false;
				start_up=false;
				acc=0;
			}
			// Each frame moves by H*2*acc/800, for example 128 px at acc 40 and H 1280. Upward
			// scrolling stops once y + 0.25H drops below -4.3H.
			if(y+(AnimatedView.screenH*0.25)>=-(AnimatedView.screenH*4.3))
			y-=(AnimatedView.screenH*Math.abs(2*acc/800));
		
		}
		if(start_down){
			
			if(i_vel)
				acc=(float) (acc+(AnimatedView.screenH*0.00125));
			if(d_vel)
				acc=(float) (acc-(AnimatedView.screenH*0.00125));
			if(acc>=vel){
				i_vel=false;
				d_vel=true;
			}
			if(acc<=0){
				d_vel=false;
				start_down=false;
				acc=0;
			}
			// Downward scrolling only runs while y <= 0, which holds the list near its top.
			if(y+(AnimatedView.screenH*4.3)<=(AnimatedView.screenH*4.3))
			y+=(AnimatedView.screenH*Math.abs(2*acc/800));
		
		}
	}
	public boolean onTouchEvent(MotionEvent event){
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			cur_y=(int)event.getY();
			cur_x=(int)event.getX();
			date=new Date();
			// Clearing acc here resets the current fling speed when a new press starts.
			acc=0;
			
			time_down=date.getTime();
			move=false;
			for(int i=0;i<20;i++){
				for(int j=0;j<2;j++){
					// A press counts only inside a button's column, inside its scrolled row, and
					// inside the visible band between 0.2175H and H - 0.2175H, so cells under the
					// header or footer cannot be pressed.
					if((cur_x > ((AnimatedView.screenW*0.125)+(AnimatedView.screenW*0.4375)*j)) && (cur_x < (((AnimatedView.screenW*0.125)+(AnimatedView.screenW*0.4375)*j))+LoadBitmap.levelpagebutton.getWidth()))
						if(cur_y>(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i +y) && (cur_y<(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i +y)+LoadBitmap.levelpagebutton.getHeight()))
							if(cur_y>AnimatedView.screenH*0.2175 && cur_y<AnimatedView.screenH-(AnimatedView.screenH*0.2175)){
							t_i=i;t_j=j;btp=true;
							}
				}
			}
			break;
	
		case MotionEvent.ACTION_UP:
			lx=(int)event.getX();
			ly=(int)event.getY();
			Add_Draw.AddClick(lx, ly);
			Add_Draw.AddClick1(lx, ly);
			btp=false;
			date=new Date();
			time_up=date.getTime();
			// Velocity is |dy| / dt * 10 in pixels per millisecond, for example a 300 px swipe in
			// 150 ms gives 20.
			vel=Math.abs((ly-cur_y)/(time_up-time_down))*10;
			// A drift within ±0.00625H (8 px at H=1280) counts as a tap and clears the move flag
			// set during ACTION_MOVE.
			if((ly-cur_y)<=(AnimatedView.screenH*0.00625) && (ly-cur_y)>=-(AnimatedView.screenH*0.00625)){
				move=false;
			}
			// A fling needs a velocity of at least 0.015625H (20 at H=1280) and travel beyond
			// 0.03H. A finger moving up starts start_up, which lowers y.
			if(vel>=AnimatedView.screenH*0.015625){
				move=true;
				if(ly-cur_y<-(AnimatedView.screenH*0.03)){
					start_up=true;
					i_vel=true;
					start_down=false;
				}
				if(ly-cur_y>(AnimatedView.screenH*0.03)){
					start_down=true;
					start_up=false;
					i_vel=true;
				}
			}
			// levelcount grows only on misses, so on a hit it equals the cell's row-major index +
			// 1, which is the same numbering the drawing uses.
			int levelcount=1;
			for(int i=0;i<20;i++){
				for(int j=0;j<2;j++){
					if((lx > ((AnimatedView.screenW*0.125)+(AnimatedView.screenW*0.4375)*j)) && (lx < (((AnimatedView.screenW*0.125)+(AnimatedView.screenW*0.4375)*j))+LoadBitmap.levelpagebutton.getWidth())
							&& ly>(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i +y) && (ly<(AnimatedView.screenH*0.2175 + AnimatedView.screenH*0.25*i +y)+LoadBitmap.levelpagebutton.getHeight())
							&& levelcount<=(levelLimit)&& !move
							&& ly>AnimatedView.screenH*0.2175 && ly<AnimatedView.screenH-(AnimatedView.screenH*0.2175)){
							{if(SelectMode.isEasy==true){
								AnimatedView.levelno=levelcount;
								}
								else if(SelectMode.isMedium == true)
								{
									AnimatedView.levelno1 = levelcount;
								}
								else if(SelectMode.isHard == true){
									AnimatedView.levelno2 = levelcount;
								}
								AnimatedView.isPageLevel=false;
								AnimatedView.isPlayingMode=true;
								// Leaving the grid resets the counters and the stored release
								// point.
								levelcount=0;lcount=0;lx=0;ly=0;}
					}
							else 
								levelcount++;
			
				}
			}
			break;
					// Dragging scrolls a fixed 0.009375H per event (12 px at H=1280) once the
					// finger is more than 0.03H from the press point. It uses the same limits as
					// the fling.
					case MotionEvent.ACTION_MOVE:
						lx=(int)event.getX();
						ly=(int)event.getY();
						move=true;
						if(ly-cur_y<-(AnimatedView.screenH*0.03))
						if((y+(AnimatedView.screenH*0.25))>=-(AnimatedView.screenH*4.3))
						y=(float) (y-(AnimatedView.screenH*0.009375));
							
						if((ly-cur_y)>(AnimatedView.screenH*0.03)){
							if((y+(AnimatedView.screenH*4.3))<=(AnimatedView.screenH*4.3)){
								y=(float) (y+(AnimatedView.screenH*0.009375));
							
						}
						}
						
						break;
			}
		// Every event is consumed, whether or not it hit a cell.
		return true;
		
		
	}

}
