/*
 * Deprecated Localytics session hooks. Of the session callbacks, only onSessionStart calls the
 * SDK, passing the started activity as the one used to show in-app messages; forceUpload asks the
 * SDK to upload now.
 */
package com.minonia.android.analytics.service.localytics;

import android.app.Activity;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.AnalyticsSessionManager;

import com.localytics.androidx.Localytics;
import com.minonia.android.util.Logger;

@Deprecated
public final class LocalyticsSessionManager implements AnalyticsSessionManager {

	private final Logger logger;
	AnalyticsConfigurations config;

	public LocalyticsSessionManager(Logger logger, AnalyticsConfigurations config) {
		this.config = config;
		this.logger = logger;
	}

	@Override
	public final void onSessionPause() {
	}

	@Override
	public final void onSessionResume() {
	}

	@Override
	public final void onSessionStart(Activity activity) {
		Localytics.setInAppMessageDisplayActivity(activity);
	}

	@Override
	public final void onSessionStop() {
	}


	@Override
	public final void forceUpload() {
		logger.d("LocalyticsSessionManager", "forceUpload");
		// Logs, then asks the SDK to upload its stored data immediately.
		Localytics.upload();
	}
}
