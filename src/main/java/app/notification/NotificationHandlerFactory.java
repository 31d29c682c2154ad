/*
 * Creates NotificationFacade instances for dependency injection: each get() call resolves the five
 * stored providers and passes the logger, notification manager, notification component, build
 * services and action services to a new facade.
 */
package app.notification;

import android.app.NotificationManager;

import app.notification6.NotificationComponent;

import com.minonia.android.notification.actionservice.NotificationActionServices;
import com.minonia.android.notification.buildservice.NotificationBuildServices;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationHandlerFactory
        implements Factory
{
    private final Provider<NotificationActionServices> actionServicesProvider;
    private final Provider<NotificationBuildServices> buildServicesProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<NotificationComponent> settingsProvider;
    private final Provider<Logger> utilProvider;

    /**
     * Only stores the providers; nothing is resolved until get(), and this parameter order differs
     * from the facade's.
     */
    public NotificationHandlerFactory(Provider<Logger> utilProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationComponent> settingsProvider, Provider<NotificationBuildServices> buildServicesProvider, Provider<NotificationActionServices> actionServicesProvider)
    {
        this.utilProvider = utilProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.settingsProvider = settingsProvider;
        this.buildServicesProvider = buildServicesProvider;
        this.actionServicesProvider = actionServicesProvider;
    }

    /**
     * Returns Object because the raw Factory type is implemented; a new facade is built on every
     * call.
     */
    @Override
    public final Object get()
    {
        return new NotificationFacade(utilProvider.get(), notificationManagerProvider.get(), settingsProvider.get(), buildServicesProvider.get(), actionServicesProvider.get());
    }
}
