/*
 * Fills the fields of a DeepLinkingActivity from the application component's providers in one pass
 * per inject call. Most values are taken with get() at injection time and written straight to
 * fields. A few go through DeepLinkingActivityMembersInjector's static helpers, and several come
 * from static ApplicationComponent accessors that take the component as an argument. Only the
 * component reference is kept, so one injector can serve any number of activities.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import offlinemode.auth.AuthController;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivity;
import com.minonia.android.features.deeplinks.ui.DeepLinkingActivityMembersInjector;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;
import javax.inject.Provider;

/**
 * Injects the dependencies of {@link DeepLinkingActivity}.
 */
final class DeepLinkingActivityInjector
  implements AndroidInjector
{
  private final ApplicationComponentImpl component;
  
  DeepLinkingActivityInjector(ApplicationComponentImpl paramApplicationComponent)
  {
    component = paramApplicationComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Any argument that is not a DeepLinkingActivity fails here with ClassCastException, before
    // any field is written.
    DeepLinkingActivity activity = (DeepLinkingActivity)paramObject;
    DeepLinkingActivityMembersInjector.injectDeepLinkParser(activity, component.deepLinkRouterProvider.get());
    // The accessor's result is cast to Provider, and its get() result is then cast to
    // AppFeedbackHandler, so a mismatched binding fails here at runtime rather than at compile
    // time.
    activity.appFeedbackManager = ((AppFeedbackHandler)((Provider)ApplicationComponent.provideAppFeedbackHandlerProvider(component)).get());
    activity.sessionState = component.appUpdateHandlerProvider.get();
    activity.activityLauncher = component.activityLauncherProvider.get();
    activity.syncStatus = component.syncStateProvider.get();
    activity.nabUtil = component.nabUtilProvider.get();
    activity.applicationStateManager = ((SncConfigManager)((Provider)ApplicationComponent.provideApiConfigManagerProvider(component)).get());
    // No get() here: the activity receives the accessor's return value itself and resolves it
    // later.
    activity.featureFlagsProvider = ApplicationComponent.provideFeatureManagerProvider(component);
    activity.printsIntentHandler = component.campaignService.get();
    activity.dialogFactory = component.dialogFactoryProvider.get();
    activity.intentActivityManager = component.analyticsHelperProvider.get();
    activity.analyticsTracker = ((AuthController)((Provider)ApplicationComponent.provideAuthControllerProvider(component)).get());
    activity.printShopRouter = component.analyticsProvider3.get();
    activity.stringResolver = component.placeholderHelperProvider.get();
    DeepLinkingActivityMembersInjector.injectIntentDecorator(activity, component.deepLinkTaggerProvider.get());
    DeepLinkingActivityMembersInjector.injectDeepLinkFilter(activity, component.deepLinkPoliciesProvider.get());
    DeepLinkingActivityMembersInjector.injectLogger(activity, component.utilProvider.get());
  }
}
