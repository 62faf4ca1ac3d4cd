/*
 * Holds time_given, the countdown length in seconds that Drawtext reads.
 */
package com.selrolio.numbersandmathpuzzle;

public class GameLevel {
	
	
	public static int time_given=90;
	
	public void levelMatrix(int Level){
	}
	
}
