/*
 * Static setters that place each dependency into a field of WhatsNewActivity. All of them must run
 * before onCreate, which reads settings, viewHelper, eventTracker, pageIndicatorSettings and
 * whatsNewController.
 */
package com.minonia.android.whatsnew;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;

import accessibility.AccessibilityAnnouncer;
import app.analytics5.AnalyticsService;
import dagger.MembersInjector;
import preferences.PreferenceStore;
import app.ui.factory.ScreenFactory;
import whatsnew.WhatsNewController;

/**
 * Lives in the same package as WhatsNewActivity so it can write that class's package-private
 * fields directly.
 */
public final class WhatsNewActivityInjector {
    public static void injectPageIndicatorSettings(WhatsNewActivity instance, AccessibilityAnnouncer accessibilityAnnouncer)
    {
        instance.pageIndicatorSettings = accessibilityAnnouncer;
    }

    public static void injectAnalytics(WhatsNewActivity instance, AnalyticsService analyticsService)
    {
        instance.analytics = analyticsService;
    }

    public static void injectSettings(WhatsNewActivity instance, PreferenceStore preferenceStore)
    {
        instance.settings = preferenceStore;
    }

    public static void injectViewHelper(WhatsNewActivity instance, AppLabelReplacer appLabelReplacer)
    {
        instance.viewHelper = appLabelReplacer;
    }

    public static void injectController(WhatsNewActivity whatsNewActivity, WhatsNewController whatsNewController)
    {
        whatsNewActivity.whatsNewController = whatsNewController;
    }

    public static void injectEventTracker(WhatsNewActivity whatsNewActivity, ScreenFactory screenFactory)
    {
        whatsNewActivity.eventTracker = screenFactory;
    }
}
