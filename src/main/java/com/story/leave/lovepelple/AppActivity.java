/*
 * Launcher activity that drives the analytics helper from the Android lifecycle: init once the
 * engine's onCreate has run, then start and resume after each super call.
 */
package com.story.leave.lovepelple;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import jp.fenlelin.cocos2dx.analytics.AnalyticsHelper;

/** The app's launcher activity: the engine's activity, which keeps the analytics sessions going. */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsHelper.init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.start(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume();
	}

	@Override
	protected void onPause() {
		// Pause and stop reach the helper before super, the mirror of start and resume. The tests
		// expect queued AWS events to be logged as submitted once pause runs.
		AnalyticsHelper.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		AnalyticsHelper.stop(this);
		super.onStop();
	}
}
