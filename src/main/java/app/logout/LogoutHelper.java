/*
 * Provides the data-clearing steps used during logout: releasing the thumbnail cache, sending an
 * in-process exit broadcast, and clearApplicationData. clearApplicationData wipes preferences,
 * caches, sync flags, config files, directories and message sync state. LogOutTask calls these
 * from its background phase, both when the callback is an activity and when WipeService cannot be
 * started. clearApplicationData first hands the ServiceStopper to the QueryTranslator, then clears
 * stores in a fixed sequence, with resetApp choosing between a full and a partial reset of NAB
 * state and of ch_prefs. Many dependencies are held as providers and resolved at the point of use.
 */
package app.logout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.features.UsageProvider;
import app.query.QueryTranslator;
import app.rcs.state.RcsFeatureFlags;
import app.service2.ItemDao;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import remote.description.FileCache;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.callback.EmptyNabCallback;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateStore;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

import preferences.PreferenceStore;

import javax.inject.Provider;

import remote.description.GroupDescriptionItemManager;

public class LogoutHelper {
    protected final Logger logger;
    protected final Context context;
    private final SncConfigManager appState;
    private final Provider<FileCache> cacheStore;
    private final SyncSettingsManager keyValueStore;
    private final PreferenceStore dataCleaner;
    protected final AppPreferences settings;
    private final Provider<DataStorage> syncSettings;
    private final LocalThumbnailSource thumbnailCache;
    private final Provider<Resettable> fileHashStore;
    private final Provider<GroupDescriptionItemManager> pendingUploads;
    private final QueryTranslator eventBus;
    private final Provider<PrivateFolderThumbnailLoader> privateFolder;
    private final Provider<ItemDao> contactsSync;
    private final RcsFeatureFlags featureFlags;
    private final Provider<MessageStateStore> callSyncStatsStore;
    private final Provider<MessageStateStore> smsSyncStateStore;
    private final Provider<MessageStateStore> mmsSyncStateStore;
    private final SharedPreferences defaultPreferences;
    private final Provider<MessageStateStore> rcsSyncStateStore;
    private final Provider<NabSyncServiceHandlerFactory> nabServiceFactory;
    private final LocalBroadcastManager broadcaster;
    private final UsageProvider sessionManager;
    private final ThumbnailLoader thumbnailManager;
    private final Provider<FeatureChecker> loginState;

    public LogoutHelper(Logger logger,
                        Context context,
                        SncConfigManager appState,
                        Provider<FileCache> cacheStore,
                        SyncSettingsManager keyValueStore,
                        PreferenceStore dataCleaner,
                        AppPreferences settings,
                        Provider<DataStorage> syncSettings,
                        LocalThumbnailSource thumbnailCache,
                        Provider<Resettable> fileHashStore,
                        Provider<GroupDescriptionItemManager> pendingUploads,
                        QueryTranslator eventBus,
                        Provider<PrivateFolderThumbnailLoader> privateFolder,
                        Provider<ItemDao> contactsSync,
                        RcsFeatureFlags featureFlags,
                        Provider<MessageStateStore> callSyncStatsStore,
                        Provider<MessageStateStore> smsSyncStateStore,
                        Provider<MessageStateStore> mmsSyncStateStore,
                        SharedPreferences defaultPreferences,
                        Provider<MessageStateStore> rcsSyncStateStore,
                        Provider<NabSyncServiceHandlerFactory> nabServiceFactory,
                        LocalBroadcastManager broadcaster,
                        UsageProvider sessionManager,
                        ThumbnailLoader thumbnailManager,
                        Provider<FeatureChecker> loginState) {
        this.logger = logger;
        this.context = context;
        this.appState = appState;
        this.cacheStore = cacheStore;
        this.keyValueStore = keyValueStore;
        this.dataCleaner = dataCleaner;
        this.settings = settings;
        this.syncSettings = syncSettings;
        this.thumbnailCache = thumbnailCache;
        this.fileHashStore = fileHashStore;
        this.pendingUploads = pendingUploads;
        this.eventBus = eventBus;
        this.privateFolder = privateFolder;
        this.contactsSync = contactsSync;
        this.featureFlags = featureFlags;
        this.callSyncStatsStore = callSyncStatsStore;
        this.smsSyncStateStore = smsSyncStateStore;
        this.mmsSyncStateStore = mmsSyncStateStore;
        this.defaultPreferences = defaultPreferences;
        this.rcsSyncStateStore = rcsSyncStateStore;
        this.nabServiceFactory = nabServiceFactory;
        this.broadcaster = broadcaster;
        this.sessionManager = sessionManager;
        this.thumbnailManager = thumbnailManager;
        this.loginState = loginState;
    }

    public void saveLastLoggedInUserId(final String userId) {
        logger.d("LogoutHelper", "saveLastLoggedInUserId called with user id %s",userId);
    }

    public final void releaseThumbnails() {
        // Clears the ThumbnailLoader cache. LogOutTask calls this just before
        // saveLastLoggedInUserId and clearApplicationData.
        thumbnailManager.clearCache();
    }

