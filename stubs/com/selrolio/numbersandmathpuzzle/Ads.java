package com.selrolio.numbersandmathpuzzle;

/**
 * Stand-in for the ad service's client: it only keeps the device facts the app hands it and
 * whether its refresh timer would run. No ad server is reached.
 */
public class Ads {

    public static String IMEI, googleid, AppUserAgent;
    private static Ads instance;
    private boolean timerRunning;

    public static Ads getInstance() {
        if (instance == null) {
            instance = new Ads();
        }
        return instance;
    }

    public void startTimer() {
        timerRunning = true;
    }

    public void stopTimer() {
        timerRunning = false;
    }
}
