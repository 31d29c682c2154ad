/*
 * Dagger Factory that builds a new RestoreTaskListenerImpl on every get(). All providers are
 * resolved at that moment except featureConfigProvider, which is passed on as a Provider, so the
 * listener gets a fresh feature checker each time it checks a flag. The listener's constructor
 * calls create() on the handler factory, so each get() also makes its own MmNotificationHandler.
 * Listeners from separate get() calls therefore share no run state.
 */
package app.task;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;

import javax.inject.Provider;

import app.analytics2.Analytics2;
import app.autorestore.AutoRestoreService;
import app.restore.scan.ScanCallback;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;

public final class RestoreTaskListenerImpl_Factory implements Factory<RestoreTaskListenerImpl> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<MmNotificationHandlerFactory> mmHandlerFactoryProvider;

  private final Provider<RestoreScreen> screenProvider;

  private final Provider<AppFeedbackHandler> feedbackManagerProvider;

  private final Provider<Analytics2> analyticsProvider;

  private final Provider<ToastHelper> toasterProvider;

  /**
   * The only provider passed through unresolved rather than having its value taken in get().
   */
  private final Provider<FeatureChecker> featureConfigProvider;

  private final Provider<ScanCallback> serviceControllerProvider;

  private final Provider<AutoRestoreService> progressSinkProvider;

  private final Provider<SyncPreferenceStore> preferencesProvider;

  public RestoreTaskListenerImpl_Factory(Provider<Logger> loggerProvider,
      Provider<Context> contextProvider, Provider<MmNotificationHandlerFactory> mmHandlerFactoryProvider,
      Provider<RestoreScreen> screenProvider, Provider<AppFeedbackHandler> feedbackManagerProvider,
      Provider<Analytics2> analyticsProvider, Provider<ToastHelper> toasterProvider,
      Provider<FeatureChecker> featureConfigProvider,
      Provider<ScanCallback> serviceControllerProvider,
      Provider<AutoRestoreService> progressSinkProvider,
      Provider<SyncPreferenceStore> preferencesProvider) {
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.mmHandlerFactoryProvider = mmHandlerFactoryProvider;
    this.screenProvider = screenProvider;
    this.feedbackManagerProvider = feedbackManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.toasterProvider = toasterProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.progressSinkProvider = progressSinkProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RestoreTaskListenerImpl get() {
    // The argument order must match the RestoreTaskListenerImpl constructor parameters. The screen
    // provider is used once here and again inside the handler factory, so whether the listener and
    // its handler see one RestoreScreen depends on how that provider is scoped.
    return new RestoreTaskListenerImpl(loggerProvider.get(), contextProvider.get(), mmHandlerFactoryProvider.get(), screenProvider.get(), feedbackManagerProvider.get(), analyticsProvider.get(), toasterProvider.get(), featureConfigProvider, serviceControllerProvider.get(), progressSinkProvider.get(), preferencesProvider.get());
  }
}
