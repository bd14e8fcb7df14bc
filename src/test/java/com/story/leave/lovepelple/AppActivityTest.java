/*
 * Checks that setup() (create, start, resume) starts Metaps with its id and resumes the AWS
 * session. It also checks that a screen hit then reaches Google Analytics with the screen name and
 * tracking id.
 */
package com.story.leave.lovepelple;

import static jp.fenlelin.cocos2dx.TestSupport.awaitLogged;
import static jp.fenlelin.cocos2dx.TestSupport.logged;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import jp.fenlelin.cocos2dx.analytics.AnalyticsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	@Test
	public void startSetsAnalyticsGoing() throws Exception {
		// Makes Log.isLoggable allow VERBOSE for GAv4, so that library's verbose hit lines can be
		// logged and found.
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		Robolectric.buildActivity(AppActivity.class).setup();

		assertTrue(logged("Metaps", "start " + AnalyticsHelper.getMetapsId()));
		assertTrue(logged("MobileAnalytics", "session resumed"));
		AnalyticsHelper.sendScreen("Title");
		assertTrue(awaitLogged("GAv4", "Hit delivery requested", "t=screenview", "cd=Title",
				"tid=" + AnalyticsHelper.getGoogleAnalyticsId()));
	}
}
