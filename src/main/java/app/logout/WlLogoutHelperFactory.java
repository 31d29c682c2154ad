package app.logout;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import remote.description.FileCache;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.service2.ItemDao;
import quaroza.ObtaZoFeature;
import remote.description.GroupDescriptionItemManager;
import preferences.PreferenceStore;
import app.query.QueryTranslator;
import app.rcs.state.RcsFeatureFlags;
import clientsync.SyncSettingsManager;
import clock.TextComparator;
import app.features.UsageProvider;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.minevan.MessageStateStore;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLoader;

/**
 * Builds WlLogoutHelper from twenty-seven holders. The names only loosely follow the helper's
 * parameters: notifyProvider holds the SncConfigManager, and textComparatorProvider feeds the
 * field that WlLogoutHelper calls sessionRepo.
 */
public final class WlLogoutHelperFactory implements dagger.internal.Factory {
    private final provider.Provider<Logger> utilProvider;
    private final provider.Provider<Context> contextProvider;
    private final provider.Provider<SncConfigManager> notifyProvider;
    private final provider.Provider<FileCache> fileCacheProvider;
    private final provider.Provider<SyncSettingsManager> syncSettingsProvider;
    private final provider.Provider<PreferenceStore> preferenceStoreProvider;
    private final provider.Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final provider.Provider<DataStorage> dataStorageProvider;
    private final provider.Provider<LocalThumbnailSource> thumbProvider;
    private final provider.Provider<Resettable> resettableProvider;
    private final provider.Provider<GroupDescriptionItemManager> groupDescriptionProvider;
    private final provider.Provider<QueryTranslator> queryTranslatorProvider;
    private final provider.Provider<ItemDao> itemDaoProvider;
    private final provider.Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final provider.Provider<RcsFeatureFlags> rcsFeatureFlagsProvider;
    private final provider.Provider<MessageStateStore> messageProvider1;
    private final provider.Provider<MessageStateStore> messageProvider2;
    private final provider.Provider<MessageStateStore> messageProvider3;
    private final provider.Provider<SharedPreferences> prefsProvider;
    private final provider.Provider<MessageStateStore> messageProvider4;
    private final provider.Provider<NabSyncServiceHandlerFactory> nabFactoryProvider;
    private final provider.Provider<LocalBroadcastManager> broadcastHelperProvider;
    private final provider.Provider<TextComparator> textComparatorProvider;
    private final provider.Provider<UsageProvider> usageProvider;
    private final provider.Provider<ObtaZoFeature> obtaZoFeatureProvider;
    private final provider.Provider<ThumbnailLoader> thumbnailLoaderProvider;
    private final provider.Provider<FeatureChecker> featureCheckerProvider;

    /**
     * Stores references only. No get() is called and nothing is null-checked until this factory's
     * get().
     */
    public WlLogoutHelperFactory(provider.Provider<Logger> utilProvider, provider.Provider<Context> contextProvider, provider.Provider<SncConfigManager> notifyProvider, provider.Provider<FileCache> fileCacheProvider, provider.Provider<SyncSettingsManager> syncSettingsProvider, provider.Provider<PreferenceStore> preferenceStoreProvider, provider.Provider<SyncPreferenceStore> syncPreferenceStoreProvider, provider.Provider<DataStorage> dataStorageProvider, provider.Provider<LocalThumbnailSource> thumbProvider, provider.Provider<Resettable> resettableProvider, provider.Provider<GroupDescriptionItemManager> groupDescriptionProvider, provider.Provider<QueryTranslator> queryTranslatorProvider, provider.Provider<ItemDao> itemDaoProvider, provider.Provider<PrivateFolderThumbnailLoader> privateFolderProvider, provider.Provider<RcsFeatureFlags> rcsFeatureFlagsProvider, provider.Provider<MessageStateStore> messageProvider1, provider.Provider<MessageStateStore> messageProvider2, provider.Provider<MessageStateStore> messageProvider3, provider.Provider<SharedPreferences> prefsProvider, provider.Provider<MessageStateStore> messageProvider4, provider.Provider<NabSyncServiceHandlerFactory> nabFactoryProvider, provider.Provider<LocalBroadcastManager> broadcastHelperProvider, provider.Provider<TextComparator> textComparatorProvider, provider.Provider<UsageProvider> usageProvider, provider.Provider<ObtaZoFeature> obtaZoFeatureProvider, provider.Provider<ThumbnailLoader> thumbnailLoaderProvider, provider.Provider<FeatureChecker> featureCheckerProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.notifyProvider = notifyProvider;
        this.fileCacheProvider = fileCacheProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.syncPreferenceStoreProvider = syncPreferenceStoreProvider;
        this.dataStorageProvider = dataStorageProvider;
        this.thumbProvider = thumbProvider;
        this.resettableProvider = resettableProvider;
        this.groupDescriptionProvider = groupDescriptionProvider;
        this.queryTranslatorProvider = queryTranslatorProvider;
        this.itemDaoProvider = itemDaoProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.rcsFeatureFlagsProvider = rcsFeatureFlagsProvider;
        this.messageProvider1 = messageProvider1;
        this.messageProvider2 = messageProvider2;
        this.messageProvider3 = messageProvider3;
        this.prefsProvider = prefsProvider;
        this.messageProvider4 = messageProvider4;
        this.nabFactoryProvider = nabFactoryProvider;
        this.broadcastHelperProvider = broadcastHelperProvider;
        this.textComparatorProvider = textComparatorProvider;
        this.usageProvider = usageProvider;
        this.obtaZoFeatureProvider = obtaZoFeatureProvider;
        this.thumbnailLoaderProvider = thumbnailLoaderProvider;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    /**
     * Each call builds a new helper. Some dependencies are resolved now with get(), such as the
     * logger, context, config and preferences. The rest are handed over as holders and are not
     * resolved by this call: fileCache, dataStorage, resettable, groupDescription, itemDao,
     * privateFolder, the four message holders, nabFactory and featureChecker.
     */
    @Override
    public final Object get() {
        // The positional order must match the WlLogoutHelper constructor exactly. The four
        // MessageStateStore holders share one type, so swapping them would still compile. Their
        // order, with prefsProvider.get() between the third and the fourth, is the only thing that
        // keeps them apart. Moving an argument between resolved and unresolved form also needs the
        // matching parameter type changed in the helper.
        return new WlLogoutHelper(this.utilProvider.get(), this.contextProvider.get(), this.notifyProvider.get(), this.fileCacheProvider, this.syncSettingsProvider.get(), this.preferenceStoreProvider.get(), this.syncPreferenceStoreProvider.get(), this.dataStorageProvider, this.thumbProvider.get(), this.resettableProvider, this.groupDescriptionProvider, this.queryTranslatorProvider.get(), this.itemDaoProvider, this.privateFolderProvider, this.rcsFeatureFlagsProvider.get(), this.messageProvider1, this.messageProvider2, this.messageProvider3, this.prefsProvider.get(), this.messageProvider4, this.nabFactoryProvider, this.broadcastHelperProvider.get(), this.textComparatorProvider.get(), this.usageProvider.get(), this.obtaZoFeatureProvider.get(), this.thumbnailLoaderProvider.get(), this.featureCheckerProvider);
    }
}
