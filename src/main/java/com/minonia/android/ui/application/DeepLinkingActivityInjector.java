package com.minonia.android.ui.application;

import app.analytics5.CampaignService;
import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.AppUpdateHandler;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity;
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivityMembersInjector;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import dagger.android.AndroidInjector;
import singleton.DeepLinkPolicies;
import app.deeplink3.DeepLinkRouter;
import app.deeplink3.DeepLinkTagger;
import app.producers.IntentFactory;
import app.di.factory2.PrintServiceUtil;
import javax.inject.Provider;

/**
 * Injects the dependencies of {@link DeepLinkingActivity}.
 */
final class DeepLinkingActivityInjector
  implements AndroidInjector
{
  /**
   * The component is the only state kept. Dependencies are looked up from it on each inject call.
   */
  private final ApplicationComponentImpl component;
  
  DeepLinkingActivityInjector(ApplicationComponentImpl paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  /**
   * The argument must be a DeepLinkingActivity, or a ClassCastException is thrown. Several field
   * names differ from the types they receive, so the cast on each line is the guide to what a
   * field holds.
   */
  @Override
  public final void inject(Object paramObject)
  {
    DeepLinkingActivity activity = (DeepLinkingActivity)paramObject;
    // The router and the last three dependencies are set through
    // DeepLinkingActivityMembersInjector; the rest are direct field writes.
    DeepLinkingActivityMembersInjector.injectDeepLinkParser(activity, (DeepLinkRouter)component.deepLinkRouterProvider.get());
    activity.appFeedbackManager = ((AppFeedbackHandler)((Provider)ApplicationComponent.provideAppFeedbackHandlerProvider(component)).get());
    activity.sessionState = ((AppUpdateHandler)component.appUpdateHandlerProvider.get());
    activity.activityLauncher = ((ActivityLauncher)component.activityLauncherProvider.get());
    activity.syncStatus = ((SyncState)component.syncStateProvider.get());
    activity.nabUtil = ((NabUtil)component.nabUtilProvider.get());
    activity.applicationStateManager = ((SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    // The provider is stored rather than an instance, so resolution happens later in the activity.
    activity.featureFlagsProvider = ApplicationComponent.provideFeatureManagerProvider(component);
    activity.printsIntentHandler = ((CampaignService)component.campaignService.get());
    activity.dialogFactory = ((DialogFactory)component.dialogFactoryProvider.get());
    // This field receives the IntentFactory, while analyticsTracker below receives the
    // AuthController.
    activity.intentActivityManager = ((IntentFactory)component.analyticsHelperProvider.get());
    activity.analyticsTracker = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    activity.printShopRouter = ((PrintServiceUtil)component.analyticsProvider3.get());
    activity.stringResolver = ((AppLabelReplacer)component.placeholderHelperProvider.get());
    DeepLinkingActivityMembersInjector.injectIntentDecorator(activity, (DeepLinkTagger)component.deepLinkTaggerProvider.get());
    DeepLinkingActivityMembersInjector.injectDeepLinkFilter(activity, (DeepLinkPolicies)component.deepLinkPoliciesProvider.get());
    DeepLinkingActivityMembersInjector.injectLogger(activity, (Logger)component.utilProvider.get());
  }
}
