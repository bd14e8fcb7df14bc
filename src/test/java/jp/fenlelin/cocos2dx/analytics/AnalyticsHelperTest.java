/*
 * Tests each AnalyticsHelper call against the log lines of the stub SDKs and Google Analytics,
 * with the activity already through create, start and resume. AWS events sit in the stub
 * EventClient until pause, so those tests must pause before checking.
 */
package jp.fenlelin.cocos2dx.analytics;

import static jp.fenlelin.cocos2dx.TestSupport.awaitLogged;
import static jp.fenlelin.cocos2dx.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.story.leave.lovepelple.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
	private ActivityController<AppActivity> app;

	@Before
	public void startApp() {
		ShadowLog.setLoggable("GAv4", Log.VERBOSE);
		app = Robolectric.buildActivity(AppActivity.class).setup();
	}

	@Test
	public void pauseAndStopEndTheSessions() {
		app.pause().stop();
		assertTrue(logged("MobileAnalytics", "session paused"));
		assertTrue(logged("Metaps", "stop"));
	}

	@Test
	public void eventGoesToGoogleAnalyticsAndMetaps() throws Exception {
		AnalyticsHelper.sendEvent("stage", "clear", "boss", 3);
		assertTrue(logged("Metaps", "event stage clear 3"));
		assertTrue(awaitLogged("GAv4", "Hit delivery requested", "t=event", "ec=stage", "ea=clear",
				"el=boss", "ev=3"));
	}

	@Test
	public void awsEventIsSubmittedAtPause() {
		AnalyticsHelper.sendEventAWS("gacha", "10");
		// Recording alone logs nothing: EventClient only logs at submitEvents, which the pause
		// below triggers.
		assertFalse(logged("MobileAnalytics", "gacha"));
		app.pause();
		assertTrue(logged("MobileAnalytics", "submitted gacha {gacha=10}"));
	}

	@Test
	public void purchaseGoesToMetapsAndAws() {
		AnalyticsHelper.sendPurchase("gem100", 120, "JPY");
		assertTrue(logged("Metaps", "purchase gem100 120 JPY"));
		app.pause();
		// The stub keeps attributes sorted by name. Quantity shows as 1.0 because the helper
		// passes a Double, while price stays the plain 120.
		assertTrue(logged("MobileAnalytics", "submitted purchase {price=120, productId=gem100, quantity=1.0}"));
	}

	@Test
	public void failedAwsInitStillSendsThePurchaseToMetaps() {
		// Clearing the private static field imitates a failed AWS init. Both calls must then get
		// through without throwing.
		ReflectionHelpers.setStaticField(AnalyticsHelper.class, "mAWSAnalytics", null);
		AnalyticsHelper.sendEventAWS("gacha", "10");
		AnalyticsHelper.sendPurchase("gem100", 120, "JPY");
		assertTrue(logged("Metaps", "purchase gem100 120 JPY"));
	}

	@Test
	public void modelNameIsTheDevicesModel() {
		// Set after the activity started, so this passes only if getModelName reads the model at
		// call time.
		ShadowBuild.setModel("SO-01H");
		assertEquals("SO-01H", AnalyticsHelper.getModelName());
	}
}
