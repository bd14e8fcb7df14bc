/*
 * Helpers for tests that read outcomes from Robolectric's captured log and shadow services instead
 * of real SDKs and system apps. logged is a one-shot scan and awaitLogged polls it. fireAlarm and
 * installSharer change the shadow alarm and package state behind the given activity.
 */
package jp.fenlelin.cocos2dx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * What the tests and the example share: the log lines of a run, firing a notification's alarm,
 * and apps that take a share.
 */
public class TestSupport {
	/** Whether one line logged under the tag holds every part. */
	public static boolean logged(String tag, String... parts) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			boolean all = true;
			for (String part : parts) {
				// Every part must occur in the same line, in any order. With no parts, any line
				// under the tag matches.
				all &= item.msg.contains(part);
			}
			if (all) {
				return true;
			}
		}
		return false;
	}

	/** Google Analytics logs its hits from its own thread: waits 10 s at most for the line. */
	public static boolean awaitLogged(String tag, String... parts) throws InterruptedException {
		// 200 polls of 50 ms give the 10 s limit. When time runs out it returns false after one
		// last check rather than throwing.
		for (int i = 0; i < 200 && !logged(tag, parts); i++) {
			Thread.sleep(50);
		}
		return logged(tag, parts);
	}

	/** Fires the next alarm, delivers its broadcast and returns the notification posted under the id. */
	public static Notification fireAlarm(Activity activity, int id) {
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		// Only the earliest scheduled alarm is fired, so with several pending the id passed must
		// belong to that one.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Idling the main looper runs the receiver for the alarm's broadcast, which posts the
		// notification before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(id);
	}

	/** Installs an app whose activity takes a text/plain ACTION_SEND. */
	public static void installSharer(Activity activity, String packageName) throws Exception {
		ComponentName share = new ComponentName(packageName, packageName + ".ShareActivity");
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		pm.addActivityIfNotPresent(share);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		pm.addIntentFilterForActivity(share, filter);
	}
}
