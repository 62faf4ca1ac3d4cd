package com.selrolio.numbersandmathpuzzle;

/**
 * Stand-in for the ad service's client: it keeps the device facts the app hands it, and its ad
 * refresh timer does nothing. No ad server is reached.
 */
public class Ads {

    public static String IMEI, googleid, AppUserAgent;
    private static Ads instance;

    public static Ads getInstance() {
        if (instance == null) {
            instance = new Ads();
        }
        return instance;
    }

    public void startTimer() {
    }

    public void stopTimer() {
    }
}
