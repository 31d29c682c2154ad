/*
 * Fills the dependency fields of a SelectDataClassesFragment under Dagger's MembersInjector
 * contract. The constructor, or the static create factory with the same parameter order, stores
 * one javax.inject Provider per dependency, and injectMembers then writes those into the fragment.
 * A few fields receive the Provider itself, so the fragment calls get() when it needs the
 * dependency. The rest receive an instance resolved once, at injection time. The first group of
 * fields is filled directly or through BaseFragmentMembersInjector2, and the fragment's own fields
 * are then set through the public static setters at the bottom.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import accessibility.AccessibilityAnnouncer;
import app.activity2.ActivityIntentHandler;
import app.analytics5.AnalyticsService;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapterFactory;
import com.bridato.syncdrive.android.ui.nab.model.DataClassHelper;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.util.NabContactsUtil;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.features.melvilin.BackupPathHelper;
import com.minonia.android.util.Logger;
import app.service2.IntentHandler;
import app.producers.IntentFactory;
import app.settings.DataClassSetting;
import permission.PermissionManager;
import preferences.PreferenceStore;
import javax.inject.Provider;
import app.query3.QueryLogicHelper;
import app.service2.ItemDao;

import java.util.Map;

import dagger.MembersInjector;

/**
 * Holds no state beyond its providers, so one injector can fill any number of fragments, and each
 * injection calls get() again on every provider it resolves.
 */
public final class SelectDataClassesFragment_MembersInjector implements MembersInjector<SelectDataClassesFragment> {
    /**
     * Field names follow the fragment fields they feed, not the provider types. Their order here
     * does not matter; the constructor's parameter order is the one callers must match.
     */
    private final Provider<ActivityIntentHandler> freeCloudServiceFeatureProvider;
    private final Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider;
    private final Provider<PreferenceStore> mPreferencesEndPointProvider;
    private final Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    private final Provider<BackupPathHelper> backupPathHelperProvider;
    private final Provider<CollageDialogController> collageUtilProvider;
    private final Provider<DataClassHelper> dataClassHelperProvider;
    private final Provider<DataClassUtils> dataClassUtilsProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<IntentHandler> storiesPlayerProvider;
    private final Provider<LocalThumbnailSource> localFileDaoProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final Provider<DataConverter> converterProvider;
    private final Provider<DescriptionBundleBuilder> mBundleHelperProvider;
    private final Provider<FeatureChecker> featureManagerProvider;
    private final Provider<ImageEditLauncher> imageEditorHelperProvider;
    private final Provider<NabContactsUtil> nabContactsUtilProvider;
    private final Provider<NabUiUtils> nabUiUtilsProvider;
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider;
    private final Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider;
    private final Provider<ItemDao> storiesManagerProvider;
    /**
     * Supplies a whole String-keyed map of DataClassSetting in one get(), so the fragment receives
     * the single map object returned at injection time.
     */
    private final Provider<Map<String, DataClassSetting>> uiDataClassesSettingsLinkMapProvider;
    private final Provider<AppLabelReplacer> placeholderHelperProvider;
    private final Provider<SncConfigManager> mApiConfigManagerProvider;

    /**
     * Each parameter is a Provider with a different type argument, so passing them in the wrong
     * order fails to compile instead of wiring the wrong dependency. The constructor only stores
     * them and never calls get(), so nothing is resolved until injectMembers runs.
     */
    public SelectDataClassesFragment_MembersInjector(Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<SncConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DescriptionBundleBuilder> mBundleHelperProvider, Provider<ItemDao> storiesManagerProvider, Provider<IntentHandler> storiesPlayerProvider, Provider<CollageDialogController> collageUtilProvider, Provider<LocalThumbnailSource> localFileDaoProvider, Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditLauncher> imageEditorHelperProvider, Provider<PermissionManager> permissionManagerProvider, Provider<NabContactsUtil> nabContactsUtilProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<DataConverter> converterProvider, Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider, Provider<Map<String, DataClassSetting>> uiDataClassesSettingsLinkMapProvider, Provider<IntentFactory> intentFactoryProvider, Provider<BackupPathHelper> backupPathHelperProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassHelper> dataClassHelperProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<ActivityIntentHandler> freeCloudServiceFeatureProvider, Provider<PreferenceStore> mPreferencesEndPointProvider) {
        this.mBaseActivityUtilsProvider = mBaseActivityUtilsProvider;
        this.mLogProvider = mLogProvider;
        this.mApiConfigManagerProvider = mApiConfigManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.mFragmentQueryLogicHelperProvider = mFragmentQueryLogicHelperProvider;
        this.placeholderHelperProvider = placeholderHelperProvider;
        this.mBundleHelperProvider = mBundleHelperProvider;
        this.storiesManagerProvider = storiesManagerProvider;
        this.storiesPlayerProvider = storiesPlayerProvider;
        this.collageUtilProvider = collageUtilProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
        this.imageEditorHelperProvider = imageEditorHelperProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.nabContactsUtilProvider = nabContactsUtilProvider;
        this.dataClassUtilsProvider = dataClassUtilsProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.converterProvider = converterProvider;
        this.accessibilityFeatureManagerProvider = accessibilityFeatureManagerProvider;
        this.uiDataClassesSettingsLinkMapProvider = uiDataClassesSettingsLinkMapProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.backupPathHelperProvider = backupPathHelperProvider;
        this.selectDataClassesAdapterFactoryProvider = selectDataClassesAdapterFactoryProvider;
        this.dataClassHelperProvider = dataClassHelperProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.freeCloudServiceFeatureProvider = freeCloudServiceFeatureProvider;
        this.mPreferencesEndPointProvider = mPreferencesEndPointProvider;
    }

