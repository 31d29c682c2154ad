/*
 * Dagger factory that produces a LogOutTaskFactory wired with twenty dependencies. Its constructor
 * only stores the providers. get() resolves none of them; it wraps each in a method reference, so
 * a dependency is fetched only when the LogOutTaskFactory invokes that wrapper. Each get() call
 * creates a new LogOutTaskFactory and new wrapper objects, while the underlying providers are
 * shared by all of them. The order of the twenty arguments in get() must match the
 * LogOutTaskFactory constructor's parameter order.
 */
package app.logout;

import android.content.Context;

import offlinemode.auth.AuthController;
import apiconfig.SncConfigManager;
import app.contacts.sync2.ContactSyncService;
import app.favorites.FavoritesTracker;
import app.notification.NotificationFacade;
import app.query.VaultSyncManager;
import app.feature.Placeholder;
import app.download3.CancelAllTask;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.BackUpServiceTask;
import com.bridato.syncdrive.android.model.util.BackupTimerManager;
import com.minonia.android.features.notifier.NotifierActions;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.TransportClient;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * Field names do not describe the type they supply: this one holds a Logger provider,
     * modelUtilProvider supplies AuthenticationStorage, billingProvider supplies AuthController,
     * and so on, so go by the generic type when wiring.
     */
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Placeholder> settingsProvider;
    private final javax.inject.Provider<BackupTimerManager> fileUtilProvider;
    private final javax.inject.Provider<SncConfigManager> prefsEditorProvider;
    private final javax.inject.Provider<AuthenticationStorage> modelUtilProvider;
    private final javax.inject.Provider<AuthController> billingProvider;
    /**
     * Supplies VaultSyncManager despite its name; it is distinct from serviceUnavailableProvider,
     * which supplies the ServiceUnavailableHandler.
     */
    private final javax.inject.Provider<VaultSyncManager> unavailableHandlerProvider;
    private final javax.inject.Provider<TransportClient> transportProvider;
    private final javax.inject.Provider<BackUpServiceTask> managerUtilProvider;
    private final javax.inject.Provider<CancelAllTask> featureProvider;
    private final javax.inject.Provider<ToastHelper> notifierProvider;
    private final javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableProvider;
    private final javax.inject.Provider<NotificationFacade> notificationFacadeProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;
    private final javax.inject.Provider<ContactSyncService> contactSyncServiceProvider;
    /**
     * Supplies a LogoutHelper; the WlLogoutHelper shown alongside is one subclass of that type.
     */
    private final javax.inject.Provider<LogoutHelper> logoutHelperProvider;
    private final javax.inject.Provider<FavoritesTracker> favoritesTrackerProvider;
    private final javax.inject.Provider<Clearable> clearableProvider;
    private final javax.inject.Provider<NotifierActions> notifierActionsProvider;

    /**
     * Arguments are stored in the order they arrive and no provider is called here, so building
     * the factory cannot create any dependency or fail on one.
     */
    public ServiceFactory(javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Placeholder> settingsProvider, javax.inject.Provider<BackupTimerManager> fileUtilProvider, javax.inject.Provider<SncConfigManager> prefsEditorProvider, javax.inject.Provider<AuthenticationStorage> modelUtilProvider, javax.inject.Provider<AuthController> billingProvider, javax.inject.Provider<VaultSyncManager> unavailableHandlerProvider, javax.inject.Provider<TransportClient> transportProvider, javax.inject.Provider<BackUpServiceTask> managerUtilProvider, javax.inject.Provider<CancelAllTask> featureProvider, javax.inject.Provider<ToastHelper> notifierProvider, javax.inject.Provider<ServiceUnavailableHandler> serviceUnavailableProvider, javax.inject.Provider<NotificationFacade> notificationFacadeProvider, javax.inject.Provider<NabUtil> nabUtilProvider, javax.inject.Provider<ContactSyncService> contactSyncServiceProvider, javax.inject.Provider<LogoutHelper> logoutHelperProvider, javax.inject.Provider<FavoritesTracker> favoritesTrackerProvider, javax.inject.Provider<Clearable> clearableProvider, javax.inject.Provider<NotifierActions> notifierActionsProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.prefsEditorProvider = prefsEditorProvider;
        this.modelUtilProvider = modelUtilProvider;
        this.billingProvider = billingProvider;
        this.unavailableHandlerProvider = unavailableHandlerProvider;
        this.transportProvider = transportProvider;
        this.managerUtilProvider = managerUtilProvider;
        this.featureProvider = featureProvider;
        this.notifierProvider = notifierProvider;
        this.serviceUnavailableProvider = serviceUnavailableProvider;
        this.notificationFacadeProvider = notificationFacadeProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.contactSyncServiceProvider = contactSyncServiceProvider;
        this.logoutHelperProvider = logoutHelperProvider;
        this.favoritesTrackerProvider = favoritesTrackerProvider;
        this.clearableProvider = clearableProvider;
        this.notifierActionsProvider = notifierActionsProvider;
    }

    @Override
    public final Object get() {
        // A method reference such as this.utilProvider::get captures the provider object now and
        // calls its get() each time the wrapper is invoked, so repeated calls return whatever that
        // provider's scoping gives; a null provider field throws NullPointerException here, when
        // the wrapper is created, not later.
        return new LogOutTaskFactory(this.utilProvider::get, this.contextProvider::get, this.settingsProvider::get, this.fileUtilProvider::get, this.prefsEditorProvider::get, this.modelUtilProvider::get, this.billingProvider::get, this.unavailableHandlerProvider::get, this.transportProvider::get, this.managerUtilProvider::get, this.featureProvider::get, this.notifierProvider::get, this.serviceUnavailableProvider::get, this.notificationFacadeProvider::get, this.nabUtilProvider::get, this.contactSyncServiceProvider::get, this.logoutHelperProvider::get, this.favoritesTrackerProvider::get, this.clearableProvider::get, this.notifierActionsProvider::get);
    }
}
