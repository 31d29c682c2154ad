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

/**
 * Builds LogOutTaskFactory from twenty injected holders. The field names do not describe what they
 * hold: utilProvider holds a Logger and billingProvider an AuthController. Match entries by their
 * type argument, not by their name.
 */
public final class ServiceFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<Placeholder> settingsProvider;
    private final q50.a_2<BackupTimerManager> fileUtilProvider;
    private final q50.a_2<SncConfigManager> prefsEditorProvider;
    private final q50.a_2<AuthenticationStorage> modelUtilProvider;
    private final q50.a_2<AuthController> billingProvider;
    private final q50.a_2<VaultSyncManager> unavailableHandlerProvider;
    private final q50.a_2<TransportClient> transportProvider;
    private final q50.a_2<BackUpServiceTask> managerUtilProvider;
    private final q50.a_2<CancelAllTask> featureProvider;
    private final q50.a_2<ToastHelper> notifierProvider;
    private final q50.a_2<ServiceUnavailableHandler> serviceUnavailableProvider;
    private final q50.a_2<NotificationFacade> notificationFacadeProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;
    private final q50.a_2<ContactSyncService> contactSyncServiceProvider;
    private final q50.a_2<LogoutHelper> logoutHelperProvider;
    private final q50.a_2<FavoritesTracker> favoritesTrackerProvider;
    private final q50.a_2<Clearable> clearableProvider;
    private final q50.a_2<NotifierActions> notifierActionsProvider;

    /**
     * Only stores the references. Nothing is resolved and nothing is null-checked, so a missing
     * holder shows up only where it is first used.
     */
    public ServiceFactory(q50.a_2<Logger> utilProvider, q50.a_2<Context> contextProvider, q50.a_2<Placeholder> settingsProvider, q50.a_2<BackupTimerManager> fileUtilProvider, q50.a_2<SncConfigManager> prefsEditorProvider, q50.a_2<AuthenticationStorage> modelUtilProvider, q50.a_2<AuthController> billingProvider, q50.a_2<VaultSyncManager> unavailableHandlerProvider, q50.a_2<TransportClient> transportProvider, q50.a_2<BackUpServiceTask> managerUtilProvider, q50.a_2<CancelAllTask> featureProvider, q50.a_2<ToastHelper> notifierProvider, q50.a_2<ServiceUnavailableHandler> serviceUnavailableProvider, q50.a_2<NotificationFacade> notificationFacadeProvider, q50.a_2<NabUtil> nabUtilProvider, q50.a_2<ContactSyncService> contactSyncServiceProvider, q50.a_2<LogoutHelper> logoutHelperProvider, q50.a_2<FavoritesTracker> favoritesTrackerProvider, q50.a_2<Clearable> clearableProvider, q50.a_2<NotifierActions> notifierActionsProvider) {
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

    /**
     * Each call builds a new LogOutTaskFactory and passes the holders themselves without calling
     * get() on them, so no dependency is resolved by this call.
     */
    @Override
    public final Object get() {
        // The arguments are positional and follow the constructor's order. When a parameter is
        // added to or moved in LogOutTaskFactory, this list and the fields must change together,
        // with each type kept in its slot.
        return new LogOutTaskFactory(this.utilProvider, this.contextProvider, this.settingsProvider, this.fileUtilProvider, this.prefsEditorProvider, this.modelUtilProvider, this.billingProvider, this.unavailableHandlerProvider, this.transportProvider, this.managerUtilProvider, this.featureProvider, this.notifierProvider, this.serviceUnavailableProvider, this.notificationFacadeProvider, this.nabUtilProvider, this.contactSyncServiceProvider, this.logoutHelperProvider, this.favoritesTrackerProvider, this.clearableProvider, this.notifierActionsProvider);
    }
}
