/*
 * Builds a new PushActionHandler each time get is called, taking one value from each of eleven
 * providers. The providers are stored, not resolved, in the constructor, so every get calls all
 * eleven of them afresh.
 */
package com.bridato.syncdrive.android.ui.analytics.push;

import android.content.Context;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;

import dagger.internal.Factory;

import app.analytics5.PushIntentHandler;
import app.deeplink3.DeepLinkRouter;
import app.holder2.ObjectFactory;
import auth2.AuthSession;
import javax.inject.Provider;
import app.producers.IntentFactory;

/**
 * Implements the raw dagger Factory type, so get returns Object and callers cast the result.
 */
public final class PushActionHandler_Factory implements Factory {
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<IntentFactory> analyticsTrackerProvider;
    private final Provider<AuthSession> accountInfoProvider;
    private final Provider<AppUpdateHandler> upgradeHandlerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DeepLinkRouter> featureTogglesProvider;
    private final Provider<NotificationFacade> notificationManagerProvider;
    private final Provider<ObjectFactory> navigatorProvider;
    private final Provider<PushIntentHandler> pushPayloadProvider;
    private final Provider<String> pushTargetProvider;
    private final Provider<Logger> sessionManagerProvider;

    /**
     * Only stores the providers; no value is fetched until get.
     */
    public PushActionHandler_Factory(Provider<Context> contextProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<AppUpdateHandler> upgradeHandlerProvider, Provider<Logger> sessionManagerProvider, Provider<AuthSession> accountInfoProvider, Provider<DeepLinkRouter> featureTogglesProvider, Provider<IntentFactory> analyticsTrackerProvider, Provider<ObjectFactory> navigatorProvider, Provider<String> pushTargetProvider, Provider<PushIntentHandler> pushPayloadProvider, Provider<ActivityLauncher> activityLauncherProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.upgradeHandlerProvider = upgradeHandlerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.accountInfoProvider = accountInfoProvider;
        this.featureTogglesProvider = featureTogglesProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.navigatorProvider = navigatorProvider;
        this.pushTargetProvider = pushTargetProvider;
        this.pushPayloadProvider = pushPayloadProvider;
        this.activityLauncherProvider = activityLauncherProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the PushActionHandler constructor order; all eleven types differ, so
        // putting two in the wrong order fails to compile.
        return new PushActionHandler(this.contextProvider.get(), this.notificationManagerProvider.get(), this.upgradeHandlerProvider.get(), this.sessionManagerProvider.get(), this.accountInfoProvider.get(), this.featureTogglesProvider.get(), this.analyticsTrackerProvider.get(), this.navigatorProvider.get(), this.pushTargetProvider.get(), this.pushPayloadProvider.get(), this.activityLauncherProvider.get());
    }
}
