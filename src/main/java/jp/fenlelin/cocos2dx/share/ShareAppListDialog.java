/*
 * Builds, but does not show, a dialog listing every activity that can take the given intent, one
 * row per app label. Picking row n copies the intent, pins it to that activity and starts it after
 * telling the listener. The row index maps straight into the queried list, so labels and apps must
 * keep the same order.
 */
package jp.fenlelin.cocos2dx.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** シェア先アプリ一覧ダイアログ. */
public class ShareAppListDialog {
	/** シェア先が選ばれたときに呼ばれる. */
	public interface Listener {
		void onClick();
	}

	/**
	 * Intent を受け取れるアプリの一覧ダイアログを作成.
	 *
	 * @param activity 表示元アクティビティ
	 * @param intent 送信する Intent
	 * @param listener 選択時のリスナー
	 */
	public static AlertDialog create(final Activity activity, final Intent intent, final Listener listener)
	{
		PackageManager	pm = activity.getPackageManager();
		// With flags 0 no MATCH_DEFAULT_ONLY filter is applied, and an empty result gives a dialog
		// with no rows.
		final List<ResolveInfo>	apps = pm.queryIntentActivities(intent, 0);
		CharSequence[]	labels = new CharSequence[apps.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = apps.get(i).loadLabel(pm);
		}

		return new AlertDialog.Builder(activity)
			.setItems(labels, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ActivityInfo	info = apps.get(which).activityInfo;
					// The intent is copied, so the caller's intent never gets a component and can
					// build another dialog.
					Intent	target = new Intent(intent);
					target.setClassName(info.packageName, info.name);
					// As in ShareHelper's direct path, the callback fires before the activity starts.
					listener.onClick();
					activity.startActivity(target);
				}
			})
			.create();
	}
}
