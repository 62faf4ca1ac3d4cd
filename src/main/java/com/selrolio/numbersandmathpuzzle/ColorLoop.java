/*
 * Produces three colours that drift continuously through twelve-entry palettes over a two-minute
 * loop. Each update call maps the elapsed time to a palette position and blends the two
 * neighbouring entries channel by channel. The getters return whatever the last update stored, so
 * they give 0 until update has been called.
 */
package com.selrolio.numbersandmathpuzzle;

import android.graphics.Color;

public class ColorLoop 
{

	// variables
	private int[] DARK_TONES = {0x3D96D4, 0x0093B1, 0x783F6B, 0xAA418D, 0xE54072, 0xE94540, 0xD16D23, 0xFE7C00, 0xFEC100, 0xFFE400, 0x8DBA00, 0x3CA6A0};
	private int[] LIGHT_TONES = {0xABCEF1, 0xADD2E4, 0xA45490, 0xD673B7, 0xF578A6, 0xF86E70, 0xE69B5F, 0xFFAA42, 0xFFDA5A, 0xFFED70, 0xBADC74, 0x93C4C1};
	
	
	/**
	 * Length of one full pass in milliseconds, so each of the 12 entries leads for 10000 ms.
	 */
	static final int CYCLE_LENGTH = 120000;

	private int colorOpposite;
	private int colorDark;
	private int colorLight;
	private long cycleStart = 0;

	// methods

	public int darkTone() {return colorDark;}

	public int lightTone() {return colorLight;}

	public int oppositeTone() {return colorOpposite;}

	public void update()
	{
		// Zero means not yet started, so timing begins at the first update.
		if (cycleStart == 0) {
			cycleStart = System.currentTimeMillis();
		}
		long cycle = Math.max(0, ((System.currentTimeMillis() - cycleStart) % CYCLE_LENGTH));
		// With 25000 ms elapsed: base index = 12·25000/120000 = 2, top index = 3, and weight = 2.5
		// − 2 = 0.5.
		int colorBaseInd = (int) (DARK_TONES.length * cycle / CYCLE_LENGTH);
		// The modulo wraps index 11 to 0, so the loop closes without a jump.
		int colorTopInd = (colorBaseInd + 1) % DARK_TONES.length;
		float colorTopWeight = (cycle / (float)CYCLE_LENGTH * DARK_TONES.length) - colorBaseInd;
		// Each channel is taken out with a shift and an 0xFF mask, then blended as weight·top + (1
		// − weight)·base.
		colorLight = Color.rgb(
				(int) (((LIGHT_TONES[colorTopInd] >> 16) & 0xFF) * colorTopWeight + ((LIGHT_TONES[colorBaseInd] >> 16) & 0xFF) * (1.0f - colorTopWeight)), 
				(int) (((LIGHT_TONES[colorTopInd] >> 8) & 0xFF) * colorTopWeight + ((LIGHT_TONES[colorBaseInd] >> 8) & 0xFF) * (1.0f - colorTopWeight)), 
				(int) (((LIGHT_TONES[colorTopInd] >> 0) & 0xFF) * colorTopWeight + ((LIGHT_TONES[colorBaseInd] >> 0) & 0xFF) * (1.0f - colorTopWeight)));
		colorDark = Color.rgb(
				(int) (((DARK_TONES[colorTopInd] >> 16) & 0xFF) * colorTopWeight + ((DARK_TONES[colorBaseInd] >> 16) & 0xFF) * (1.0f - colorTopWeight)), 
				(int) (((DARK_TONES[colorTopInd] >> 8) & 0xFF) * colorTopWeight + ((DARK_TONES[colorBaseInd] >> 8) & 0xFF) * (1.0f - colorTopWeight)), 
				(int) (((DARK_TONES[colorTopInd] >> 0) & 0xFF) * colorTopWeight + ((DARK_TONES[colorBaseInd] >> 0) & 0xFF) * (1.0f - colorTopWeight)));
		// The opposite colour is the dark entry half the palette ahead (6 of 12) and blends with
		// the same weight.
		int opBInd = (colorBaseInd + DARK_TONES.length / 2) % DARK_TONES.length;
		int opTInd = (opBInd + 1) % DARK_TONES.length;
		colorOpposite = Color.rgb(
				(int) (((DARK_TONES[opTInd] >> 16) & 0xFF) * colorTopWeight + ((DARK_TONES[opBInd] >> 16) & 0xFF) * (1.0f - colorTopWeight)), 
				(int) (((DARK_TONES[opTInd] >> 8) & 0xFF) * colorTopWeight + ((DARK_TONES[opBInd] >> 8) & 0xFF) * (1.0f - colorTopWeight)), 
				(int) (((DARK_TONES[opTInd]) & 0xFF) * colorTopWeight + ((DARK_TONES[opBInd]) & 0xFF) * (1.0f - colorTopWeight)));   
	}
}
