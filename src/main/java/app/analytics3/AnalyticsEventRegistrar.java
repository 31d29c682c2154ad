/*
 * Registers a fresh PrintServiceAnalyticsReceiver on the local broadcast manager it is handed,
 * filtered to the one analytics event action, each time the callback delivers a result.
 */
package app.analytics3;

import android.content.IntentFilter;

import app.auth5.AuthCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AnalyticsEventRegistrar implements AuthCallback {
	public AnalyticsEventRegistrar() {
	}

	@Override
	public final void onResult(LocalBroadcastManager localBroadcastManager) {
		PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver = new PrintServiceAnalyticsReceiver();
		localBroadcastManager.registerReceiver(printServiceAnalyticsReceiver, new IntentFilter("com.elsadex.libs.spa.Analytics.Event"));
	}
}
