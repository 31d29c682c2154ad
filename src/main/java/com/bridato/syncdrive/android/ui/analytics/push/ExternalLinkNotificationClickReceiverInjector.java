/*
 * Static setters that each copy one dependency into the matching protected field of an
 * ExternalLinkNotificationClickReceiver, which onReceive then reads.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import app.analytics5.CampaignService;
import app.holder2.ObjectFactory;
import app.producers.IntentFactory;

public final class ExternalLinkNotificationClickReceiverInjector {
    public static void injectPushProcessor(ExternalLinkNotificationClickReceiver instance, CampaignService pushProcessor) {
        instance.pushProcessor = pushProcessor;
    }

    public static void injectAnalytics(ExternalLinkNotificationClickReceiver instance, IntentFactory analytics) {
        instance.analytics = analytics;
    }

    public static void injectNavigator(ExternalLinkNotificationClickReceiver instance, ObjectFactory navigator) {
        instance.navigator = navigator;
    }
}
