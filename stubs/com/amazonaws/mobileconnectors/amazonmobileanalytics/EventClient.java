package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for part of the AWS Mobile Analytics SDK (not served): a recorded event is held until
 * submitEvents(), which logs it and sends nothing.
 */
public class EventClient {
    static final String TAG = "MobileAnalytics";
    private final List<AnalyticsEvent> recorded = new ArrayList<AnalyticsEvent>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        recorded.add(event);
    }

    public synchronized void submitEvents() {
        for (AnalyticsEvent event : recorded) {
            Log.i(TAG, "submitted " + event);
        }
        recorded.clear();
    }
}
