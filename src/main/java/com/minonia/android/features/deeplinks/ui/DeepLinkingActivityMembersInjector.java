/*
 * Static setters that place injected values into DeepLinkingActivity's package-private fields.
 * Each one assigns a single field and none depends on another, so they can run in any order, as
 * long as they run before onCreate reads the fields.
 */
package com.minonia.android.features.deeplinks.ui;

import app.deeplink3.DeepLinkRouter;
import app.deeplink3.DeepLinkTagger;

import com.minonia.android.util.Logger;

import dagger.MembersInjector;

import singleton.DeepLinkPolicies;

public final class DeepLinkingActivityMembersInjector {

    /**
     * The logger is read only when startActivity throws in onCreate.
     */
    public static void injectLogger(DeepLinkingActivity instance, Logger mLog) {
        instance.logger = mLog;
    }

    public static void injectIntentDecorator(DeepLinkingActivity instance, DeepLinkTagger intentDecorator) {
        instance.intentDecorator = intentDecorator;
    }

    public static void injectDeepLinkParser(DeepLinkingActivity instance, DeepLinkRouter deepLinkParser) {
        instance.deepLinkParser = deepLinkParser;
    }

    public static void injectDeepLinkFilter(DeepLinkingActivity instance, DeepLinkPolicies deepLinkFilter) {
        instance.deepLinkFilter = deepLinkFilter;
    }
}
