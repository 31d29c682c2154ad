/*
 * Fills a SettingsDataClassesFragment's dependency fields from a fixed set of javax.inject
 * Providers, which are handed in once through the constructor or create. injectMembers works
 * through them in a fixed sequence. Most providers are resolved with get() at injection time and
 * the result is assigned. A few are handed over as the Provider itself, so that the fragment can
 * resolve them later. BaseFragment2 fields are set directly or through
 * BaseFragmentMembersInjector2's static helpers, and fields declared on this fragment go through
 * the public static inject methods at the bottom, which other code can also call to set a single
 * field.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import app.di5.UserPreferencesService;
import app.query3.QueryLogicHelper;
import app.service2.IntentHandler;
import app.service2.ItemDao;
import app.session.SettingsAnalytics;
import apiconfig.ApiConfigManager;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDataClassesFragment_MembersInjector implements MembersInjector<SettingsDataClassesFragment> {
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;
    private final Provider<FeatureChecker> featureManagerProvider;
    private final Provider<AuthenticationStorage> authenticationStorageProvider;
    private final Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider;
    private final Provider<AppLabelReplacer> placeholderHelperProvider;
    private final Provider<DescriptionBundleBuilder> mBundleHelperProvider;
    private final Provider<ItemDao> storiesManagerProvider;
    private final Provider<IntentHandler> storiesPlayerProvider;
    private final Provider<CollageDialogController> collageUtilProvider;
    private final Provider<LocalThumbnailSource> localFileDaoProvider;
    private final Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider;
    private final Provider<ImageEditLauncher> imageEditorHelperProvider;
    private final Provider<SettingsAnalytics> analyticsSettingsProvider;
    private final Provider<NabUiUtils> nabUiUtilsProvider;
    /**
     * A second AppLabelReplacer provider, kept apart from placeholderHelperProvider because the
     * fragment and its BaseFragment2 superclass each declare a field named placeholderHelper; the
     * two providers may yield different objects.
     */
    private final Provider<AppLabelReplacer> placeholderHelperProvider2;
    private final Provider<UserPreferencesService> userPreferencesServiceProvider;

    /**
     * Only stores the providers and resolves nothing here; every get() happens inside
     * injectMembers, once per call for each eagerly resolved dependency.
     */
    public SettingsDataClassesFragment_MembersInjector(Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DescriptionBundleBuilder> mBundleHelperProvider, Provider<ItemDao> storiesManagerProvider, Provider<IntentHandler> storiesPlayerProvider, Provider<CollageDialogController> collageUtilProvider, Provider<LocalThumbnailSource> localFileDaoProvider, Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditLauncher> imageEditorHelperProvider, Provider<SettingsAnalytics> analyticsSettingsProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<AppLabelReplacer> placeholderHelperProvider2, Provider<UserPreferencesService> userPreferencesServiceProvider) {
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
        this.analyticsSettingsProvider = analyticsSettingsProvider;
        this.nabUiUtilsProvider = nabUiUtilsProvider;
        this.placeholderHelperProvider2 = placeholderHelperProvider2;
        this.userPreferencesServiceProvider = userPreferencesServiceProvider;
    }

    public void injectMembers(SettingsDataClassesFragment instance) {
        instance.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        instance.mLog = this.mLogProvider.get();
        // The provider is declared for ApiConfigManager but the field receives an
        // apiconfig.SncConfigManager, so the provider must supply that subtype or the cast throws
        // ClassCastException in the middle of injection, leaving the later fields unset.
        instance.mApiConfigManager = (apiconfig.SncConfigManager) this.mApiConfigManagerProvider.get();
        // The Provider itself is stored rather than its value, so the fragment obtains a
        // FeatureChecker only when it calls get(), and each call yields whatever the provider
        // returns at that moment.
        instance.featureManagerProvider = this.featureManagerProvider;
        instance.authenticationStorage = this.authenticationStorageProvider.get();
        instance.mFragmentQueryLogicHelper = this.mFragmentQueryLogicHelperProvider.get();
        // superclass field, hidden by this fragment's own placeholderHelper
        ((BaseFragment2) instance).placeholderHelper = this.placeholderHelperProvider.get();
        // Like the feature checker, the bundle helper stays unresolved: the fragment receives the
        // Provider and calls get() when it needs a DescriptionBundleBuilder.
        instance.mBundleHelperProvider = this.mBundleHelperProvider;
        // These helpers receive the Provider rather than a resolved value, so how and when the
        // base class resolves it is left to BaseFragmentMembersInjector2.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(instance, this.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(instance, this.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(instance, this.collageUtilProvider);
        // Resolved eagerly, unlike the stories, collage, private folder and image editor providers
        // around it.
        instance.localFileDao = this.localFileDaoProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(instance, this.privateFolderLocalCacheDatabaseProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(instance, this.imageEditorHelperProvider);
        // Fields declared on SettingsDataClassesFragment itself are set last, through the static
        // setters below, after all the BaseFragment2 fields are in place.
        injectAnalyticsSettings(instance, this.analyticsSettingsProvider.get());
        injectNabUiUtils(instance, this.nabUiUtilsProvider.get());
        // This fills the subclass's own placeholderHelper; the superclass field of the same name
        // was already filled from placeholderHelperProvider.
        injectPlaceholderHelper(instance, this.placeholderHelperProvider2.get());
        injectUserPreferencesService(instance, this.userPreferencesServiceProvider.get());
    }

    /**
     * Static factory taking the same parameters in the same order as the constructor; each call
     * returns a new injector, so two injectors share providers only when the caller passes the
     * same ones.
     */
    public static MembersInjector<SettingsDataClassesFragment> create(Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DescriptionBundleBuilder> mBundleHelperProvider, Provider<ItemDao> storiesManagerProvider, Provider<IntentHandler> storiesPlayerProvider, Provider<CollageDialogController> collageUtilProvider, Provider<LocalThumbnailSource> localFileDaoProvider, Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditLauncher> imageEditorHelperProvider, Provider<SettingsAnalytics> analyticsSettingsProvider, Provider<NabUiUtils> nabUiUtilsProvider, Provider<AppLabelReplacer> placeholderHelperProvider2, Provider<UserPreferencesService> userPreferencesServiceProvider) {
        return new SettingsDataClassesFragment_MembersInjector(mBaseActivityUtilsProvider, mLogProvider, mApiConfigManagerProvider, featureManagerProvider, authenticationStorageProvider, mFragmentQueryLogicHelperProvider, placeholderHelperProvider, mBundleHelperProvider, storiesManagerProvider, storiesPlayerProvider, collageUtilProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, imageEditorHelperProvider, analyticsSettingsProvider, nabUiUtilsProvider, placeholderHelperProvider2, userPreferencesServiceProvider);
    }

    /**
     * Each static setter assigns one field and touches no provider, so a caller can set a single
     * dependency directly without building the whole injector.
     */
    public static void injectAnalyticsSettings(SettingsDataClassesFragment instance, SettingsAnalytics analyticsSettings) {
        instance.analyticsSettings = analyticsSettings;
    }

    public static void injectNabUiUtils(SettingsDataClassesFragment instance, NabUiUtils nabUiUtils) {
        instance.nabUiUtils = nabUiUtils;
    }

    /**
     * The parameter type is SettingsDataClassesFragment, so only the subclass's placeholderHelper
     * is assigned and BaseFragment2's field of the same name keeps its value.
     */
    public static void injectPlaceholderHelper(SettingsDataClassesFragment instance, AppLabelReplacer placeholderHelper) {
        instance.placeholderHelper = placeholderHelper;
    }

    public static void injectUserPreferencesService(SettingsDataClassesFragment instance, UserPreferencesService userPreferencesService) {
        instance.userPreferencesService = userPreferencesService;
    }
}
