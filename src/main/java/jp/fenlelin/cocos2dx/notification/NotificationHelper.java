/*
 * Schedules a local notification for a number of seconds from now: an AlarmManager alarm later
 * fires a broadcast Intent that Cocos2dxReceiver turns into a notification. The id picks one of
 * three action strings and is also stored as the notification ID. The shorter overloads pass empty
 * icon names down to the full method.
 */
package jp.fenlelin.cocos2dx.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NotificationHelper {
    /**
     * Cocos2dxReceiver.isShowNotification matches on exactly these three strings, so a changed
     * value must be changed there too.
     */
    public static final String ACTION_SHOW_NOTIFICATION_HEART = "jp.fenlelin.cocos2dx.SHOW_NOTIFICATION_HEART";
    public static final String ACTION_SHOW_NOTIFICATION1 = "jp.fenlelin.cocos2dx.SHOW_NOTIFICATION_1DAY";
    public static final String ACTION_SHOW_NOTIFICATION5 = "jp.fenlelin.cocos2dx.SHOW_NOTIFICATION_5DAY";
     // NotificationReceiver に Notification の小アイコン名(Intent)キー
    public static final String EXTRA_SMALL_ICON_NAME = "extra_small_icon_name";
    // NotificationReceiver に Notification の大アイコン(Intent)アイコンキー
    public static final String EXTRA_LARGE_ICON_NAME = "extra_large_icon_name";
         // NotificationReceiver に Notification の本文(Intent)キー
    public static final String EXTRA_MESSAGE = "extra_message";
         // NotificationReceiver に Notification のID(Intent)キー
    public static final String EXTRA_NOTIFICATION_ID = "extra_notification_id";

    /**
         * 指定秒数後に通知を表示します。
         *
         */
        public static void setNotification(String msg, int time, int id) {
                // Cocos2dxReceiver reads the large icon name but never reads the small icon extra;
                // it takes the small icon from resources.
                setNotification(msg, time, id, "");
        }

        public static void setNotification(String msg,int time, int id, String largeIconName) {
                setNotification(msg, time, id, largeIconName, "");
        }

        public static void setNotification(String msg, int time, int id,
                        String largeIconName, String smallIconName) {
                Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
                Intent intent = null;
                // PendingIntents match on the Intent's action, and all three use request code 0.
                // Each id therefore keeps its own alarm, while scheduling the same id again
                // cancels and replaces the earlier one through FLAG_CANCEL_CURRENT.
                if (id == 0) {
                    intent = new Intent(ACTION_SHOW_NOTIFICATION_HEART);
                }
                else if (id == 1) {
                    intent = new Intent(ACTION_SHOW_NOTIFICATION1);
                } else if(id == 2) {
                    intent = new Intent(ACTION_SHOW_NOTIFICATION5);
                }
                intent.putExtra(EXTRA_LARGE_ICON_NAME, largeIconName);
                intent.putExtra(EXTRA_SMALL_ICON_NAME, smallIconName);
                intent.putExtra(EXTRA_MESSAGE, msg);
                intent.putExtra(EXTRA_NOTIFICATION_ID, id);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                                0, intent,
                                PendingIntent.FLAG_CANCEL_CURRENT);

                //localpushのようにスケジュール実行
                AlarmManager alarm = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
                // time is in seconds. The 1000L makes the multiplication long, so time 86400 gives
                // 86,400,000 ms after now without int overflow.
                long atMill = System.currentTimeMillis() + time*1000L;
                // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
                alarm.set(AlarmManager.RTC_WAKEUP, atMill, pendingIntent);
        }
}
