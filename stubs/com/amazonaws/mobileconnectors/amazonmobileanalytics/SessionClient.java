package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

/** Stand-in for part of the AWS Mobile Analytics SDK (not served): it logs and sends nothing. */
public class SessionClient {
    public void resumeSession() {
        Log.i(EventClient.TAG, "session resumed");
    }

    public void pauseSession() {
        Log.i(EventClient.TAG, "session paused");
    }
}
