/*
 * Shares plain text plus a URL as a single ACTION_SEND intent. The app-specific methods check
 * whether a given package is installed: if it is, the intent goes straight to it, and if not, they
 * fall back to the app list dialog from ShareAppListDialog. The native onClickShareApp is called
 * before a direct launch, or when an app is picked in the dialog.
 */
package jp.fenlelin.cocos2dx.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/** ソーシャルシェアクラス. */
public class ShareHelper {
	/**
	 * Twitterシェア.
	 *
	 * @param strText 送信テキスト
	 * @param strTwitterCardUrl TwitterCard/OGPに使用するURL
	 */
	public static void shareTwitter(final String strText, final String strTwitterCardUrl)
	{
		// Always shows the app list, with no installed-app check.
		showShareApps(strText, strTwitterCardUrl);
	}

	/**
	 * Facebookシェア.
	 *
	 * @param strText 投稿テキスト
	 * @param strTwitterCardUrl TwitterCard/OGPに使用するURL
	 */
	public static void shareFacebook(final String strText, final String strTwitterCardUrl)
	{
		String strPackageName = "com.facebook.katana";
		// When the package is missing, the user still gets the general app list rather than an
		// error.
		if (isInstall(strPackageName)) {
			startShareActivity(strPackageName, strText, strTwitterCardUrl);
		} else {
			showShareApps(strText, strTwitterCardUrl);
		}
	}

	/**
	 * LINEシェア.
	 *
	 * @param strText 投稿テキスト
	 * @param strTwitterCardUrl TwitterCard/OGPに使用するURL
	 */
	public static void shareLine(final String strText, final String strTwitterCardUrl)
	{
		String strPackageName = "jp.naver.line.android";
		if (isInstall(strPackageName)) {
			startShareActivity(strPackageName, strText, strTwitterCardUrl);
		} else {
			showShareApps(strText, strTwitterCardUrl);
		}
	}

	/**
	 * アプリ一覧表示.
	 *
	 * @param strText 投稿テキスト
	 * @param strTwitterCardUrl TwitterCard/OGPに使用するURL
	 */
	public static void showShareApps(final String strText, final String strTwitterCardUrl)
	{
		final Cocos2dxActivity	activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
		// The dialog is built and shown on the activity's UI thread, so this method can be called
		// from any thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {

				AlertDialog dialog = ShareAppListDialog.create(activity,
				getIntentShareApp(strText, strTwitterCardUrl),
				new ShareAppListDialog.Listener() {
					@Override
					public void onClick() {
						ShareHelper.onClickShareApp();
					}
				}
				);
				dialog.show();
			}
		});
	}

	/**
	 * アプリのインストール有無判定.
	 *
	 * @param strPackageName パッケージ名
	 * @return インストール済みなら true
	 */
	private static boolean isInstall(String strPackageName)
	{
		Cocos2dxActivity	activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
		PackageManager	pm = activity.getPackageManager();
		boolean	isExistApp = false;

		try {
			// Only used to test that the package exists; the returned info is discarded.
			// NameNotFoundException leaves the result false.
			pm.getPackageInfo(strPackageName, PackageManager.GET_ACTIVITIES);
			isExistApp = true;
		}
		catch (PackageManager.NameNotFoundException e) {
		}

		return isExistApp;
	}

	/**
	 * アクティビティ設定.
	 *
	 * @param packName 起動アプリ名
	 * @param strText 投稿テキスト
	 * @param strTwitterCardUrl TwitterCard/OGPに使用するURL
	 */
	private static void startShareActivity(String packName, String strText, String strTwitterCardUrl)
	{
		Cocos2dxActivity	activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
		Intent	intent = getIntentShareApp(strText, strTwitterCardUrl);
		// Limiting the intent to one package makes it resolve directly to that app, with no
		// chooser.
		intent.setPackage(packName);
		// The native callback runs before startActivity, so it fires even if the launch then
		// throws.
		ShareHelper.onClickShareApp();
		activity.startActivity(intent);
	}

	/**
	 * Intent取得
	 *
	 * @param strText 投稿テキスト
	 * @param strTwitterCardUrl TwitterCard/OGPに使用するURL
	 */
	static Intent getIntentShareApp(String strText, String strTwitterCardUrl)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Text and URL are joined with one space, e.g. "Score 10" and "u" become "Score 10 u"; a
		// null URL appends the text "null".
		intent.putExtra(Intent.EXTRA_TEXT, strText + " " + strTwitterCardUrl);
		intent.setType("text/plain");
		return intent;
	}

	/**
	 * Implemented in native code through JNI.
	 */
	static public native void onClickShareApp();
}
