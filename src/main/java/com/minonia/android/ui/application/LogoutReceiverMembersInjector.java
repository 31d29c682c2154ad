/*
 * Fills a LogoutReceiver's dependencies: inject() casts the argument and passes one value per
 * dependency to the static LogoutReceiverInjector setters, drawing each from the component's
 * providers or static accessors. Every value is fetched anew on each inject() call, in the order
 * written.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiver;
import com.bridato.syncdrive.android.ui.receiver.LogoutReceiverInjector;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import dagger.android.AndroidInjector;
import clientsync.SyncSettingsManager;

final class LogoutReceiverMembersInjector
  implements AndroidInjector {
  private final ApplicationComponent component;

  LogoutReceiverMembersInjector(ApplicationComponent paramApplicationComponent) {
    component = paramApplicationComponent;
  }

  @Override
  public final void inject(Object paramObject) {
    // Any argument that is not a LogoutReceiver fails here with ClassCastException before any
    // provider is touched.
    LogoutReceiver receiver = (LogoutReceiver) paramObject;
    // This value comes from a static ApplicationComponent method that takes the component as its
    // argument, and its result is passed on without a get() call.
    LogoutReceiverInjector.injectLogoutTaskRunner(receiver, ApplicationComponent.uploadService(component));
    LogoutReceiverInjector.injectCertificateValidator(receiver, component.selectionHelper.get());
    LogoutReceiverInjector.injectAppConfig(receiver, component.modelUtilSecondProvider.get());
    // This binding and the next are reached through static accessors and must be cast to
    // Provider before get() can be called.
    LogoutReceiverInjector.injectDataclassHelper(receiver, (SyncSettingsManager) ((Provider) ApplicationComponent.syncSettingsManagerProvider(this.component)).get());
    LogoutReceiverInjector.injectLoginState(receiver, (SncConfigManager) ((Provider) ApplicationComponent.apiConfigManagerProvider(this.component)).get());
    LogoutReceiverInjector.injectLogger(receiver, component.utilProvider.get());
    LogoutReceiverInjector.injectDataclassSettings(receiver, component.authStorageProvider.get());
    LogoutReceiverInjector.injectNabUiUtils(receiver, component.nabUiUtilsProvider.get());
    LogoutReceiverInjector.injectNabUtil(receiver, component.nabUtilProvider.get());
    LogoutReceiverInjector.injectDvStatusHandler(receiver, component.cardDataProvider2.get());
    LogoutReceiverInjector.injectPreferencesStore(receiver, component.preferenceStoreProvider.get());
    // The configProvider2 value is cast to AppPreferences before being handed over; if the
    // provider returns another type, this cast throws ClassCastException.
    LogoutReceiverInjector.injectSessionManager(receiver, (com.bridato.syncdrive.android.model.util.AppPreferences) component.configProvider2.get());
    LogoutReceiverInjector.injectActivityLauncher(receiver, component.activityLauncherProvider.get());
  }
}
