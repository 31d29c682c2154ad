/*
 * Builds a new AutoRestoreService for dependency injection each time get() is called, pulling each
 * dependency from its Provider at that moment. Ten of the eleven dependencies are resolved
 * immediately. The FeatureChecker is handed over as a method reference, so the service pulls it
 * from the provider only when it asks for it. The field names do not describe the types they hold,
 * so rely on the type parameters when wiring or reordering.
 */
package app.autorestore;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.restore.RestoreTaskFactory;

import app.notification.NotificationFacade;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> eventProvider;
    private final Provider<FeatureChecker> notificationProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<RestoreTaskFactory> restoreManagerProvider;
    private final Provider<RestoreScannerManager> restoreScannerProvider;
    private final Provider<MessageLooperThread> settingsProvider;
    private final Provider<SyncPreferenceStore> storageUtilProvider;
    private final Provider<NotificationFacade> storyProvider;
    private final Provider<SyncBackupManager> syncUtilProvider;
    private final Provider<DownloadDescriptionItemHolder> transportProvider;

    /**
     * Parameters arrive in a different order from the field declarations and from the
     * AutoRestoreService arguments. Each one is stored by name, so only the assignments matter,
     * not the position.
     */
    public SyncServiceFactory(Provider<Logger> eventProvider, Provider<Context> contextProvider, Provider<FeatureChecker> notificationProvider, Provider<SyncPreferenceStore> storageUtilProvider, Provider<NotificationFacade> storyProvider, Provider<NabUtil> nabUtilProvider, Provider<DownloadDescriptionItemHolder> transportProvider, Provider<MessageLooperThread> settingsProvider, Provider<RestoreScannerManager> restoreScannerProvider, Provider<SyncBackupManager> syncUtilProvider, Provider<RestoreTaskFactory> restoreManagerProvider) {
        this.eventProvider = eventProvider;
        this.contextProvider = contextProvider;
        this.notificationProvider = notificationProvider;
        this.storageUtilProvider = storageUtilProvider;
        this.storyProvider = storyProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.transportProvider = transportProvider;
        this.settingsProvider = settingsProvider;
        this.restoreScannerProvider = restoreScannerProvider;
        this.syncUtilProvider = syncUtilProvider;
        this.restoreManagerProvider = restoreManagerProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional and follow this order: Logger, Context, FeatureChecker
        // supplier, SyncPreferenceStore, NotificationFacade, NabUtil,
        // DownloadDescriptionItemHolder, MessageLooperThread, RestoreScannerManager,
        // SyncBackupManager, RestoreTaskFactory. No two of these providers share a type.
        return new AutoRestoreService(this.eventProvider.get(), this.contextProvider.get(), this.notificationProvider::get, this.storageUtilProvider.get(), this.storyProvider.get(), this.nabUtilProvider.get(), this.transportProvider.get(), this.settingsProvider.get(), this.restoreScannerProvider.get(), this.syncUtilProvider.get(), this.restoreManagerProvider.get());
    }
}
