/*
 * Holds app-wide ids and link strings. The rate and default links are concatenated from cid and
 * pid_game once, during class initialisation, so later changes to either field do not update them.
 */
package com.selrolio.numbersandmathpuzzle;

public class DefaultData
{
	//Global Cid/pid/score row
	public static	int cid=10003;
	public static String score_row="10";
	public static String pid_game = "920";

	//Rate Url
	public static String RateUrl= "http://www.puzzle-portal.example/wap/index.aspx?Cid="+cid+"&Appid="+pid_game;


	//Default URL
	public static String defaultUrl = "http://www.puzzle-portal.example/wap/index.aspx?Cid="+cid;

	//Banner URL
	public static String bannerurl = "https://play.google.com/store/apps/details?id=com.example.TapAndJump";

}
