/*
 * Sends game analytics to three services: a Google Analytics tracker, the Metaps Analytics static
 * API and an AWS Mobile Analytics manager. init() fills the two static fields, tracker and
 * mAWSAnalytics, and each sending method checks its field for null and does nothing until init()
 * has set it. The Metaps calls in start(), stop() and sendPurchase() have no such check.
 * onResume() and onPause() drive the AWS session, and onPause() also flushes the queued AWS
 * events. The Google and Metaps IDs come from native methods.
 */
package jp.fenlelin.cocos2dx.analytics;

import android.content.Context;
import android.os.Build;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsConfig;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.monetization.AmazonMonetizationEventBuilder;
import com.amazonaws.regions.Regions;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.metaps.analytics.Analytics;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AnalyticsHelper
{
	private static Tracker tracker = null;
	private static MobileAnalyticsManager mAWSAnalytics = null;

	/**
	 * Builds a tracker from the Google Analytics instance of the running activity's Application
	 * and stores it in the static field; calling it again replaces the earlier tracker.
	 */
	private static void getTracker(String tracingId){
		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity.getApplication());
		tracker = analytics.newTracker(tracingId);
	}

	public static void init(){
		// The tracker ID comes from a native method, so the native library must already be loaded
		// when init() runs.
		getTracker(getGoogleAnalyticsId());

		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.getContext();
		final String COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";
		// If InitializationException is thrown, mAWSAnalytics stays null, and onResume, onPause,
		// sendEventAWS and sendPurchase then skip their AWS calls.
		try
		{
			// Initialize the Amazon Cognito credentials provider
			CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
					activity,
					COGNITO_POOL_ID, // Identity Pool ID
					Regions.US_EAST_1 // Region
					);

			AnalyticsConfig config = new AnalyticsConfig();
			// Only this assignment enables the AWS paths in onResume, onPause, sendEventAWS and
			// sendPurchase.
			mAWSAnalytics = MobileAnalyticsManager.getOrCreateInstance(
					activity,
					"YOUR_MOBILE_ANALYTICS_APP_ID",
					Regions.US_EAST_1,
					credentialsProvider,
					config
					);
		}
		catch ( InitializationException ex )
		{
		}
	}

	public static void start(Context context){
			// Works without init(); it needs only the context and the Metaps ID from native code.
			Analytics.start(context,getMetapsId());
	}
	public static void stop(Context context){
		Analytics.stop(context);
	}

	public static void sendScreen(String screenName){
		if(tracker != null){
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	public static void onResume(){
		if(mAWSAnalytics != null){
			mAWSAnalytics.getSessionClient().resumeSession();
		}
	}
	public static void onPause(){
		if(mAWSAnalytics != null){
			mAWSAnalytics.getSessionClient().pauseSession();
			// Pausing the session is followed by submitEvents, so events recorded since the last
			// flush are sent each time the app is paused.
			mAWSAnalytics.getEventClient().submitEvents();
		}
	}

	public static void sendEvent(String category,String action,String label,int value){
		if(tracker != null){
			HitBuilders.EventBuilder eb = new HitBuilders.EventBuilder();
			eb.setCategory(category).setAction(action).setLabel(label).setValue(value);
			tracker.send(eb.build());
			// The Metaps event sits inside the tracker check, so it is sent only after init(). It
			// gets no label: the label goes only to Google Analytics.
			Analytics.trackEvent(category,action,value);
		}
	}

	/**
	 * Does nothing unless init() created mAWSAnalytics. The same string is used as the event type
	 * and as the attribute name.
	 */
	public static void sendEventAWS(String Attributes, String value){
		if(mAWSAnalytics != null){
			AnalyticsEvent event = mAWSAnalytics.getEventClient().createEvent(Attributes)
			.withAttribute(Attributes, value);
			mAWSAnalytics.getEventClient().recordEvent( event );
		}
	}
	
	/**
	 * The AWS event needs mAWSAnalytics from init(). The currency goes only to Metaps. AWS gets the bare
	 * integer as text, e.g. 120 becomes "120", with quantity fixed at 1.
	 */
	public static void sendPurchase(String sku,int price,String currency){
		// Runs before the null check, so Metaps records the purchase even when AWS setup failed.
		Analytics.trackPurchase(sku,price,currency);
		if(mAWSAnalytics == null){
			return;
		}

		EventClient eventClient = mAWSAnalytics.getEventClient();
		AmazonMonetizationEventBuilder AWSbuilder = AmazonMonetizationEventBuilder.create(eventClient);
		AnalyticsEvent purchaseEvent = AWSbuilder
		.withProductId(sku)
		.withFormattedItemPrice(String.format("%d", price))
		.withQuantity(1.0)
		.build();
		eventClient.recordEvent(purchaseEvent);
	}

	public static String getModelName(){
		return Build.MODEL;
	}

	static public native String getGoogleAnalyticsId();
	static public native String getMetapsId();
}
