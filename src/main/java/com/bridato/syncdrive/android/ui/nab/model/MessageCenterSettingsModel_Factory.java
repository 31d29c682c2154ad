package com.bridato.syncdrive.android.ui.nab.model;

import app.analytics2.MessageCenterCountHandler;

import app.session.NavigationMenuTracker;

import n50.d_2;

import apiconfig.FeatureChecker;

import app.analytics5.AnalyticsInboxManager;

import q50.a_2;

/**
 * Builds a MessageCenterSettingsModel from four holders, returning a new model on every get().
 */
public final class MessageCenterSettingsModel_Factory implements d_2<MessageCenterSettingsModel> {
  private final a_2<MessageCenterCountHandler> messageCenterCountHandlerProvider;

  private final a_2<AnalyticsInboxManager> analyticsInboxManagerProvider;

  private final a_2<FeatureChecker> featureManagerProvider;

  private final a_2<NavigationMenuTracker> analyticsNavigationMenuProvider;

  public MessageCenterSettingsModel_Factory(
      a_2<MessageCenterCountHandler> messageCenterCountHandlerProvider,
      a_2<AnalyticsInboxManager> analyticsInboxManagerProvider,
      a_2<FeatureChecker> featureManagerProvider,
      a_2<NavigationMenuTracker> analyticsNavigationMenuProvider) {
    this.messageCenterCountHandlerProvider = messageCenterCountHandlerProvider;
    this.analyticsInboxManagerProvider = analyticsInboxManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
  }

  @Override
  public MessageCenterSettingsModel get() {
    // The count handler, inbox manager and navigation tracker are resolved on each call. The
    // feature checker holder is passed through as it is, as the model constructor requires, so no
    // FeatureChecker is fetched here.
    return newInstance(messageCenterCountHandlerProvider.get(), analyticsInboxManagerProvider.get(), featureManagerProvider, analyticsNavigationMenuProvider.get());
  }

  public static MessageCenterSettingsModel_Factory create(
      a_2<MessageCenterCountHandler> messageCenterCountHandlerProvider,
      a_2<AnalyticsInboxManager> analyticsInboxManagerProvider,
      a_2<FeatureChecker> featureManagerProvider,
      a_2<NavigationMenuTracker> analyticsNavigationMenuProvider) {
    return new MessageCenterSettingsModel_Factory(messageCenterCountHandlerProvider, analyticsInboxManagerProvider, featureManagerProvider, analyticsNavigationMenuProvider);
  }

  public static MessageCenterSettingsModel newInstance(
      MessageCenterCountHandler messageCenterCountHandler,
      AnalyticsInboxManager analyticsInboxManager, a_2<FeatureChecker> featureManagerProvider,
      NavigationMenuTracker analyticsNavigationMenu) {
    return new MessageCenterSettingsModel(messageCenterCountHandler, analyticsInboxManager, featureManagerProvider, analyticsNavigationMenu);
  }
}
