/*
 * Runs the app's whole path under Robolectric and prints results to stdout rather than asserting.
 * The path covers the lifecycle, a notification fired through its alarm, the three share routes
 * and the analytics calls. One activity and its fake installed apps are shared across the steps,
 * so order matters. Both sharers must be installed before any share call, and the log dump comes
 * only after pause and stop.
 */
package com.story.leave.lovepelple;

import static jp.fenlelin.cocos2dx.TestSupport.awaitLogged;
import static jp.fenlelin.cocos2dx.TestSupport.fireAlarm;
import static jp.fenlelin.cocos2dx.TestSupport.installSharer;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

import jp.fenlelin.cocos2dx.analytics.AnalyticsHelper;
import jp.fenlelin.cocos2dx.notification.NotificationHelper;
import jp.fenlelin.cocos2dx.share.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: starts the app under Robolectric, makes the calls that the game's native
 * code makes, and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = app.get();

		// Id 0 must match the id fireAlarm looks up, and 3600 is a delay in seconds, one hour
		// later as NotificationHelperTest checks.
		NotificationHelper.setNotification("Your hearts are full", 3600, 0);
		Notification shown = fireAlarm(activity, 0);
		System.out.println("notification: " + shown.extras.getString(Notification.EXTRA_TITLE) + ": "
				+ shown.extras.getCharSequence(Notification.EXTRA_TEXT));

		installSharer(activity, "com.example.chat");
		installSharer(activity, "com.facebook.katana");
		// The Twitter share ends in the app-list dialog, read back here as the latest dialog
		// shown.
		ShareHelper.shareTwitter("I cleared stage 3!", "https://example.com/game");
		System.out.println("twitter, share list: "
				+ Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		// Facebook's package is installed, so no dialog appears and the next started activity is
		// the one bound to it.
		ShareHelper.shareFacebook("I cleared stage 3!", "https://example.com/game");
		print("facebook started", shadowOf(activity).getNextStartedActivity());
		ShareHelper.shareLine("I cleared stage 3!", "https://example.com/game");
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("line not installed, share list: " + Arrays.toString(shadowOf(list).getItems()));
		// Row 0 is whichever sharer the package manager returned first. Clicking it starts that
		// app and should log onClickShareApp under Game.
		shadowOf(list).clickOnItem(0);
		print("taken from the list", shadowOf(activity).getNextStartedActivity());

		AnalyticsHelper.sendScreen("Title");
		AnalyticsHelper.sendEvent("stage", "clear", "boss", 3);
		AnalyticsHelper.sendEventAWS("gacha", "10");
		AnalyticsHelper.sendPurchase("gem100", 120, "JPY");
		System.out.println("model: " + AnalyticsHelper.getModelName());
		// Pause submits the held AWS events and stop ends the sessions. The wait then gives GA's
		// own thread time to log the event hit before the dump.
		app.pause().stop();
		awaitLogged("GAv4", "Hit delivery requested", "t=event");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.matches("Metaps|MobileAnalytics|Game") || item.msg.startsWith("Hit delivery requested")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
	}

	/**
	 * Prints both component and package: the direct Facebook path sets the package, the list path
	 * sets the component.
	 */
	private static void print(String what, Intent started) {
		System.out.println(what + ": " + started.getComponent() + " " + started.getPackage() + " \""
				+ started.getStringExtra(Intent.EXTRA_TEXT) + "\"");
	}
}