    /**
     * Writes the fragment's dependency fields in a fixed order, from mBaseActivityUtils through
     * localFileDao first, then the fragment's own fields. A null instance fails with a
     * NullPointerException on the first assignment. Calling it again on the same fragment
     * overwrites every field, calling get() anew for the resolved ones.
     */
    public void injectMembers(SelectDataClassesFragment instance) {
        // Resolved now: the fragment keeps the ActivityHelper and Logger instances these get()
        // calls return until it is injected again.
        instance.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        instance.mLog = this.mLogProvider.get();
        instance.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // Passes the provider, not a FeatureChecker, so the fragment looks up the checker through
        // get() whenever it needs one rather than holding a fixed instance.
        instance.featureManagerProvider = this.featureManagerProvider;
        instance.authenticationStorage = this.authenticationStorageProvider.get();
        instance.mFragmentQueryLogicHelper = this.mFragmentQueryLogicHelperProvider.get();
        instance.placeholderHelper = this.placeholderHelperProvider.get();
        // Deferred in the same way: the fragment receives the DescriptionBundleBuilder provider
        // and resolves it itself.
        instance.mBundleHelperProvider = this.mBundleHelperProvider;
        // The providers passed to BaseFragmentMembersInjector2 here and on the following lines are
        // handed over as providers, not as resolved instances.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, this.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, this.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, this.collageUtilProvider);
        // Resolved immediately, unlike its neighbours, so the fragment holds the one
        // LocalThumbnailSource returned by this call.
        instance.localFileDao = this.localFileDaoProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, this.privateFolderLocalCacheDatabaseProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, this.imageEditorHelperProvider);
        // From here on, every dependency is resolved with get() at once and set through this
        // class's static setters, one field each. A provider that throws stops injection and
        // leaves the later fields unset.
        injectPermissionManager(instance, this.permissionManagerProvider.get());
        injectNabContactsUtil(instance, this.nabContactsUtilProvider.get());
        injectDataClassUtils(instance, this.dataClassUtilsProvider.get());
        injectNabUiUtils(instance, this.nabUiUtilsProvider.get());
        injectConverter(instance, this.converterProvider.get());
        injectAccessibilityFeatureManager(instance, this.accessibilityFeatureManagerProvider.get());
        // The map is resolved once here, so the fragment works with whatever entries this
        // provider's map holds at injection time.
        injectUiDataClassesSettingsLinkMap(instance, this.uiDataClassesSettingsLinkMapProvider.get());
        injectIntentFactory(instance, this.intentFactoryProvider.get());
        injectBackupPathHelper(instance, this.backupPathHelperProvider.get());
        injectSelectDataClassesAdapterFactory(instance, this.selectDataClassesAdapterFactoryProvider.get());
        injectDataClassHelper(instance, this.dataClassHelperProvider.get());
        injectAnalyticsService(instance, this.analyticsServiceProvider.get());
        injectFreeCloudServiceFeature(instance, this.freeCloudServiceFeatureProvider.get());
        injectMPreferencesEndPoint(instance, this.mPreferencesEndPointProvider.get());
    }

    /**
     * Static factory taking the same parameters in the same order as the constructor. Each call
     * builds a separate injector that shares the given providers.
     */
    public static MembersInjector<SelectDataClassesFragment> create(Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<SncConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DescriptionBundleBuilder> mBundleHelperProvider, Provider<ItemDao> storiesManagerProvider, Provider<IntentHandler> storiesPlayerProvider, Provider<CollageDialogController> collageUtilProvider, Provider<LocalThumbnailSource> localFileDaoProvider, Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditLauncher> imageEditorHelperProvider, Provider<PermissionManager> permissionManagerProvider, Provider<NabContactsUtil> nabContactsUtilProvider, Provider<DataClassUtils> dataClassUtilsProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<DataConverter> converterProvider, Provider<AccessibilityAnnouncer> accessibilityFeatureManagerProvider, Provider<Map<String, DataClassSetting>> uiDataClassesSettingsLinkMapProvider, Provider<IntentFactory> intentFactoryProvider, Provider<BackupPathHelper> backupPathHelperProvider, Provider<SelectDataClassesAdapterFactory> selectDataClassesAdapterFactoryProvider, Provider<DataClassHelper> dataClassHelperProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<ActivityIntentHandler> freeCloudServiceFeatureProvider, Provider<PreferenceStore> mPreferencesEndPointProvider) {
        return new SelectDataClassesFragment_MembersInjector(mBaseActivityUtilsProvider, mLogProvider, mApiConfigManagerProvider, featureManagerProvider, authenticationStorageProvider, mFragmentQueryLogicHelperProvider, placeholderHelperProvider, mBundleHelperProvider, storiesManagerProvider, storiesPlayerProvider, collageUtilProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, imageEditorHelperProvider, permissionManagerProvider, nabContactsUtilProvider, dataClassUtilsProvider, nabUiUtilsProvider, converterProvider, accessibilityFeatureManagerProvider, uiDataClassesSettingsLinkMapProvider, intentFactoryProvider, backupPathHelperProvider, selectDataClassesAdapterFactoryProvider, dataClassHelperProvider, analyticsServiceProvider, freeCloudServiceFeatureProvider, mPreferencesEndPointProvider);
    }

    /**
     * Each static setter below assigns exactly one fragment field and nothing else. Being public
     * and static, they can set a field without an injector instance, and injectMembers uses them
     * for the fragment's own fields.
     */
    public static void injectAccessibilityFeatureManager(SelectDataClassesFragment instance, AccessibilityAnnouncer accessibilityFeatureManager) {
        instance.accessibilityFeatureManager = accessibilityFeatureManager;
    }

    public static void injectAnalyticsService(SelectDataClassesFragment instance, AnalyticsService analyticsService) {
        instance.analyticsService = analyticsService;
    }

    public static void injectBackupPathHelper(SelectDataClassesFragment instance, BackupPathHelper backupPathHelper) {
        instance.backupPathHelper = backupPathHelper;
    }

    public static void injectConverter(SelectDataClassesFragment instance, DataConverter converter) {
        instance.converter = converter;
    }

    public static void injectDataClassHelper(SelectDataClassesFragment instance, DataClassHelper dataClassHelper) {
        instance.dataClassHelper = dataClassHelper;
    }

    public static void injectDataClassUtils(SelectDataClassesFragment instance, DataClassUtils dataClassUtils) {
        instance.dataClassUtils = dataClassUtils;
    }

    public static void injectFreeCloudServiceFeature(SelectDataClassesFragment instance, ActivityIntentHandler freeCloudServiceFeature) {
        instance.freeCloudServiceFeature = freeCloudServiceFeature;
    }

    public static void injectIntentFactory(SelectDataClassesFragment instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    public static void injectMPreferencesEndPoint(SelectDataClassesFragment instance, PreferenceStore mPreferencesEndPoint) {
        instance.mPreferencesEndPoint = mPreferencesEndPoint;
    }

    public static void injectNabContactsUtil(SelectDataClassesFragment instance, NabContactsUtil nabContactsUtil) {
        instance.nabContactsUtil = nabContactsUtil;
    }

    public static void injectNabUiUtils(SelectDataClassesFragment instance, NabUiUtils nabUiUtils) {
        instance.nabUiUtils = nabUiUtils;
    }

    public static void injectPermissionManager(SelectDataClassesFragment instance, PermissionManager permissionManager) {
        instance.permissionManager = permissionManager;
    }

    public static void injectSelectDataClassesAdapterFactory(SelectDataClassesFragment instance, SelectDataClassesAdapterFactory selectDataClassesAdapterFactory) {
        instance.selectDataClassesAdapterFactory = selectDataClassesAdapterFactory;
    }

    /**
     * Stores the map reference as given; keys and values are neither checked nor copied here.
     */
    public static void injectUiDataClassesSettingsLinkMap(SelectDataClassesFragment instance, Map<String, DataClassSetting> uiDataClassesSettingsLinkMap) {
        instance.uiDataClassesSettingsLinkMap = uiDataClassesSettingsLinkMap;
    }
}
