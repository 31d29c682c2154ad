/*
 * Receives push tokens and messages: a new token is forwarded to the campaign service only when
 * Google Play services reports success, and an incoming message is claimed only if its extras
 * carry the "ll" key. Claimed messages are tagged and then, unless the analytics settings are
 * disabled, recorded as received and passed to the push action handler.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsConfigurations;
import app.analytics5.CampaignService;
import com.bridato.syncdrive.android.ui.analytics.push.PushActionHandler;
import app.inject.MessagingCallback;

public final class PushCallback implements MessagingCallback{

	private final Context context;
	private final Logger logger;
	private final AnalyticsConfigurations settings;
	private final PushActionHandler pushHandler;
	private final CampaignService tokenHandler;

	public PushCallback(final Context context, final Logger logger, final AnalyticsConfigurations settings,
				  final PushActionHandler pushHandler, final CampaignService tokenHandler)
	{
		this.context = context;
		this.logger = logger;
		this.settings = settings;
		this.pushHandler = pushHandler;
		this.tokenHandler = tokenHandler;
	}

	@Override
	public final void onNewToken(String token) {
		boolean shouldTrack = true;
		final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		final int availability = googleApiAvailability.isGooglePlayServicesAvailable(context);
		// Any result other than SUCCESS drops the token; the log line is written only for errors
		// the user cannot resolve, so resolvable errors drop it without logging.
		switch (availability) {
			case ConnectionResult.SUCCESS:
				break;
			default:
				shouldTrack = false;
				if (!googleApiAvailability.isUserResolvableError(availability)) {
					logger.d(TAG, "This device is not supported.");
				}
		}
		if (shouldTrack) {
			logger.d(TAG, "Refreshed token: %s", token);
			tokenHandler.setPushToken(token);
		}
	}


	/**
	 * Handles the Firebase push message.
	 * @param intent Intent with the push content.
	 *
	 * @return true if the push was from Localytics, false otherwise.
	 */
	@Override
	public final boolean handleMessage(final Intent intent) {
		if (!intent.hasExtra(LOCALYTICS_PARAM_KEY))
			return false;

		// mark the extras as coming from a received push before handing them on
		final Bundle bundle = intent.getExtras();
		bundle.putString(TRACKING_KEY, PUSH_BUNDLE_VALUE);
		logger.d(TAG, "onMessageReceived");
		// When settings are disabled the message is still reported as handled by returning true,
		// but nothing is recorded or dispatched.
		if (!settings.isDisabled()) {
			// The value stored just above makes this comparison hold, so the receipt is tagged
			// before the handler sees the bundle.
			if (PUSH_BUNDLE_VALUE.equalsIgnoreCase(
				bundle.getString(TRACKING_KEY))) {
				tokenHandler.tagPushReceived(bundle);
			}
			pushHandler.handlePush(bundle);
		}
		return true;
	}

	private static final String TAG = "LocalyticsFirebaseMessagingCallback";
	private static final String LOCALYTICS_PARAM_KEY = "ll";
	private static final String TRACKING_KEY = "trackedFromPush";
	private static final String PUSH_BUNDLE_VALUE = "pushReceived";
}
