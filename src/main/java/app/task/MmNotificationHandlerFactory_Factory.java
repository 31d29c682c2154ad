/*
 * Dagger Factory that supplies MmNotificationHandlerFactory. Each get() builds a new factory
 * around the same five providers without resolving them, so their values are fetched only when
 * that factory's create() runs. Null checks on the providers happen in the
 * MmNotificationHandlerFactory constructor, not here.
 */
package app.task;

import android.content.Context;

import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;

import javax.inject.Provider;

import app.autorestore.AutoRestoreService;
import app.notification.NotificationFacade;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;

public final class MmNotificationHandlerFactory_Factory implements Factory<MmNotificationHandlerFactory> {
  private final Provider<RestoreScreen> screenProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationFacade> notifierProvider;

  private final Provider<AutoRestoreService> progressSinkProvider;

  public MmNotificationHandlerFactory_Factory(Provider<RestoreScreen> screenProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<NotificationFacade> notifierProvider,
      Provider<AutoRestoreService> progressSinkProvider) {
    this.screenProvider = screenProvider;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.notifierProvider = notifierProvider;
    this.progressSinkProvider = progressSinkProvider;
  }

  @Override
  public MmNotificationHandlerFactory get() {
    // The argument order must match the MmNotificationHandlerFactory constructor, which is also
    // the order its null-check indexes follow.
    return new MmNotificationHandlerFactory(screenProvider, loggerProvider, contextProvider, notifierProvider, progressSinkProvider);
  }
}
