/*
 * Draws a white rectangle that swings sideways and wraps back above the top of the screen. update
 * moves the horizontal offset x1 by speed and reverses direction at bounds chosen by co. It also
 * resets y once it reaches the screen height, while y itself is moved through setY.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class Block {

	int x,x1, y, w, h,co,temp,ran;
	int speed;
	Random random;
	Paint paint;
	boolean right ;
	public Block(int x, int y, int w, int h,int co,int speed)
	{	
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;	
		this.co=co;
		temp=y;
		paint = new Paint();		
		paint.setColor(Color.WHITE);
		random = new Random();
		ran = random.nextInt(4);
		right = false;
		this.speed = speed;
	}

	public void drawBlock(Canvas c) {
		
			c.drawRect(x+x1, y, x + w+x1, y + h, paint);			
		
			
						
	}
	public int getY() {
		 
		 return y;
	 }
	 
	 
	 public void setY(int y) {
		 
		 this.y = y;
	 }
	public void update(){
		
		if(co==0) 
		 {				
	
			if (right == false) {
				x1 += speed;
			} else {
				x1 -= speed;				
			}	
			// co 0 swings within [0, screenW/4]. Speed 7 with screenW 400 overshoots to 105 and
			// then turns back.
			if (x1 <= 0 || x1 >= (int) (AnimatedView.screenW * .25)) {

				right = right ? false : true;				
			}
		 }
		
		
		else 
		 {
			if (right == false) {
				x1 -= speed;
			} else {
				x1 += speed;
			}
			// Other co values mirror this range to [-screenW/4, 0].
			if (x1 <= (int) (-AnimatedView.screenW * .25) || x1 >= 0) {
				right = right ? false : true;
				
			}
         }
		 // The reset places the block 0.45·screenH above the top.
		 if(y>=AnimatedView.screenH){
			 y = (int)-(AnimatedView.screenH*.45);
		 }
	}
}