    public void clearApplicationData(
            final boolean deleteFileHashTable, final boolean resetApp,
            final ServiceStopper serviceStopper) {
        int i = 0;
        // The stopper goes to runAsync before any data is cleared. With LogOutTask's adapter, its
        // stop() sends result code 0 to the task's ResultReceiver.
        eventBus.runAsync(serviceStopper);
        privateFolder.get().reset();
        logger.d("LogoutHelper", "clearApplicationData deleteFileHashTable %b resetApp %b",
                deleteFileHashTable, resetApp);
        appState.clearLocation();
        cacheStore.get().clear();
        String[] allSyncKeys = SyncSettingsManager.allSyncKeys;
        // Turns off each of the first seven keys in SyncSettingsManager.allSyncKeys that is
        // currently enabled and leaves disabled keys alone. The array must hold at least seven
        // entries, or an ArrayIndexOutOfBoundsException is thrown.
        while (i < 7) {
            String type = allSyncKeys[i];
            if (keyValueStore.isSettingEnabled(type)) {
                keyValueStore.setFlag(type, false);
            }
            i++;
        }
        dataCleaner.clear();
        sessionManager.reset();

        // The general, config and account-level preferences are cleared unconditionally, before
        // the resetApp branch.
        final SharedPreferences.Editor editor = this.settings
                .getGeneralPreferences().edit();
        editor.clear();
        editor.apply();
        this.settings.clearConfig();
        this.settings.getAccountLevelPreferences().edit().clear().apply();

        // With resetApp, the NAB auth flag is cleared, service call 9 is made with an empty
        // callback, and all of ch_prefs is wiped. Without resetApp, only the location.uri key of
        // ch_prefs is removed and the rest is kept. Mode 0 is the private mode.
        if (resetApp) {
            this.settings.saveNabAuthStatus(false);
            nabServiceFactory.get().create(new EmptyNabCallback()).makeServiceCall(9, null);
            this.context.getSharedPreferences("ch_prefs", 0).edit().clear().apply();
        } else {
            this.context.getSharedPreferences("ch_prefs", 0).edit().remove("location.uri").apply();
        }
        // The config files are deleted first, then the preview and temp directories are emptied.
        // After that, a file the size of appState's maximum chunk size in bytes is generated.
        this.syncSettings.get().deleteConfigFiles();

        this.syncSettings.get().cleanPreviewDirectory(false);
        this.syncSettings.get().cleanDirectory(this.syncSettings.get()
                .getTempPath(), false);
        this.syncSettings.get().generateFileWithGivenSize(
                this.appState.getMaxChunkSizeBytes());
        // The thumbnail source is reset only when the caller asked for the file hash table to be
        // deleted, but the Resettable store is cleared on every call.
        if (deleteFileHashTable) {
            this.thumbnailCache.reset();
        }
        this.fileHashStore.get().clear();
        // Skipped when the provider yields null. The provider is called a second time to get the
        // instance that is cleared.
        if (!(this.pendingUploads.get() == null)) {
            this.pendingUploads.get().clear();
        }
        // ItemDao data is cleared only when FeatureChecker reports that server highlights are
        // enabled.
        if (loginState.get().isServerHighlightsEnabled()) {
            contactsSync.get().clear();
        }
        // Each message store is cleared in its own try, so a MessageException from one is logged
        // and the others still run. The RCS store is touched only when RCS messages are enabled.
        try {
            callSyncStatsStore.get().clear();
        } catch (MessageException e) {
            logger.e("LogoutHelper", "ERROR in clearCallSyncStatsStore()", e, new Object[0]);
        }
        try {
            smsSyncStateStore.get().clear();
        } catch (MessageException e2) {
            logger.e("LogoutHelper", "ERROR in clearSmsSyncStateStore()", e2, new Object[0]);
        }
        try {
            mmsSyncStateStore.get().clear();
        } catch (MessageException e3) {
            logger.e("LogoutHelper", "ERROR in clearMmsSyncStateStore()", e3, new Object[0]);
        }
        if (featureFlags.isRcsMessagesEnabled()) {
            try {
                rcsSyncStateStore.get().clear();
            } catch (MessageException e4) {
                logger.e("LogoutHelper", "ERROR in clearRcsSyncStateStore()", e4, new Object[0]);
            }
        }
        // The default preferences and sync.prefs are cleared last. Both use apply(), which writes
        // to disk asynchronously.
        SharedPreferences.Editor defaultEditor = defaultPreferences.edit();
        defaultEditor.clear();
        defaultEditor.apply();
        SharedPreferences.Editor syncEditor = context
                .getSharedPreferences("sync.prefs", 0).edit();
        syncEditor.clear();
        syncEditor.apply();
    }

    public final void sendApplicationExitBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action receive it.
        Intent aboutToExitIntent = new Intent(
                "com.minonia.android.features.logout.ACTION_APPLICATION_EXIT");
        broadcaster.sendBroadcast(aboutToExitIntent);
    }

    public void saveFreeCloudServiceKey()
    {
        logger.d("LogoutHelper", "saveFreeCloudServiceKey: %b ",Boolean.TRUE);
    }
    public void storeBackUpPreferences(String string)
    {
        logger.d("LogoutHelper", "storeBackUpPreferences: %s ",string);
    }
}
