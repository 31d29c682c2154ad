/*
 * Dagger factory that builds a new WlLogoutHelper on each get(). Of its twenty-seven providers,
 * fifteen are resolved inside get() and their instances passed directly. The other twelve are
 * handed over as Provider objects, so the helper and its base class can fetch those dependencies
 * later or not at all. The constructor only stores the providers; nothing is resolved until get().
 * Arguments in get() follow the WlLogoutHelper constructor order, which itself differs from the
 * base LogoutHelper order, so any reordering has to be checked against both.
 */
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

public final class WlLogoutHelperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies SncConfigManager and feeds the WlLogoutHelper parameter named settingsProvider.
     */
    private final javax.inject.Provider<SncConfigManager> notifyProvider;
    private final javax.inject.Provider<FileCache> fileCacheProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;
    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Resolved in get(); the helper reads the back-up preferences from it when saving the last
     * user ID and the selected data classes.
     */
    private final javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider;
    private final javax.inject.Provider<DataStorage> dataStorageProvider;
    private final javax.inject.Provider<LocalThumbnailSource> thumbProvider;
    private final javax.inject.Provider<Resettable> resettableProvider;
    private final javax.inject.Provider<GroupDescriptionItemManager> groupDescriptionProvider;
    private final javax.inject.Provider<QueryTranslator> queryTranslatorProvider;
    /**
     * ItemDao provider; it lands in the WlLogoutHelper parameter named serviceUnavailableProvider
     * and is passed before privateFolderProvider, matching that constructor's order.
     */
    private final javax.inject.Provider<ItemDao> itemDaoProvider;
    private final javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    private final javax.inject.Provider<RcsFeatureFlags> rcsFeatureFlagsProvider;
    /**
     * Four MessageStateStore providers share one type, so only their position tells them apart;
     * swapping any two still compiles and hands the helper a different store.
     */
    private final javax.inject.Provider<MessageStateStore> messageProvider1;
    private final javax.inject.Provider<MessageStateStore> messageProvider2;
    private final javax.inject.Provider<MessageStateStore> messageProvider3;
    /**
     * Resolved in get() to the SharedPreferences instance given to the helper's preferences
     * parameter.
     */
    private final javax.inject.Provider<SharedPreferences> prefsProvider;
    private final javax.inject.Provider<MessageStateStore> messageProvider4;
    private final javax.inject.Provider<NabSyncServiceHandlerFactory> nabFactoryProvider;
    private final javax.inject.Provider<LocalBroadcastManager> broadcastHelperProvider;
    /**
     * Resolved in get(); the helper only null-checks it before saving the last user ID.
     */
    private final javax.inject.Provider<TextComparator> textComparatorProvider;
    private final javax.inject.Provider<UsageProvider> usageProvider;
    /**
     * Resolved in get(); WlLogoutHelper keeps the instance and resets it during
     * clearApplicationData.
     */
    private final javax.inject.Provider<ObtaZoFeature> obtaZoFeatureProvider;
    private final javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider;
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    /**
     * Only assigns fields, so constructing the factory creates no dependency and cannot fail on
     * one.
     */
    public WlLogoutHelperFactory(javax.inject.Provider<Logger> utilProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SncConfigManager> notifyProvider, javax.inject.Provider<FileCache> fileCacheProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<SyncPreferenceStore> syncPreferenceStoreProvider, javax.inject.Provider<DataStorage> dataStorageProvider, javax.inject.Provider<LocalThumbnailSource> thumbProvider, javax.inject.Provider<Resettable> resettableProvider, javax.inject.Provider<GroupDescriptionItemManager> groupDescriptionProvider, javax.inject.Provider<QueryTranslator> queryTranslatorProvider, javax.inject.Provider<ItemDao> itemDaoProvider, javax.inject.Provider<PrivateFolderThumbnailLoader> privateFolderProvider, javax.inject.Provider<RcsFeatureFlags> rcsFeatureFlagsProvider, javax.inject.Provider<MessageStateStore> messageProvider1, javax.inject.Provider<MessageStateStore> messageProvider2, javax.inject.Provider<MessageStateStore> messageProvider3, javax.inject.Provider<SharedPreferences> prefsProvider, javax.inject.Provider<MessageStateStore> messageProvider4, javax.inject.Provider<NabSyncServiceHandlerFactory> nabFactoryProvider, javax.inject.Provider<LocalBroadcastManager> broadcastHelperProvider, javax.inject.Provider<TextComparator> textComparatorProvider, javax.inject.Provider<UsageProvider> usageProvider, javax.inject.Provider<ObtaZoFeature> obtaZoFeatureProvider, javax.inject.Provider<ThumbnailLoader> thumbnailLoaderProvider, javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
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
     * Returns Object because the raw Factory type is implemented; the value is always a
     * WlLogoutHelper.
     */
    @Override
    public final Object get() {
        // Resolved now: logger, context, SncConfigManager, SyncSettingsManager, PreferenceStore,
        // SyncPreferenceStore, LocalThumbnailSource, QueryTranslator, RcsFeatureFlags,
        // SharedPreferences, LocalBroadcastManager, TextComparator, UsageProvider, ObtaZoFeature
        // and ThumbnailLoader. Passed unresolved: FileCache, DataStorage, Resettable,
        // GroupDescriptionItemManager, ItemDao, PrivateFolderThumbnailLoader, the four
        // MessageStateStore providers, NabSyncServiceHandlerFactory and FeatureChecker. An
        // exception thrown while resolving the first group surfaces from this get() call, while
        // the second group can only fail later, when the helper calls those providers.
        return new WlLogoutHelper(this.utilProvider.get(), this.contextProvider.get(), this.notifyProvider.get(), this.fileCacheProvider, this.syncSettingsProvider.get(), this.preferenceStoreProvider.get(), this.syncPreferenceStoreProvider.get(), this.dataStorageProvider, this.thumbProvider.get(), this.resettableProvider, this.groupDescriptionProvider, this.queryTranslatorProvider.get(), this.itemDaoProvider, this.privateFolderProvider, this.rcsFeatureFlagsProvider.get(), this.messageProvider1, this.messageProvider2, this.messageProvider3, this.prefsProvider.get(), this.messageProvider4, this.nabFactoryProvider, this.broadcastHelperProvider.get(), this.textComparatorProvider.get(), this.usageProvider.get(), this.obtaZoFeatureProvider.get(), this.thumbnailLoaderProvider.get(), this.featureCheckerProvider);
    }
}
