/*
 * Checks NotificationHelper end to end. Scheduling leaves one RTC_WAKEUP alarm whose broadcast
 * carries the message and id. Firing that alarm posts a notification with the app name, the
 * message, both icons and a tap intent back to AppActivity. The large icon comes from a named
 * asset, or from the app icon when no name is given, and a missing asset still lets the
 * notification post.
 */
package jp.fenlelin.cocos2dx.notification;

import static jp.fenlelin.cocos2dx.TestSupport.fireAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.story.leave.lovepelple.AppActivity;
import com.story.leave.lovepelple.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
	private Activity activity;
	private ShadowAlarmManager alarms;
	private NotificationManager notifications;

	@Before
	public void startApp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		notifications = activity.getSystemService(NotificationManager.class);
	}

	@Test
	public void alarmPostsTheNotification() {
		// Taken before scheduling so the trigger can be checked to within 1 s: 3600 s becomes now
		// + 3,600,000 ms.
		long now = System.currentTimeMillis();
		NotificationHelper.setNotification("Hearts are full", 3600, 0, "large_icon.png");
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(now + 3600000L, alarm.getTriggerAtMs(), 1000);
		Intent scheduled = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationHelper.ACTION_SHOW_NOTIFICATION_HEART, scheduled.getAction());
		// -1 is the default so that a missing extra fails rather than matching id 0.
		assertEquals(0, scheduled.getIntExtra(NotificationHelper.EXTRA_NOTIFICATION_ID, -1));

		Notification shown = fireAlarm(activity, 0);
		assertEquals(activity.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Hearts are full", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Hearts are full", shown.tickerText.toString());
		assertEquals(R.drawable.small_notification_icon, shown.getSmallIcon().getResId());
		// The width tells which image was used: 8 for the named asset here, 48 for the app icon
		// below.
		assertEquals(8, shown.getLargeIcon().getBitmap().getWidth());
		Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void sameIdTwiceLeavesOneAlarmWithTheLaterMessage() {
		NotificationHelper.setNotification("first", 60, 1);
		// Same id 1, so the later call must replace the earlier alarm, and only its message
		// survives.
		NotificationHelper.setNotification("second", 120, 1);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals("second", shadowOf(scheduled.get(0).operation).getSavedIntent()
				.getStringExtra(NotificationHelper.EXTRA_MESSAGE));
	}

	@Test
	public void emptyLargeIconNameGivesTheAppIcon() {
		// Without a large icon name, the three-argument form falls back to the app icon.
		NotificationHelper.setNotification("Come back", 0, 2);
		assertEquals(48, fireAlarm(activity, 2).getLargeIcon().getBitmap().getWidth());
	}

	@Test
	public void missingLargeIconAssetStillPostsTheNotification() {
		// A missing asset must not stop the post, so only the text is checked.
		NotificationHelper.setNotification("Come back", 0, 1, "missing.png");
		assertEquals("Come back", fireAlarm(activity, 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void bootBroadcastPostsNothing() {
		// A boot broadcast with nothing scheduled must post no notification.
		activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}
}
