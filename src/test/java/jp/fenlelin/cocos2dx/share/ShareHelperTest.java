/*
 * Checks the three share routes, with one fake text sharer installed before each test. Twitter
 * lists apps, and the picked one gets the message and URL joined by a space. An installed Facebook
 * app is started directly with no dialog. A missing LINE leaves a dialog showing and starts
 * nothing.
 */
package jp.fenlelin.cocos2dx.share;

import static jp.fenlelin.cocos2dx.TestSupport.installSharer;
import static jp.fenlelin.cocos2dx.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.story.leave.lovepelple.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
	private Activity activity;

	@Before
	public void startApp() throws Exception {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		installSharer(activity, "com.example.chat");
	}

	@Test
	public void twitterListsAppsAndTakingOneStartsIt() {
		ShareHelper.shareTwitter("abc", "https://example.com");
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(list.isShowing());
		// Only the fake sharer answers a text/plain ACTION_SEND, so the list has exactly one row.
		assertEquals(1, shadowOf(list).getItems().length);

		shadowOf(list).clickOnItem(0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.example.chat", started.getComponent().getPackageName());
		assertEquals("abc https://example.com", started.getStringExtra(Intent.EXTRA_TEXT));
		// The Game log line shows that the dialog's listener ran when the row was picked.
		assertTrue(logged("Game", "onClickShareApp"));
	}

	@Test
	public void facebookInstalledGoesStraightToIt() throws Exception {
		installSharer(activity, "com.facebook.katana");
		ShareHelper.shareFacebook("abc", "https://example.com");
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The direct path targets Facebook's package, not a component as the list path does.
		assertEquals("com.facebook.katana", started.getPackage());
		assertEquals(Intent.ACTION_SEND, started.getAction());
		assertTrue(logged("Game", "onClickShareApp"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void lineNotInstalledListsApps() {
		ShareHelper.shareLine("abc", "https://example.com");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Without LINE, nothing may start until a row is picked.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
