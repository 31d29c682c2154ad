/*
 * Creates MessageCenterSettingsModel objects for Dagger from four providers. get resolves the
 * count handler, the inbox manager and the navigation tracker, but passes the FeatureChecker
 * provider unresolved, so the model looks the checker up only when it needs it. newInstance wraps
 * the constructor for direct use, and create is the static form of the constructor.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import app.analytics2.MessageCenterCountHandler;

import app.session.NavigationMenuTracker;

import dagger.internal.Factory;

import apiconfig.FeatureChecker;

import app.analytics5.AnalyticsInboxManager;

import javax.inject.Provider;

/**
 * Each get call yields a new model; the factory keeps no state beyond the providers set at
 * construction.
 */
public final class MessageCenterSettingsModel_Factory implements Factory<MessageCenterSettingsModel> {
  private final Provider<MessageCenterCountHandler> messageCenterCountHandlerProvider;

  private final Provider<AnalyticsInboxManager> analyticsInboxManagerProvider;

  private final Provider<FeatureChecker> featureManagerProvider;

  private final Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;

  public MessageCenterSettingsModel_Factory(
      Provider<MessageCenterCountHandler> messageCenterCountHandlerProvider,
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider) {
    this.messageCenterCountHandlerProvider = messageCenterCountHandlerProvider;
    this.analyticsInboxManagerProvider = analyticsInboxManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
  }

  @Override
  public MessageCenterSettingsModel get() {
    // The argument order follows newInstance: count handler, inbox manager, the FeatureChecker
    // provider itself, then navigation tracker.
    return newInstance(messageCenterCountHandlerProvider.get(), analyticsInboxManagerProvider.get(), featureManagerProvider, analyticsNavigationMenuProvider.get());
  }

  public static MessageCenterSettingsModel_Factory create(
      Provider<MessageCenterCountHandler> messageCenterCountHandlerProvider,
      Provider<AnalyticsInboxManager> analyticsInboxManagerProvider,
      Provider<FeatureChecker> featureManagerProvider,
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider) {
    return new MessageCenterSettingsModel_Factory(messageCenterCountHandlerProvider, analyticsInboxManagerProvider, featureManagerProvider, analyticsNavigationMenuProvider);
  }

  /**
   * Takes resolved values for three dependencies and a Provider for the fourth, mirroring the
   * MessageCenterSettingsModel constructor.
   */
  public static MessageCenterSettingsModel newInstance(
      MessageCenterCountHandler messageCenterCountHandler,
      AnalyticsInboxManager analyticsInboxManager, Provider<FeatureChecker> featureManagerProvider,
      NavigationMenuTracker analyticsNavigationMenu) {
    return new MessageCenterSettingsModel(messageCenterCountHandler, analyticsInboxManager, featureManagerProvider, analyticsNavigationMenu);
  }
}
