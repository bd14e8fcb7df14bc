package jp.fenlelin.cocos2dx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/** What the tests and the example share: the log lines of a run, and apps that take a share. */
public class TestSupport {
	/** Whether one line logged under the tag holds every part. */
	public static boolean logged(String tag, String... parts) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			boolean all = true;
			for (String part : parts) {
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
		for (int i = 0; i < 200 && !logged(tag, parts); i++) {
			Thread.sleep(50);
		}
		return logged(tag, parts);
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
