/*
 * Turns the broadcasts scheduled by NotificationHelper into status-bar notifications. onReceive
 * acts only on the three NotificationHelper actions; boot and package-replaced broadcasts are
 * matched and then left without action. showNotification reads the message, large icon name and ID
 * extras, takes the title from the app label and makes a tap open the app's launch activity. Any
 * exception while building the notification is logged, and nothing is shown.
 */
package jp.fenlelin.cocos2dx.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.story.leave.lovepelple.R;

import java.io.BufferedInputStream;
import java.io.IOException;

import jp.fenlelin.cocos2dx.notification.NotificationHelper;

public class Cocos2dxReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// intent.getAction() can be null; every check below compares with the constant on
				// the left, so null simply matches nothing.
				if (!isBootCompleted(action) && !isMyPackageReplaced(action)) {
						if (isShowNotification(action)) {
								showNotification(context, intent);
						}
				}
		}

		//通知を表示します。
		private void showNotification(Context context, Intent intent) {

			// ---- デフォルトアイコン取得
			PackageManager pm = context.getPackageManager();
			try {
				// Gives both the title label and the fallback large icon. A NameNotFoundException
				// falls through to the outer catch.
				ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);

				// ---- アプリ起動時のIntent設定
				Intent bootintent = pm.getLaunchIntentForPackage(context.getPackageName());
				// CLEAR_TOP means that when the launch activity is already in the task, the
				// activities above it are closed instead of a new copy being stacked.
				bootintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

				// 通知タップで起動するActivityを設定
				builder.setContentIntent(PendingIntent.getActivity(context, 0,
						bootintent, PendingIntent.FLAG_UPDATE_CURRENT));

				// 通知エリアに表示されるテキスト
				builder.setTicker(intent.getStringExtra(NotificationHelper.EXTRA_MESSAGE));
				builder.setColor(Color.parseColor("#4da3b2"));
				// Lollipop and later use a separate small icon resource; older versions reuse the
				// launcher icon.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					builder.setSmallIcon(R.drawable.small_notification_icon);
				} else {
					builder.setSmallIcon(R.drawable.ic_launcher);
				}

				// ---- 大アイコン作成
				String largefileName = intent.getStringExtra(NotificationHelper.EXTRA_LARGE_ICON_NAME);
				// The shorter setNotification overloads pass an empty string, which selects the
				// app icon instead of an asset. If the icon can't be loaded, the notification goes without it.
				try {
					if (!largefileName.isEmpty()) {
						Bitmap bmpIcon = loadBitmapAsset(largefileName, context);
						builder.setLargeIcon(bmpIcon);
					} else {
						// The cast expects the app icon to be a BitmapDrawable; any other drawable
						// type throws, and the catch below handles it.
						builder.setLargeIcon(((BitmapDrawable) appInfo.loadIcon(pm)).getBitmap());
					}
				} catch (Exception e) {
					Log.w("Cocos2dxReceiver", "large icon not loaded", e);
				}

				// デフォルトのLEDパターンを指定
				builder.setDefaults(Notification.DEFAULT_LIGHTS);

				// タイトルに表示されるテキスト
				builder.setContentTitle(appInfo.loadLabel(pm).toString());

				// 誤字じゃないです。本文です
				builder.setContentText(intent
						.getStringExtra(NotificationHelper.EXTRA_MESSAGE));

				// 通知が送信された時間
				builder.setWhen(System.currentTimeMillis());

				// Notificationを選択したら消えるように
				builder.setAutoCancel(true);

				// ---- バイブレーション設定（200msオン、200msオフ、200msオンの長さ）
				long vib[] = {200, 200, 200};
				builder.setVibrate(vib);

				// 通知実行
				NotificationManager mManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				// Falls back to 0 when the extra is missing. Posting again with the same ID
				// replaces a notification that is still showing.
				mManager.notify(intent.getIntExtra(NotificationHelper.EXTRA_NOTIFICATION_ID, 0), builder.build());

			} catch (Exception e) {
				Log.e("Cocos2dxReceiver", "notification not shown", e);
			}
		}

		private boolean isShowNotification(String action) {
				// Shared with NotificationHelper's constants; an unknown or null action returns
				// false.
				return NotificationHelper.ACTION_SHOW_NOTIFICATION_HEART.equals(action) ||
						NotificationHelper.ACTION_SHOW_NOTIFICATION1.equals(action) ||
						NotificationHelper.ACTION_SHOW_NOTIFICATION5.equals(action);
		}

		// 端末再起動時のときに呼ばれるActionかどうかチェック
		private boolean isBootCompleted(String action) {
				return Intent.ACTION_BOOT_COMPLETED.equals(action);
		}

		// アプリのアップデート時のときに呼ばれるActionかどうかチェック
		private boolean isMyPackageReplaced(String action) {
				return Intent.ACTION_MY_PACKAGE_REPLACED.equals(action);
		}

		//アセットから画像を取得
		private Bitmap loadBitmapAsset(String fileName, Context context) throws IOException {

			AssetManager assetManager = context.getAssets();
			BufferedInputStream bis = null;
			try {
				// fileName is a path inside the APK's assets folder. decodeStream returns null for
				// data it can't decode, and that null is then passed to setLargeIcon.
				bis = new BufferedInputStream(assetManager.open(fileName));
				return BitmapFactory.decodeStream(bis);
			} finally {
				// Errors from close are ignored, so the caller gets the decoded bitmap or the
				// exception from open.
				try {
					bis.close();
				} catch (Exception e) {}
			}
		}
}
