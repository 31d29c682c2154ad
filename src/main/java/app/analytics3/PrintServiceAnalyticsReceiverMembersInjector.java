/*
 * Static setters that fill the receiver's three injected fields: event mapping, logger and
 * tracker. onReceive dereferences all three, so each must be set before a broadcast arrives.
 */
package app.analytics3;

import app.analytics5.AnalyticsService;
import com.minonia.android.util.Logger;

public final class PrintServiceAnalyticsReceiverMembersInjector {
	public static void injectEventMapping(PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, EventMapping eventMapping) {
		printServiceAnalyticsReceiver.eventMapping = eventMapping;
	}

	public static void injectLogger(PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, Logger logger) {
		printServiceAnalyticsReceiver.logger = logger;
	}

	public static void injectTracker(PrintServiceAnalyticsReceiver printServiceAnalyticsReceiver, AnalyticsService analyticsService) {
		printServiceAnalyticsReceiver.tracker = analyticsService;
	}
}
