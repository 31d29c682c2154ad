/*
 * Fills the dependency fields of a SettingsFragment from Dagger Provider objects, as a dagger
 * MembersInjector. create (or the constructor) captures one provider per dependency in final
 * fields, and injectMembers later writes them into a given fragment. It does this in two stages:
 * first a block of direct writes, writes through a BaseFragment2 cast and calls to
 * BaseFragmentMembersInjector2, then one call per remaining field to the public static inject
 * methods declared here. Most dependencies are resolved with get during injection, while a few are
 * handed over as Provider objects so the fragment obtains instances later. The injector keeps no
 * per-call state, so one instance can fill any number of fragments.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.model.DataClassUtils;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.nab.util.ErrorDisplayerFactory;
import com.bridato.syncdrive.android.ui.nab.util.NabUiUtils;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.util.Logger;

import app.notification.NotificationFacade;

import storage.StorageMeterHelper;

import dagger.MembersInjector;

import app.service2.ItemDao;

import app.service2.IntentHandler;

import apiconfig.FeatureChecker;

import apiconfig.ApiConfigManager;

import app.query3.QueryLogicHelper;

import app.bundle.DescriptionBundleBuilder;

import app.collage.CollageDialogController;

import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;

import app.toast.ToastHelper;

import app.ui.LinkTextHelper;

import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;

import preferences.PreferenceStore;

import permission.PermissionManager;

import app.singleton2.TermsOfServicesManager;

import app.producers.IntentFactory;

import app.feature.BundleFactory;

import compose.injection.CloudForLifeRouter;

import account3.AndroidAccountHelper;

import app.activity2.ActivityIntentHandler;

import com.minonia.android.network.NetworkManager;

import app.analytics5.AbTestProvider;

import app.analytics5.AnalyticsService;

import com.minonia.android.applogs.ClientLoggingUtils;

import navigation2.Navigator2;

import app.resources.LabelProvider;

import app.uipreferences.UiPreferencesSettingController;

import app.help.urls.LegalUrlProvider;

import clientsync.SyncSettingsManager;

import javax.inject.Provider;

/**
 * Holds only final Provider references, set once by the constructor and only read afterwards, so
 * nothing from one injection carries over to the next. Whether two fragments share a dependency
 * instance depends on how each provider is bound, not on this class. Fields are declared in a
 * different order from the constructor parameters. The parameter order is the one that matters,
 * because create, the constructor and injectMembers all follow it step for step.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    /**
     * Kept as a provider and resolved in injectMembers, so each injected fragment gets whatever
     * the AbTestProvider binding returns at that moment rather than a value fixed when the
     * injector was built.
     */
    private final Provider<AbTestProvider> abTestingProvider;

    private final Provider<AccountPropertiesManager> accountPropertiesManagerProvider;

    private final Provider<AnalyticsService> analyticsProvider;

    private final Provider<AndroidAccountHelper> androidAccountHelperProvider;

    private final Provider<AppFeedbackHandler> appFeedbackManagerProvider;

    private final Provider<AppLabelReplacer> placeholderHelperProvider;

    private final Provider<Navigator2> appsUsingCloudProvider;

    /**
     * One of three AuthenticationStorage providers. This one feeds the write through the
     * BaseFragment2 cast, authenticationStorageProvider2 feeds injectAuthenticationStorage, and
     * mAuthenticationStorageProvider feeds injectMAuthenticationStorage. The compiler cannot tell
     * them apart, so only argument position matches each to its field.
     */
    private final Provider<AuthenticationStorage> authenticationStorageProvider;

    private final Provider<AuthenticationStorage> authenticationStorageProvider2;

    private final Provider<AuthenticationStorage> mAuthenticationStorageProvider;

    private final Provider<BundleFactory> bundleFactoryProvider;

    private final Provider<ClientLoggingUtils> clientLoggingUtilsProvider;

    private final Provider<CloudForLifeRouter> cloudForLifeRouterProvider;

    /**
     * Handed to BaseFragmentMembersInjector2 as a Provider; this class never calls get on it, so
     * no CollageDialogController is created during injection.
     */
    private final Provider<CollageDialogController> collageUtilProvider;

    private final Provider<DataClassUtils> mDataClassUtilsProvider;

    /**
     * Not resolved here: injectMembers stores this Provider itself in the fragment's
     * mBundleHelperProvider field, so DescriptionBundleBuilder instances are obtained when the
     * fragment calls get.
     */
    private final Provider<DescriptionBundleBuilder> mBundleHelperProvider;

    private final Provider<DialogFactory> mDialogFactoryProvider;

    private final Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider;

    /**
     * Also stored whole in the fragment, so a null provider passed to create is not noticed during
     * injection and only fails when the fragment calls get on it.
     */
    private final Provider<FeatureChecker> featureManagerProvider;

    private final Provider<FileUriHelper> fileProviderHandlerProvider;

    private final Provider<HelpSettingsModel> helpSettingsModelProvider;

    /**
     * Passed as a Provider to BaseFragmentMembersInjector2.injectImageEditorHelperProvider, never
     * resolved by this class.
     */
    private final Provider<ImageEditLauncher> imageEditorHelperProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    /**
     * One of six ActivityIntentHandler providers, alongside those for merge accounts, my account,
     * quota management, tagging opt-in and shared storage. Each goes to its own fragment field.
     * Because they share a type, swapping two of these arguments in create still compiles and
     * silently wires a handler to the wrong field.
     */
    private final Provider<ActivityIntentHandler> invalidateNabTokenAppFeatureProvider;

    /**
     * Like storiesPlayerProvider, collageUtilProvider, privateFolderLocalCacheDatabaseProvider and
     * imageEditorHelperProvider, this is passed whole to a BaseFragmentMembersInjector2 method,
     * and get is never called on it here.
     */
    private final Provider<ItemDao> storiesManagerProvider;

    private final Provider<IntentHandler> storiesPlayerProvider;

    private final Provider<JsonStore> jsonStoreProvider;

    private final Provider<LabelProvider> storageStringProvider;

    private final Provider<LegalUrlProvider> localizedUrlHelperProvider;

    private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

    private final Provider<LocalThumbnailSource> localFileDaoProvider;

    private final Provider<LogoutSettingsModel> logoutSettingsModelProvider;

    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;

    private final Provider<ActivityLauncher> mActivityLauncherProvider;

    /**
     * Feeds the mApiConfigManager field reached through BaseFragment2, while
     * mApiConfigManagerProvider2 feeds injectMApiConfigManager. Both results are cast to
     * apiconfig.SncConfigManager, so each binding must produce that implementation or injection
     * stops with a ClassCastException.
     */
    private final Provider<ApiConfigManager> mApiConfigManagerProvider;

    private final Provider<PermissionManager> mPermissionManagerProvider;

    private final Provider<ApiConfigManager> mApiConfigManagerProvider2;

    private final Provider<ActivityIntentHandler> mergeAccountsAppFeatureProvider;

    private final Provider<MessageCenterSettingsModel> messageCenterSettingsModelProvider;

    /**
     * Feeds the mLog field reached through BaseFragment2. mLogProvider2 supplies the Logger that
     * injectMLog writes through the SettingsFragment type.
     */
    private final Provider<Logger> mLogProvider;

    private final Provider<ActivityIntentHandler> myAccountAppFeatureProvider;

    private final Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider;

    private final Provider<NabUiUtils> mNabUiUtilsProvider;

    private final Provider<VzNabUtil> mNabUtilProvider;

    private final Provider<PreferenceStore> mPepProvider;

    private final Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider;

    private final Provider<LinkTextHelper> mSpanTokensHelperProvider;

    private final Provider<ToastHelper> mToastFactoryProvider;

    private final Provider<NetworkManager> networkManagerProvider;

    private final Provider<NotificationFacade> notificationManagerProvider;

    private final Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider;

    private final Provider<ActivityIntentHandler> sharedStorageAppFeatureProvider;

    private final Provider<StorageMeterHelper> storageMeterHelperProvider;

    /**
     * Resolved to a SyncSettingsManager and stored in the fragment field named
     * syncConfigurationPrefHelper.
     */
    private final Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider;

    private final Provider<ActivityIntentHandler> taggingOptInManagerProvider;

    private final Provider<TermsOfServicesManager> termsOfServicesManagerProvider;

    private final Provider<UiPreferencesSettingController> uiPreferencesModelProvider;

    /**
     * Second Logger provider, used only by the injectMLog call; see mLogProvider for the other
     * write.
     */
    private final Provider<Logger> mLogProvider2;

    /**
     * Given to BaseFragmentMembersInjector2.injectPrivateFolderProvider as the Provider object, so
     * the PrivateFolderThumbnailLoader is created later, if at all, by whoever calls get.
     */
    private final Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider;

    /**
     * Only stores each argument. No provider is called and none is checked for null, so a null
     * argument surfaces as a NullPointerException only when something later calls get on it:
     * injectMembers for most providers, the fragment for those handed over whole. Many parameters
     * share a type, so the argument order is the only thing tying each provider to its field.
     */
    public SettingsFragment_MembersInjector(Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DescriptionBundleBuilder> mBundleHelperProvider, Provider<ItemDao> storiesManagerProvider, Provider<IntentHandler> storiesPlayerProvider, Provider<CollageDialogController> collageUtilProvider, Provider<LocalThumbnailSource> localFileDaoProvider, Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditLauncher> imageEditorHelperProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<VzNabUtil> mNabUtilProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<ToastHelper> mToastFactoryProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<LinkTextHelper> mSpanTokensHelperProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AuthenticationStorage> mAuthenticationStorageProvider, Provider<Logger> mLogProvider2, Provider<AppFeedbackHandler> appFeedbackManagerProvider, Provider<PreferenceStore> mPepProvider, Provider<DataClassUtils> mDataClassUtilsProvider, Provider<JsonStore> jsonStoreProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<TermsOfServicesManager> termsOfServicesManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider2, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<IntentFactory> intentFactoryProvider, Provider<ApiConfigManager> mApiConfigManagerProvider2, Provider<FileUriHelper> fileProviderHandlerProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<BundleFactory> bundleFactoryProvider, Provider<StorageMeterHelper> storageMeterHelperProvider, Provider<CloudForLifeRouter> cloudForLifeRouterProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<ActivityIntentHandler> mergeAccountsAppFeatureProvider, Provider<ActivityIntentHandler> myAccountAppFeatureProvider, Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider, Provider<ActivityIntentHandler> invalidateNabTokenAppFeatureProvider, Provider<ActivityIntentHandler> taggingOptInManagerProvider, Provider<ActivityIntentHandler> sharedStorageAppFeatureProvider, Provider<NetworkManager> networkManagerProvider, Provider<AbTestProvider> abTestingProvider, Provider<AnalyticsService> analyticsProvider, Provider<ClientLoggingUtils> clientLoggingUtilsProvider, Provider<Navigator2> appsUsingCloudProvider, Provider<LabelProvider> storageStringProvider, Provider<UiPreferencesSettingController> uiPreferencesModelProvider, Provider<MessageCenterSettingsModel> messageCenterSettingsModelProvider, Provider<LogoutSettingsModel> logoutSettingsModelProvider, Provider<HelpSettingsModel> helpSettingsModelProvider, Provider<LegalUrlProvider> localizedUrlHelperProvider) {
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
        this.mActivityLauncherProvider = mActivityLauncherProvider;
        this.mNabUtilProvider = mNabUtilProvider;
        this.mErrorDisplayerFactoryProvider = mErrorDisplayerFactoryProvider;
        this.mToastFactoryProvider = mToastFactoryProvider;
        this.mNabUiUtilsProvider = mNabUiUtilsProvider;
        this.mSpanTokensHelperProvider = mSpanTokensHelperProvider;
        this.mNabSyncServiceHandlerFactoryProvider = mNabSyncServiceHandlerFactoryProvider;
        this.mDialogFactoryProvider = mDialogFactoryProvider;
        this.mAuthenticationStorageProvider = mAuthenticationStorageProvider;
        this.mLogProvider2 = mLogProvider2;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.mPepProvider = mPepProvider;
        this.mDataClassUtilsProvider = mDataClassUtilsProvider;
        this.jsonStoreProvider = jsonStoreProvider;
        this.mPermissionManagerProvider = mPermissionManagerProvider;
        this.termsOfServicesManagerProvider = termsOfServicesManagerProvider;
        this.authenticationStorageProvider2 = authenticationStorageProvider2;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.mApiConfigManagerProvider2 = mApiConfigManagerProvider2;
        this.fileProviderHandlerProvider = fileProviderHandlerProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.storageMeterHelperProvider = storageMeterHelperProvider;
        this.cloudForLifeRouterProvider = cloudForLifeRouterProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.accountPropertiesManagerProvider = accountPropertiesManagerProvider;
        this.androidAccountHelperProvider = androidAccountHelperProvider;
        this.mergeAccountsAppFeatureProvider = mergeAccountsAppFeatureProvider;
        this.myAccountAppFeatureProvider = myAccountAppFeatureProvider;
        this.quotaManagementAppFeatureProvider = quotaManagementAppFeatureProvider;
        this.invalidateNabTokenAppFeatureProvider = invalidateNabTokenAppFeatureProvider;
        this.taggingOptInManagerProvider = taggingOptInManagerProvider;
        this.sharedStorageAppFeatureProvider = sharedStorageAppFeatureProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.abTestingProvider = abTestingProvider;
        this.analyticsProvider = analyticsProvider;
        this.clientLoggingUtilsProvider = clientLoggingUtilsProvider;
        this.appsUsingCloudProvider = appsUsingCloudProvider;
        this.storageStringProvider = storageStringProvider;
        this.uiPreferencesModelProvider = uiPreferencesModelProvider;
        this.messageCenterSettingsModelProvider = messageCenterSettingsModelProvider;
        this.logoutSettingsModelProvider = logoutSettingsModelProvider;
        this.helpSettingsModelProvider = helpSettingsModelProvider;
        this.localizedUrlHelperProvider = localizedUrlHelperProvider;
    }

    /**
     * Forwards its arguments unchanged and in the same order to the constructor, and returns the
     * new injector typed as MembersInjector<SettingsFragment>. Adding, removing or reordering a
     * dependency therefore means changing this signature, the constructor, the fields and
     * injectMembers together.
     */
    public static MembersInjector<SettingsFragment> create(Provider<ActivityHelper> mBaseActivityUtilsProvider, Provider<Logger> mLogProvider, Provider<ApiConfigManager> mApiConfigManagerProvider, Provider<FeatureChecker> featureManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider, Provider<QueryLogicHelper> mFragmentQueryLogicHelperProvider, Provider<AppLabelReplacer> placeholderHelperProvider, Provider<DescriptionBundleBuilder> mBundleHelperProvider, Provider<ItemDao> storiesManagerProvider, Provider<IntentHandler> storiesPlayerProvider, Provider<CollageDialogController> collageUtilProvider, Provider<LocalThumbnailSource> localFileDaoProvider, Provider<PrivateFolderThumbnailLoader> privateFolderLocalCacheDatabaseProvider, Provider<ImageEditLauncher> imageEditorHelperProvider, Provider<ActivityLauncher> mActivityLauncherProvider, Provider<VzNabUtil> mNabUtilProvider, Provider<ErrorDisplayerFactory> mErrorDisplayerFactoryProvider, Provider<ToastHelper> mToastFactoryProvider, Provider<NabUiUtils> mNabUiUtilsProvider, Provider<LinkTextHelper> mSpanTokensHelperProvider, Provider<NabSyncServiceHandlerFactory> mNabSyncServiceHandlerFactoryProvider, Provider<DialogFactory> mDialogFactoryProvider, Provider<AuthenticationStorage> mAuthenticationStorageProvider, Provider<Logger> mLogProvider2, Provider<AppFeedbackHandler> appFeedbackManagerProvider, Provider<PreferenceStore> mPepProvider, Provider<DataClassUtils> mDataClassUtilsProvider, Provider<JsonStore> jsonStoreProvider, Provider<PermissionManager> mPermissionManagerProvider, Provider<TermsOfServicesManager> termsOfServicesManagerProvider, Provider<AuthenticationStorage> authenticationStorageProvider2, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<IntentFactory> intentFactoryProvider, Provider<ApiConfigManager> mApiConfigManagerProvider2, Provider<FileUriHelper> fileProviderHandlerProvider, Provider<SyncSettingsManager> syncConfigurationPrefHelperProvider, Provider<BundleFactory> bundleFactoryProvider, Provider<StorageMeterHelper> storageMeterHelperProvider, Provider<CloudForLifeRouter> cloudForLifeRouterProvider, Provider<NotificationFacade> notificationManagerProvider, Provider<AccountPropertiesManager> accountPropertiesManagerProvider, Provider<AndroidAccountHelper> androidAccountHelperProvider, Provider<ActivityIntentHandler> mergeAccountsAppFeatureProvider, Provider<ActivityIntentHandler> myAccountAppFeatureProvider, Provider<ActivityIntentHandler> quotaManagementAppFeatureProvider, Provider<ActivityIntentHandler> invalidateNabTokenAppFeatureProvider, Provider<ActivityIntentHandler> taggingOptInManagerProvider, Provider<ActivityIntentHandler> sharedStorageAppFeatureProvider, Provider<NetworkManager> networkManagerProvider, Provider<AbTestProvider> abTestingProvider, Provider<AnalyticsService> analyticsProvider, Provider<ClientLoggingUtils> clientLoggingUtilsProvider, Provider<Navigator2> appsUsingCloudProvider, Provider<LabelProvider> storageStringProvider, Provider<UiPreferencesSettingController> uiPreferencesModelProvider, Provider<MessageCenterSettingsModel> messageCenterSettingsModelProvider, Provider<LogoutSettingsModel> logoutSettingsModelProvider, Provider<HelpSettingsModel> helpSettingsModelProvider, Provider<LegalUrlProvider> localizedUrlHelperProvider) {
        return new SettingsFragment_MembersInjector(mBaseActivityUtilsProvider, mLogProvider, mApiConfigManagerProvider, featureManagerProvider, authenticationStorageProvider, mFragmentQueryLogicHelperProvider, placeholderHelperProvider, mBundleHelperProvider, storiesManagerProvider, storiesPlayerProvider, collageUtilProvider, localFileDaoProvider, privateFolderLocalCacheDatabaseProvider, imageEditorHelperProvider, mActivityLauncherProvider, mNabUtilProvider, mErrorDisplayerFactoryProvider, mToastFactoryProvider, mNabUiUtilsProvider, mSpanTokensHelperProvider, mNabSyncServiceHandlerFactoryProvider, mDialogFactoryProvider, mAuthenticationStorageProvider, mLogProvider2, appFeedbackManagerProvider, mPepProvider, mDataClassUtilsProvider, jsonStoreProvider, mPermissionManagerProvider, termsOfServicesManagerProvider, authenticationStorageProvider2, localBroadcastManagerProvider, intentFactoryProvider, mApiConfigManagerProvider2, fileProviderHandlerProvider, syncConfigurationPrefHelperProvider, bundleFactoryProvider, storageMeterHelperProvider, cloudForLifeRouterProvider, notificationManagerProvider, accountPropertiesManagerProvider, androidAccountHelperProvider, mergeAccountsAppFeatureProvider, myAccountAppFeatureProvider, quotaManagementAppFeatureProvider, invalidateNabTokenAppFeatureProvider, taggingOptInManagerProvider, sharedStorageAppFeatureProvider, networkManagerProvider, abTestingProvider, analyticsProvider, clientLoggingUtilsProvider, appsUsingCloudProvider, storageStringProvider, uiPreferencesModelProvider, messageCenterSettingsModelProvider, logoutSettingsModelProvider, helpSettingsModelProvider, localizedUrlHelperProvider);
    }

    /**
     * Each static inject method here assigns its argument to one fragment field with no checks, so
     * a null argument is stored as null and a null fragment throws NullPointerException.
     * injectMembers uses them for every field after its first block, and they can also be called
     * on their own to set a single field.
     */
    public static void injectAbTesting(SettingsFragment settingsFragment, AbTestProvider abTestProvider) {
        settingsFragment.abTesting = abTestProvider;
    }

    public static void injectAccountPropertiesManager(SettingsFragment settingsFragment, AccountPropertiesManager accountPropertiesManager) {
        settingsFragment.accountPropertiesManager = accountPropertiesManager;
    }

    public static void injectAnalytics(SettingsFragment settingsFragment, AnalyticsService analyticsService) {
        settingsFragment.analytics = analyticsService;
    }

    public static void injectAndroidAccountHelper(SettingsFragment settingsFragment, AndroidAccountHelper androidAccountHelper) {
        settingsFragment.androidAccountHelper = androidAccountHelper;
    }

    public static void injectAppFeedbackManager(SettingsFragment settingsFragment, AppFeedbackHandler appFeedbackHandler) {
        settingsFragment.appFeedbackManager = appFeedbackHandler;
    }

    /**
     * The Navigator2 from appsUsingCloudProvider is stored in the field named appsUsingCloud.
     */
    public static void injectAppsUsingCloud(SettingsFragment settingsFragment, Navigator2 appsUsingCloudNavigationHandler) {
        settingsFragment.appsUsingCloud = appsUsingCloudNavigationHandler;
    }

    /**
     * Writes authenticationStorage through the SettingsFragment type. injectMembers calls this
     * with the value from authenticationStorageProvider2, after the BaseFragment2 write of the
     * same name. If the two names reach one field, this later value is the one that remains.
     */
    public static void injectAuthenticationStorage(SettingsFragment settingsFragment, AuthenticationStorage authenticationStorage) {
        settingsFragment.authenticationStorage = authenticationStorage;
    }

    public static void injectBundleFactory(SettingsFragment settingsFragment, BundleFactory bundleFactory) {
        settingsFragment.bundleFactory = bundleFactory;
    }

    public static void injectClientLoggingUtils(SettingsFragment settingsFragment, ClientLoggingUtils clientLoggingUtils) {
        settingsFragment.clientLoggingUtils = clientLoggingUtils;
    }

    public static void injectCloudForLifeRouter(SettingsFragment settingsFragment, CloudForLifeRouter cloudForLifeRouter) {
        settingsFragment.cloudForLifeRouter = cloudForLifeRouter;
    }

    public static void injectFileProviderHandler(SettingsFragment settingsFragment, FileUriHelper fileUriHelper) {
        settingsFragment.fileProviderHandler = fileUriHelper;
    }

    public static void injectHelpSettingsModel(SettingsFragment settingsFragment, HelpSettingsModel helpSettingsModel) {
        settingsFragment.helpSettingsModel = helpSettingsModel;
    }

    public static void injectIntentFactory(SettingsFragment settingsFragment, IntentFactory intentFactory) {
        settingsFragment.intentFactory = intentFactory;
    }

    /**
     * Filled from invalidateNabTokenAppFeatureProvider. It has the same type as the other
     * app-feature handlers, so only the method name keeps them apart.
     */
    public static void injectInvalidateNabTokenAppFeature(SettingsFragment settingsFragment, ActivityIntentHandler activityIntentHandler) {
        settingsFragment.invalidateNabTokenAppFeature = activityIntentHandler;
    }

    public static void injectJsonStore(SettingsFragment settingsFragment, JsonStore jsonStore) {
        settingsFragment.jsonStore = jsonStore;
    }

    public static void injectLocalBroadcastManager(SettingsFragment settingsFragment, LocalBroadcastManager localBroadcastManager) {
        settingsFragment.localBroadcastManager = localBroadcastManager;
    }

    public static void injectLocalizedUrlHelper(SettingsFragment settingsFragment, LegalUrlProvider legalUrlProvider) {
        settingsFragment.localizedUrlHelper = legalUrlProvider;
    }

    public static void injectLogoutSettingsModel(SettingsFragment settingsFragment, LogoutSettingsModel logoutSettingsModel) {
        settingsFragment.logoutSettingsModel = logoutSettingsModel;
    }

    public static void injectMActivityLauncher(SettingsFragment settingsFragment, ActivityLauncher activityLauncher) {
        settingsFragment.mActivityLauncher = activityLauncher;
    }

    /**
     * The one static inject method that converts its argument: the ApiConfigManager is cast to
     * apiconfig.SncConfigManager. Any other implementation throws ClassCastException, while null
     * passes the cast and is stored as null.
     */
    public static void injectMApiConfigManager(SettingsFragment settingsFragment, ApiConfigManager apiConfigManager) {
        settingsFragment.mApiConfigManager = (apiconfig.SncConfigManager) apiConfigManager;
    }

    /**
     * Fed from mAuthenticationStorageProvider, a different provider from the two behind the
     * authenticationStorage writes, though all three yield AuthenticationStorage.
     */
    public static void injectMAuthenticationStorage(SettingsFragment settingsFragment, AuthenticationStorage authenticationStorage) {
        settingsFragment.mAuthenticationStorage = authenticationStorage;
    }

    public static void injectMDataClassUtils(SettingsFragment settingsFragment, DataClassUtils dataClassUtils) {
        settingsFragment.mDataClassUtils = dataClassUtils;
    }

    public static void injectMDialogFactory(SettingsFragment settingsFragment, DialogFactory dialogFactory) {
        settingsFragment.mDialogFactory = dialogFactory;
    }

    public static void injectMErrorDisplayerFactory(SettingsFragment settingsFragment, ErrorDisplayerFactory errorDisplayerFactory) {
        settingsFragment.mErrorDisplayerFactory = errorDisplayerFactory;
    }

    /**
     * Writes mLog through the SettingsFragment type with the Logger from mLogProvider2. The
     * BaseFragment2 mLog set at the top of injectMembers comes from mLogProvider instead.
     */
    public static void injectMLog(SettingsFragment settingsFragment, Logger logger) {
        settingsFragment.mLog = logger;
    }

    public static void injectMNabSyncServiceHandlerFactory(SettingsFragment settingsFragment, NabSyncServiceHandlerFactory nabSyncServiceHandlerFactory) {
        settingsFragment.mNabSyncServiceHandlerFactory = nabSyncServiceHandlerFactory;
    }

    public static void injectMNabUiUtils(SettingsFragment settingsFragment, NabUiUtils nabUiUtils) {
        settingsFragment.mNabUiUtils = nabUiUtils;
    }

    public static void injectMNabUtil(SettingsFragment settingsFragment, VzNabUtil nabUtil) {
        settingsFragment.mNabUtil = nabUtil;
    }

    /**
     * Stores the PreferenceStore under the field name mPep.
     */
    public static void injectMPep(SettingsFragment settingsFragment, PreferenceStore preferenceStore) {
        settingsFragment.mPep = preferenceStore;
    }

    public static void injectMPermissionManager(SettingsFragment settingsFragment, PermissionManager permissionManager) {
        settingsFragment.mPermissionManager = permissionManager;
    }

    public static void injectMSpanTokensHelper(SettingsFragment settingsFragment, LinkTextHelper linkTextHelper) {
        settingsFragment.mSpanTokensHelper = linkTextHelper;
    }

    public static void injectMToastFactory(SettingsFragment settingsFragment, ToastHelper toastHelper) {
        settingsFragment.mToastFactory = toastHelper;
    }

    public static void injectMergeAccountsAppFeature(SettingsFragment settingsFragment, ActivityIntentHandler activityIntentHandler) {
        settingsFragment.mergeAccountsAppFeature = activityIntentHandler;
    }

    public static void injectMessageCenterSettingsModel(SettingsFragment settingsFragment, MessageCenterSettingsModel messageCenterSettingsModel) {
        settingsFragment.messageCenterSettingsModel = messageCenterSettingsModel;
    }

    public static void injectMyAccountAppFeature(SettingsFragment settingsFragment, ActivityIntentHandler activityIntentHandler) {
        settingsFragment.myAccountAppFeature = activityIntentHandler;
    }

    public static void injectNetworkManager(SettingsFragment settingsFragment, NetworkManager networkManager) {
        settingsFragment.networkManager = networkManager;
    }

    public static void injectNotificationManager(SettingsFragment settingsFragment, NotificationFacade notificationFacade) {
        settingsFragment.notificationManager = notificationFacade;
    }

    public static void injectQuotaManagementAppFeature(SettingsFragment settingsFragment, ActivityIntentHandler activityIntentHandler) {
        settingsFragment.quotaManagementAppFeature = activityIntentHandler;
    }

    public static void injectSharedStorageAppFeature(SettingsFragment settingsFragment, ActivityIntentHandler activityIntentHandler) {
        settingsFragment.sharedStorageAppFeature = activityIntentHandler;
    }

    public static void injectStorageMeterHelper(SettingsFragment settingsFragment, StorageMeterHelper storageMeterHelper) {
        settingsFragment.storageMeterHelper = storageMeterHelper;
    }

    /**
     * The LabelProvider from storageStringProvider is stored in the field named storageString.
     */
    public static void injectStorageString(SettingsFragment settingsFragment, LabelProvider labelProvider) {
        settingsFragment.storageString = labelProvider;
    }

    public static void injectSyncConfigurationPrefHelper(SettingsFragment settingsFragment, SyncSettingsManager syncSettingsManager) {
        settingsFragment.syncConfigurationPrefHelper = syncSettingsManager;
    }

    /**
     * Takes an ActivityIntentHandler, the same type as the app-feature fields, from
     * taggingOptInManagerProvider.
     */
    public static void injectTaggingOptInManager(SettingsFragment settingsFragment, ActivityIntentHandler activityIntentHandler) {
        settingsFragment.taggingOptInManager = activityIntentHandler;
    }

    public static void injectTermsOfServicesManager(SettingsFragment settingsFragment, TermsOfServicesManager termsOfServicesManager) {
        settingsFragment.termsOfServicesManager = termsOfServicesManager;
    }

    public static void injectUiPreferencesModel(SettingsFragment settingsFragment, UiPreferencesSettingController uiPreferencesSettingController) {
        settingsFragment.uiPreferencesModel = uiPreferencesSettingController;
    }

    /**
     * Fills one fragment in a fixed sequence of single assignments. Each get runs in turn, so if a
     * provider throws, the fields set before that point keep their new values and the rest stay
     * unchanged; nothing is rolled back. Calling this again on the same fragment overwrites every
     * field it writes with fresh results from the providers.
     */
    public void injectMembers(SettingsFragment settingsFragment) {
        // Resolved immediately with get and written directly, without a cast, as are
        // mFragmentQueryLogicHelper, placeholderHelper and localFileDao further down.
        settingsFragment.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        // The base fragment declares fields that SettingsFragment shadows, so they are reached through a cast.
        ((BaseFragment2) settingsFragment).mLog = this.mLogProvider.get();
        ((BaseFragment2) settingsFragment).mApiConfigManager = (apiconfig.SncConfigManager) this.mApiConfigManagerProvider.get();
        // Stores the Provider, not a FeatureChecker, so no FeatureChecker is created during
        // injection, and each later get by the fragment may return a new or shared instance
        // depending on the binding.
        settingsFragment.featureManagerProvider = this.featureManagerProvider;
        ((BaseFragment2) settingsFragment).authenticationStorage = this.authenticationStorageProvider.get();
        // mFragmentQueryLogicHelper and placeholderHelper are resolved now, unlike the
        // provider-valued fields on either side of them.
        settingsFragment.mFragmentQueryLogicHelper = this.mFragmentQueryLogicHelperProvider.get();
        settingsFragment.placeholderHelper = this.placeholderHelperProvider.get();
        // Hands over the DescriptionBundleBuilder Provider itself. A fragment that calls get more
        // than once may receive different instances, depending on the binding's scope.
        settingsFragment.mBundleHelperProvider = this.mBundleHelperProvider;
        // From here the stories, collage, private folder and image editor dependencies go through
        // BaseFragmentMembersInjector2 rather than direct writes. Each call receives the Provider
        // object, not a resolved instance.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(settingsFragment, this.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(settingsFragment, this.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(settingsFragment, this.collageUtilProvider);
        // Placed between the helper calls but resolved here with get and written directly, so a
        // LocalThumbnailSource is created during injection.
        settingsFragment.localFileDao = this.localFileDaoProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(settingsFragment, this.privateFolderLocalCacheDatabaseProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(settingsFragment, this.imageEditorHelperProvider);
        // From this line on, each field is set through this class's own static inject methods,
        // with get called immediately, in the same order as the constructor parameters.
        injectMActivityLauncher(settingsFragment, this.mActivityLauncherProvider.get());
        injectMNabUtil(settingsFragment, this.mNabUtilProvider.get());
        injectMErrorDisplayerFactory(settingsFragment, this.mErrorDisplayerFactoryProvider.get());
        injectMToastFactory(settingsFragment, this.mToastFactoryProvider.get());
        injectMNabUiUtils(settingsFragment, this.mNabUiUtilsProvider.get());
        injectMSpanTokensHelper(settingsFragment, this.mSpanTokensHelperProvider.get());
        injectMNabSyncServiceHandlerFactory(settingsFragment, this.mNabSyncServiceHandlerFactoryProvider.get());
        injectMDialogFactory(settingsFragment, this.mDialogFactoryProvider.get());
        injectMAuthenticationStorage(settingsFragment, this.mAuthenticationStorageProvider.get());
        // Second Logger write. This one goes through the SettingsFragment type with mLogProvider2,
        // after the BaseFragment2 write at the top from mLogProvider.
        injectMLog(settingsFragment, this.mLogProvider2.get());
        injectAppFeedbackManager(settingsFragment, this.appFeedbackManagerProvider.get());
        injectMPep(settingsFragment, this.mPepProvider.get());
        injectMDataClassUtils(settingsFragment, this.mDataClassUtilsProvider.get());
        injectJsonStore(settingsFragment, this.jsonStoreProvider.get());
        injectMPermissionManager(settingsFragment, this.mPermissionManagerProvider.get());
        injectTermsOfServicesManager(settingsFragment, this.termsOfServicesManagerProvider.get());
        // Second write to a field named authenticationStorage, using
        // authenticationStorageProvider2. It runs after the BaseFragment2 write, so where both
        // reach the same field this value is the one kept.
        injectAuthenticationStorage(settingsFragment, this.authenticationStorageProvider2.get());
        injectLocalBroadcastManager(settingsFragment, this.localBroadcastManagerProvider.get());
        injectIntentFactory(settingsFragment, this.intentFactoryProvider.get());
        // Second ApiConfigManager, from mApiConfigManagerProvider2, cast inside
        // injectMApiConfigManager just like the BaseFragment2 write above. A wrong implementation
        // fails here, after all earlier fields are already set.
        injectMApiConfigManager(settingsFragment, this.mApiConfigManagerProvider2.get());
        injectFileProviderHandler(settingsFragment, this.fileProviderHandlerProvider.get());
        injectSyncConfigurationPrefHelper(settingsFragment, this.syncConfigurationPrefHelperProvider.get());
        injectBundleFactory(settingsFragment, this.bundleFactoryProvider.get());
        injectStorageMeterHelper(settingsFragment, this.storageMeterHelperProvider.get());
        injectCloudForLifeRouter(settingsFragment, this.cloudForLifeRouterProvider.get());
        injectNotificationManager(settingsFragment, this.notificationManagerProvider.get());
        injectAccountPropertiesManager(settingsFragment, this.accountPropertiesManagerProvider.get());
        injectAndroidAccountHelper(settingsFragment, this.androidAccountHelperProvider.get());
        // The six ActivityIntentHandler fields are filled back to back, each from its own
        // provider, in constructor parameter order.
        injectMergeAccountsAppFeature(settingsFragment, this.mergeAccountsAppFeatureProvider.get());
        injectMyAccountAppFeature(settingsFragment, this.myAccountAppFeatureProvider.get());
        injectQuotaManagementAppFeature(settingsFragment, this.quotaManagementAppFeatureProvider.get());
        injectInvalidateNabTokenAppFeature(settingsFragment, this.invalidateNabTokenAppFeatureProvider.get());
        injectTaggingOptInManager(settingsFragment, this.taggingOptInManagerProvider.get());
        injectSharedStorageAppFeature(settingsFragment, this.sharedStorageAppFeatureProvider.get());
        injectNetworkManager(settingsFragment, this.networkManagerProvider.get());
        injectAbTesting(settingsFragment, this.abTestingProvider.get());
        injectAnalytics(settingsFragment, this.analyticsProvider.get());
        injectClientLoggingUtils(settingsFragment, this.clientLoggingUtilsProvider.get());
        // The Navigator2 resolved here lands in appsUsingCloud; storageString follows with a
        // LabelProvider.
        injectAppsUsingCloud(settingsFragment, this.appsUsingCloudProvider.get());
        injectStorageString(settingsFragment, this.storageStringProvider.get());
        injectUiPreferencesModel(settingsFragment, this.uiPreferencesModelProvider.get());
        // The message center, logout and help settings models are resolved one after another
        // during injection; none of them is handed over as a Provider.
        injectMessageCenterSettingsModel(settingsFragment, this.messageCenterSettingsModelProvider.get());
        injectLogoutSettingsModel(settingsFragment, this.logoutSettingsModelProvider.get());
        injectHelpSettingsModel(settingsFragment, this.helpSettingsModelProvider.get());
        // Last write. Only when this returns without throwing has every field in the sequence been
        // set.
        injectLocalizedUrlHelper(settingsFragment, this.localizedUrlHelperProvider.get());
    }
}
