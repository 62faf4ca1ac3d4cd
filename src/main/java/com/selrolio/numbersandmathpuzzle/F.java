/*
 * Scales coordinates from a 480 by 800 layout to the screen.
 */
package com.selrolio.numbersandmathpuzzle;

public class F {

	static float w_f(float x) {
		return x / 480 * AnimatedView.screenW;
	}

	static float h_f(float y) {
		return y / 800 * AnimatedView.screenH;
	}

}
