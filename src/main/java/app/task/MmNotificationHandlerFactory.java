/*
 * Builds MmNotificationHandler instances from injected providers. Each provider is checked for
 * null once here, and each value it supplies is checked again on every create() call. A null fails
 * with a NullPointerException that gives the argument's 1-based position in the handler's
 * constructor: screen 1, logger 2, context 3, notifier 4, progressSink 5. Each create() asks every
 * provider again, so whether handlers share collaborators depends on how those providers are
 * scoped.
 */
package app.task;

import android.content.Context;

import com.bridato.syncdrive.android.ui.gui.activities.RestoreScreen;

import javax.inject.Provider;

import app.autorestore.AutoRestoreService;
import app.notification.NotificationFacade;
import com.minonia.android.util.Logger;

public final class MmNotificationHandlerFactory {
  private final Provider<RestoreScreen> screenProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationFacade> notifierProvider;

  private final Provider<AutoRestoreService> progressSinkProvider;

  public MmNotificationHandlerFactory(Provider<RestoreScreen> screenProvider,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<NotificationFacade> notifierProvider,
      Provider<AutoRestoreService> progressSinkProvider) {
    this.screenProvider = checkNotNull(screenProvider, 1);
    this.loggerProvider = checkNotNull(loggerProvider, 2);
    this.contextProvider = checkNotNull(contextProvider, 3);
    this.notifierProvider = checkNotNull(notifierProvider, 4);
    this.progressSinkProvider = checkNotNull(progressSinkProvider, 5);
  }

  public MmNotificationHandler create() {
    return new MmNotificationHandler(
        checkNotNull(screenProvider.get(), 1),
        checkNotNull(loggerProvider.get(), 2),
        checkNotNull(contextProvider.get(), 3),
        checkNotNull(notifierProvider.get(), 4),
        checkNotNull(progressSinkProvider.get(), 5));
  }

  /**
   * Returns the reference unchanged, so it can wrap both constructor arguments and provider
   * results in a single expression.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + argumentIndex);
    }
    return reference;
  }
}
