package com.metaps.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Metaps analytics SDK (not served): it logs what it is given and sends nothing. */
public class Analytics {
    private static final String TAG = "Metaps";

    public static void start(Context context, String appId) {
        Log.i(TAG, "start " + appId);
    }

    public static void stop(Context context) {
        Log.i(TAG, "stop");
    }

    public static void trackEvent(String category, String action, int value) {
        Log.i(TAG, "event " + category + " " + action + " " + value);
    }

    public static void trackPurchase(String sku, int price, String currency) {
        Log.i(TAG, "purchase " + sku + " " + price + " " + currency);
    }
}
