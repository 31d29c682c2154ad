package app.analytics3;

import android.content.IntentFilter;

import app.auth5.AuthCallback;
import y1.a_2;

public final class AnalyticsEventRegistrar implements AuthCallback {
	public AnalyticsEventRegistrar() {
	}

	@Override
	public final void onResult(a_2 localBroadcastManager) {
		PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver = new PrintServiceAnalyticsReceiver();
		// The filter action must match the string PrintServiceAnalyticsReceiver compares against,
		// or no event reaches it.
		localBroadcastManager.c(printServiceAnalyticsReceiver, new IntentFilter("com.elsadex.libs.spa.Analytics.Event"));
	}
}
