package app.logout;

import android.content.Context;
import android.content.SharedPreferences;

import app.broadcast.BroadcastHelper;
import app.cache.FileCache;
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
public final class WlLogoutHelperFactory implements n50.d_2 {
    private final q50.a_2<Logger> utilProvider;
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<SncConfigManager> notifyProvider;
    private final q50.a_2<FileCache> fileCacheProvider;
    private final q50.a_2<SyncSettingsManager> syncSettingsProvider;
    private final q50.a_2<PreferenceStore> preferenceStoreProvider;
    private final q50.a_2<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final q50.a_2<DataStorage> dataStorageProvider;
    private final q50.a_2<LocalThumbnailSource> thumbProvider;
    private final q50.a_2<Resettable> resettableProvider;
    private final q50.a_2<GroupDescriptionItemManager> groupDescriptionProvider;
    private final q50.a_2<QueryTranslator> queryTranslatorProvider;
    private final q50.a_2<ItemDao> itemDaoProvider;
    private final q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final q50.a_2<RcsFeatureFlags> rcsFeatureFlagsProvider;
    private final q50.a_2<MessageStateStore> messageProvider1;
    private final q50.a_2<MessageStateStore> messageProvider2;
    private final q50.a_2<MessageStateStore> messageProvider3;
    private final q50.a_2<SharedPreferences> prefsProvider;
    private final q50.a_2<MessageStateStore> messageProvider4;
    private final q50.a_2<NabSyncServiceHandlerFactory> nabFactoryProvider;
    private final q50.a_2<BroadcastHelper> broadcastHelperProvider;
    private final q50.a_2<TextComparator> textComparatorProvider;
    private final q50.a_2<UsageProvider> usageProvider;
    private final q50.a_2<ObtaZoFeature> obtaZoFeatureProvider;
    private final q50.a_2<ThumbnailLoader> thumbnailLoaderProvider;
    private final q50.a_2<FeatureChecker> featureCheckerProvider;

    /**
     * Stores references only. No get() is called and nothing is null-checked until this factory's
     * get().
     */
    public WlLogoutHelperFactory(q50.a_2<Logger> utilProvider, q50.a_2<Context> contextProvider, q50.a_2<SncConfigManager> notifyProvider, q50.a_2<FileCache> fileCacheProvider, q50.a_2<SyncSettingsManager> syncSettingsProvider, q50.a_2<PreferenceStore> preferenceStoreProvider, q50.a_2<SyncPreferenceStore> syncPreferenceStoreProvider, q50.a_2<DataStorage> dataStorageProvider, q50.a_2<LocalThumbnailSource> thumbProvider, q50.a_2<Resettable> resettableProvider, q50.a_2<GroupDescriptionItemManager> groupDescriptionProvider, q50.a_2<QueryTranslator> queryTranslatorProvider, q50.a_2<ItemDao> itemDaoProvider, q50.a_2<PrivateFolderThumbnailLoader> privateFolderProvider, q50.a_2<RcsFeatureFlags> rcsFeatureFlagsProvider, q50.a_2<MessageStateStore> messageProvider1, q50.a_2<MessageStateStore> messageProvider2, q50.a_2<MessageStateStore> messageProvider3, q50.a_2<SharedPreferences> prefsProvider, q50.a_2<MessageStateStore> messageProvider4, q50.a_2<NabSyncServiceHandlerFactory> nabFactoryProvider, q50.a_2<BroadcastHelper> broadcastHelperProvider, q50.a_2<TextComparator> textComparatorProvider, q50.a_2<UsageProvider> usageProvider, q50.a_2<ObtaZoFeature> obtaZoFeatureProvider, q50.a_2<ThumbnailLoader> thumbnailLoaderProvider, q50.a_2<FeatureChecker> featureCheckerProvider) {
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
