/*
 * Static helpers that assign an AuthWebUiActivity's dependencies, one field per method, each a
 * plain field write with no checks. They must run before the activity's code reads those fields,
 * for example before AuthWebViewClient uses log or sessionManagerProvider.
 */
package com.minonia.auth.wl.activities;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import activity.callback.ActivityCallback;
import app.accessibility.factory.HapticFeedbackController;
import auth.AuthConfig;
import auth.AuthResultHandler;

public final class AuthWebUiActivityMembersInjector {
    public static void injectHandler(AuthWebUiActivity authWebUiActivity, AnalyticsService analyticsService) {
        authWebUiActivity.analytics = analyticsService;
    }

    public static void injectAuthResultHandler(AuthWebUiActivity authWebUiActivity, AuthResultHandler enhancedSearchRepositoryFactory) {
        authWebUiActivity.authResultHandler = enhancedSearchRepositoryFactory;
    }

    public static void injectAuthConfig(AuthWebUiActivity authWebUiActivity, AuthConfig phoneStorageHandler) {
        authWebUiActivity.authConfig = phoneStorageHandler;
    }

    /**
     * The ClockProvider is stored in the field named urlEncoder; the method names here do not
     * always match the field they fill.
     */
    public static void injectUtil(AuthWebUiActivity authWebUiActivity, ClockProvider clockProvider) {
        authWebUiActivity.urlEncoder = clockProvider;
    }

    public static void injectErrorHandler(AuthWebUiActivity authWebUiActivity, ActivityCallback activityCallback) {
        authWebUiActivity.errorHandler = activityCallback;
    }

    /**
     * The javax.inject.Provider is adapted by method reference, so every later
     * sessionManagerProvider.get() call forwards to provider.get() at that moment rather than to
     * an instance fetched at injection time.
     */
    public static void injectViewModelProvider(AuthWebUiActivity authWebUiActivity, javax.inject.Provider<HapticFeedbackController> provider) {
        authWebUiActivity.sessionManagerProvider = provider::get;
    }

    public static void injectLogger(AuthWebUiActivity authWebUiActivity, Logger logger) {
        authWebUiActivity.log = logger;
    }
}
