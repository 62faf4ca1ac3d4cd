/*
 * Draws the exit confirmation screen over the dimmed menu background and handles its touches.
 * drawexitbutton rebuilds the Yes, Rate it, No and banner hit rectangles on every draw, and
 * exittouch tests against them, so exittouch needs at least one draw first. A press marks the
 * first button under it. A release clears that mark and then acts on the release position: Yes
 * calls MainActivity.exit, Rate it opens DefaultData.RateUrl and returns home, No returns home,
 * and the banner opens DefaultData.bannerurl.
 */
package com.selrolio.numbersandmathpuzzle;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

public class Exitpage {
	private int pix = 0, piy = 0;
	private boolean isYesBtnPressed = false, isRateBtnPressed = false,
			isNoBtnPressed = false;

	private Paint ppaint = new Paint();
	private RectF rectBack;
	private Rect yes, rateit, no,Banner;

	public void drawexitbutton(Canvas can) {
		// Paint's default colour is black, so alpha 130 gives a partly transparent black layer
		// over the menu image.
		ppaint.setAlpha(130);
		rectBack = new RectF(0, 0, AnimatedView.screenW, AnimatedView.screenH);
		can.drawBitmap(LoadBitmap.menuPage, 0, 0, MainActivity.paint);
		can.drawRect(rectBack, ppaint);
		can.drawBitmap(LoadBitmap.dialogBox, (AnimatedView.screenW / 2)
				- (LoadBitmap.dialogBox.getWidth() / 2),
				(AnimatedView.blockH+F.w_f(150)), MainActivity.paint);
		can.drawBitmap(LoadBitmap.img, (AnimatedView.screenW / 2)
				- (LoadBitmap.img.getWidth() / 2),
				(AnimatedView.blockH+LoadBitmap.dialogBox.getHeight()/2+F.w_f(15)), MainActivity.paint);
		
		// The banner rectangle matches where img is drawn just above, so a tap on that picture
		// opens its link.
		Banner = new Rect((int)((AnimatedView.screenW / 2)
				- (LoadBitmap.img.getWidth() / 2)),
				(int) (AnimatedView.blockH+LoadBitmap.dialogBox.getHeight()/2+F.w_f(15)),
				(int)((AnimatedView.screenW / 2) - (LoadBitmap.img.getWidth() / 2)) + LoadBitmap.img.getWidth(),
				 (int) (AnimatedView.blockH+LoadBitmap.dialogBox.getHeight()/2+F.w_f(15)) + LoadBitmap.img.getHeight());
		

		// All three button rectangles take their size from the home bitmap, not from the yes,
		// rateit and no bitmaps drawn inside them.
		yes = new Rect((int) (0.4 * AnimatedView.blockW),
				(int) (AnimatedView.blockH * 5),
				(int) (0.4 * AnimatedView.blockW) + LoadBitmap.home.getWidth(),
				(int) (AnimatedView.blockH * 5) + LoadBitmap.home.getHeight());
		if (!isYesBtnPressed) {
			can.drawBitmap(LoadBitmap.yes, (float) (0.4 * AnimatedView.blockW),
					AnimatedView.blockH * 5, MainActivity.paint);
		} else {
			// While pressed, Yes is drawn shifted left from 0.4 to 0.3 blocks, but its hit
			// rectangle stays at 0.4.
			can.drawBitmap(LoadBitmap.yes, (float) (0.3 * AnimatedView.blockW),
					AnimatedView.blockH * 5, MainActivity.paint);
		}

		rateit = new Rect((int) (AnimatedView.blockW * 3.1),
				(int) (AnimatedView.blockH * 5),
				(int) (AnimatedView.blockW * 3.1) + LoadBitmap.home.getWidth(),
				(int) (AnimatedView.blockH * 5) + LoadBitmap.home.getHeight());
		if (!isRateBtnPressed) {
			can.drawBitmap(LoadBitmap.rateit, (float) (AnimatedView.blockW * 3.1),
					AnimatedView.blockH * 5, MainActivity.paint);
		} else {
			can.drawBitmap(LoadBitmap.rateit, (float) (AnimatedView.blockW * 3.1),
					AnimatedView.blockH * 5, MainActivity.paint);
		}

		no = new Rect((int) (AnimatedView.blockW * 5.8),
				(int) (AnimatedView.blockH * 5),
				(int) (AnimatedView.blockW * 5.8) + LoadBitmap.home.getWidth(),
				(int) (AnimatedView.blockH * 5) + LoadBitmap.home.getHeight());

		if (!isNoBtnPressed) {

			can.drawBitmap(LoadBitmap.no, (float) (AnimatedView.blockW * 5.8),
					AnimatedView.blockH * 5, MainActivity.paint);
		} else {

			can.drawBitmap(LoadBitmap.no, (float) (AnimatedView.blockW * 5.8),
					AnimatedView.blockH * 5, MainActivity.paint);

		}
	}

	public boolean exittouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			pix = (int) event.getX();
			piy = (int) event.getY();
			// The press position goes to Add_Draw.AddClick before any button is tested.
			Add_Draw.AddClick(pix, piy);

			if (yes.contains(pix, piy)) {
				isYesBtnPressed = true;
			} else if (rateit.contains(pix, piy)) {
				isRateBtnPressed = true;
			} else if (no.contains(pix, piy)) {
				isNoBtnPressed = true;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {

			pix = (int) event.getX();
			piy = (int) event.getY();

			if (isYesBtnPressed) {
				isYesBtnPressed = false;
			} else if (isRateBtnPressed) {
				isRateBtnPressed = false;
			} else if (isNoBtnPressed) {
				isNoBtnPressed = false;
			}

			// A release acts on wherever the finger lifts, whether or not the press marked that
			// button. The banner is tested last, so a button wins where they overlap.
			if (yes.contains(pix, piy)) {

				AnimatedView.isexitpage = false;
				((MainActivity) AnimatedView.ctx).exit();
			} else if (rateit.contains(pix, piy)) {

				AnimatedView.isexitpage = false;
				AnimatedView.ishomepage = true;
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultData.RateUrl));
				AnimatedView.ctx.startActivity(i);
			} else if (no.contains(pix, piy)) {

				AnimatedView.isexitpage = false;
				AnimatedView.ishomepage = true;
			}else if(Banner.contains(pix, piy)){
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(DefaultData.bannerurl));
				AnimatedView.ctx.startActivity(i);	
			}
		}

		return true;
	}

}
