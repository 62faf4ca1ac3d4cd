/*
 * Draws the home screen and routes its touches, switching between the menu, the about page and the
 * settings page through static flags. homepagedraw gives the about page priority, draws nothing
 * while helppage is set, and otherwise draws the settings page or the menu. hometouch rebuilds the
 * button rectangles from the same scaled 480 by 800 positions the menu uses. While hometouch is
 * set it handles menu taps; otherwise it passes touches to SettingPage while SettingTouch is set.
 * A tap on Play sets the flags that leave the home page and start a game.
 */
package com.selrolio.numbersandmathpuzzle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;

public class HomePage {

	private Paint pp = new Paint();
	private SettingPage settingPage = new SettingPage();
	private F scaleHelper = new F();
	/**
	 * Hit rectangles, rebuilt on every hometouch call.
	 */
	static Rect play, moreapp, help, about,setting;
	private int ne_x, ne_y;
	static long timer; 
	static boolean aboutpage = false;
	/**
	 * While true, taps go to the menu buttons; while false, touches go to SettingPage if
	 * SettingTouch is set and are ignored otherwise.
	 */
	static boolean hometouch = true;
	static boolean helppage = false;
	static boolean selectmode = false;
	static boolean settingpage = false, SettingTouch = false;

	public void homepagedraw(Canvas canv) {
		if (aboutpage) {

			drawabout(canv);
		} else if (!helppage) {

			if (settingpage) {

				settingPage.settingpageDraw(canv);

			} else {
				pp.setAntiAlias(true);
				pp.setFilterBitmap(true);

				canv.drawBitmap(LoadBitmap.menuPage, 0, 0, pp);

				canv.drawBitmap(LoadBitmap.play, F.w_f(185), F.h_f(350), pp);

				canv.drawBitmap(LoadBitmap.moreapps, F.w_f(65),
						F.h_f(600), pp);
				
				canv.drawBitmap(LoadBitmap.help, F.w_f(190),
						 F.h_f(600), pp);

				canv.drawBitmap(LoadBitmap.about, F.w_f(315),
						F.h_f(600), pp);

				canv.drawBitmap(LoadBitmap.setting, F.w_f(365), F.h_f(20), pp);

				Add_Draw.drawadd(canv);
			} 
		}
	}
	
	
	private void drawabout(Canvas canv) {

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(AnimatedView.screenH / 15);
		paint.setAntiAlias(true);

		Paint dimPaint = new Paint();
		dimPaint.setAlpha(200);

		paint.setColor(Color.WHITE);

		canv.drawBitmap(LoadBitmap.menuPage, 0, 0, null);
		canv.drawRect(0, 0, AnimatedView.screenW, AnimatedView.screenH, dimPaint);

		canv.drawText(AnimatedView.ctx.getString(R.string.about),
				(int) ((AnimatedView.screenW * 0.5) - paint.measureText(AnimatedView.ctx
						.getString(R.string.about)) * 0.5),
				AnimatedView.screenH / 9, paint);

		Paint linePaint = new Paint();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setTextSize(AnimatedView.screenH / 30);
		linePaint.setAntiAlias(true);

		linePaint.setColor(Color.WHITE);

		// The about text uses the character 9 as its line separator, so each piece becomes one
		// centred line.
		String[] lines = AnimatedView.ctx.getString(R.string.abouttext).split("9");

		// Example: screenH 900 and screenW 500 give a yoffset of 100 + 50 = 150, so the first
		// line's baseline sits at 270.
		float yoffset = (float) (AnimatedView.screenH / 9 + AnimatedView.screenW * 0.1);

		canv.drawText(
				lines[0],
				(int) ((AnimatedView.screenW * 0.5) - linePaint.measureText(lines[0]) * 0.5),
				(float) (yoffset * 1.8), linePaint);

		for (int i = 1; i < lines.length; i++) {
			// Each later line adds one text line height before the 1.8 scaling, so lines sit 1.8
			// line heights apart.
			yoffset = yoffset + (-linePaint.ascent() + linePaint.descent());

			canv.drawText(lines[i], (int) ((AnimatedView.screenW * 0.5) - linePaint
					.measureText(lines[i]) * 0.5), (float) (yoffset * 1.8), linePaint);
		}

	}

	/**
	 * Shows the help layout in a separate dialog window rather than drawing it on the canvas.
	 */
	private void drawhelp() {

		Dialog dialog = new Dialog(AnimatedView.ctx);
		// A transparent window background leaves only the dialog layout itself visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog);
		dialog.show();

		if (dialog.onKeyDown(hashCode(), null)) {
			dialog.dismiss();
		}

	}

	public boolean hometouch(MotionEvent e) {

		// In layout units, each rectangle spans 100 by 100 from the spot where its bitmap is
		// drawn, except Play, which spans 145 by 110.
		play = new Rect((int) F.w_f(185),(int) F.h_f(350), (int)F.w_f(330),(int)  F.h_f(460)); 
		moreapp = new Rect((int) F.w_f(65),(int) F.h_f(600), (int)F.w_f(165),(int) F.h_f(700)); 
		help = new Rect((int) F.w_f(190),(int) F.h_f(600), (int)F.w_f(290), (int)F.h_f(700)); 
		about = new Rect((int) F.w_f(315), (int)F.h_f(600), (int)F.w_f(415), (int)F.h_f(700)); 
		setting = new Rect((int) F.w_f(365), (int) F.h_f(20), (int) F.w_f(465), (int) F.h_f(120));
		
		if (hometouch) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {

				ne_x = (int) e.getX();
				ne_y = (int) e.getY();
				Add_Draw.AddClick(ne_x, ne_y);
			}
			if (e.getAction() == MotionEvent.ACTION_UP) {
				ne_x = (int) e.getX();
				ne_y = (int) e.getY();
				if (play.contains(ne_x, ne_y)) {
					
					// 91 seconds ahead of now, in milliseconds.
					timer = System.currentTimeMillis()+91000;
					// Leaving the home page also clears the other home sub-page flags and the four
					// LevelPage flags.
					AnimatedView.ishomepage = false;
					AnimatedView.resetGameLevel=true;
					AnimatedView.isPlayingMode=true;
					selectmode=true;
					helppage=false;
					aboutpage=false;
					settingpage=false;
					
					LevelPage.start_up = false;
					LevelPage.i_vel = false;
					LevelPage.d_vel = false;
					LevelPage.start_down = false;
				} else if (moreapp.contains(ne_x, ne_y)) {
					
					Intent i = new Intent(Intent.ACTION_VIEW, Uri
							.parse(DefaultData.defaultUrl));
					AnimatedView.ctx.startActivity(i);
					
				}else if (about.contains(ne_x, ne_y)) {
					
					
					aboutpage=true;
					settingpage=false;
					// Clearing hometouch stops menu taps while the about page is shown.
					hometouch=false;
					
				} else if (setting.contains(ne_x, ne_y)) {

					// MainActivity's back key closes it and gives touches back to the home page.
					settingpage = true;
					SettingTouch = true;
					hometouch = false;
				}
				 else if (help.contains(ne_x, ne_y)) {
					
					// The dialog shows the help, so the flags keep the menu active underneath it.
					drawhelp();
					helppage = false;
					hometouch=true;
					settingpage=false;
					
				}
			}
		} else if (SettingTouch) {

			settingPage.settingtouch(e);

		}
		return true;
	}

}
