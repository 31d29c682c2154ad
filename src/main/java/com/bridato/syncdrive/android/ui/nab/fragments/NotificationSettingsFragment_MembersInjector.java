/*
 * Fills the dependencies of a NotificationSettingsFragment from sixteen providers held since
 * construction. injectMembers first writes the inherited fields, resolving most through get() and
 * passing featureManagerProvider, mBundleHelperProvider and five others on as providers for later
 * lookup. It then sets notificationAnalytics and notificationManager, which onCreateView needs to
 * build its list. create is a static factory with the same parameter order as the constructor.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;

import app.notification.AnalyticsChannelReporter;
import app.notification.NotificationFacade;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import app.query3.QueryLogicHelper;
import app.service2.IntentHandler;
import app.service2.ItemDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
    /**
     * Providers are kept rather than values, so building the injector resolves nothing.
     */
    private final Provider<ActivityHelper> mBaseActivityUtilsProvider;
    private final Provider<Logger> mLogProvider;
    private final Provider<SncConfigManager> mApiConfigManagerProvider;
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
    private final Provider<AnalyticsChannelReporter> notificationAnalyticsProvider;
    private final Provider<NotificationFacade> notificationManagerProvider;

    /**
     * Every parameter has a distinct provider type, so a misordered argument fails to compile
     * instead of filling the wrong field.
     */
    public NotificationSettingsFragment_MembersInjector(Provider<ActivityHelper> provider, Provider<Logger> provider2, Provider<SncConfigManager> provider3, Provider<FeatureChecker> provider4, Provider<AuthenticationStorage> provider5, Provider<QueryLogicHelper> provider6, Provider<AppLabelReplacer> provider7, Provider<DescriptionBundleBuilder> provider8, Provider<ItemDao> provider9, Provider<IntentHandler> provider10, Provider<CollageDialogController> provider11, Provider<LocalThumbnailSource> provider12, Provider<PrivateFolderThumbnailLoader> provider13, Provider<ImageEditLauncher> provider14, Provider<AnalyticsChannelReporter> provider15, Provider<NotificationFacade> provider16) {
        this.mBaseActivityUtilsProvider = provider;
        this.mLogProvider = provider2;
        this.mApiConfigManagerProvider = provider3;
        this.featureManagerProvider = provider4;
        this.authenticationStorageProvider = provider5;
        this.mFragmentQueryLogicHelperProvider = provider6;
        this.placeholderHelperProvider = provider7;
        this.mBundleHelperProvider = provider8;
        this.storiesManagerProvider = provider9;
        this.storiesPlayerProvider = provider10;
        this.collageUtilProvider = provider11;
        this.localFileDaoProvider = provider12;
        this.privateFolderLocalCacheDatabaseProvider = provider13;
        this.imageEditorHelperProvider = provider14;
        this.notificationAnalyticsProvider = provider15;
        this.notificationManagerProvider = provider16;
    }

    /**
     * Static factory; callers can hold the result as a plain MembersInjector.
     */
    public static MembersInjector<NotificationSettingsFragment> create(Provider<ActivityHelper> provider, Provider<Logger> provider2, Provider<SncConfigManager> provider3, Provider<FeatureChecker> provider4, Provider<AuthenticationStorage> provider5, Provider<QueryLogicHelper> provider6, Provider<AppLabelReplacer> provider7, Provider<DescriptionBundleBuilder> provider8, Provider<ItemDao> provider9, Provider<IntentHandler> provider10, Provider<CollageDialogController> provider11, Provider<LocalThumbnailSource> provider12, Provider<PrivateFolderThumbnailLoader> provider13, Provider<ImageEditLauncher> provider14, Provider<AnalyticsChannelReporter> provider15, Provider<NotificationFacade> provider16) {
        MembersInjector<NotificationSettingsFragment> provider17 = new NotificationSettingsFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
        return provider17;
    }

    /**
     * Resolves the nine value fields again on every call; an exception from any get() leaves the
     * fields after it unset.
     */
    public void injectMembers(NotificationSettingsFragment notificationSettingsFragment) {
        // Inherited fields come first, in constructor parameter order.
        notificationSettingsFragment.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        notificationSettingsFragment.mLog = this.mLogProvider.get();
        notificationSettingsFragment.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // Stored as the provider itself, so the fragment resolves it when needed.
        notificationSettingsFragment.featureManagerProvider = this.featureManagerProvider;
        notificationSettingsFragment.authenticationStorage = this.authenticationStorageProvider.get();
        notificationSettingsFragment.mFragmentQueryLogicHelper = this.mFragmentQueryLogicHelperProvider.get();
        // Unlike the disabled-settings injector, no cast is needed, because this fragment declares
        // no placeholderHelper of its own and the name reaches the base class field.
        notificationSettingsFragment.placeholderHelper = this.placeholderHelperProvider.get();
        notificationSettingsFragment.mBundleHelperProvider = this.mBundleHelperProvider;
        // Shared helpers from BaseFragment2's injector set the base class provider fields, keeping
        // that logic out of this class.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(notificationSettingsFragment, this.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(notificationSettingsFragment, this.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(notificationSettingsFragment, this.collageUtilProvider);
        // localFileDao is resolved eagerly, unlike the private-folder and image-editor providers
        // on the next lines.
        notificationSettingsFragment.localFileDao = this.localFileDaoProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(notificationSettingsFragment, this.privateFolderLocalCacheDatabaseProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(notificationSettingsFragment, this.imageEditorHelperProvider);
        // Set after every inherited field. onCreateView reads both fields and calls
        // notificationManager.getChannels(), so a fragment that skips injection fails there.
        injectNotificationAnalytics(notificationSettingsFragment, this.notificationAnalyticsProvider.get());
        injectNotificationManager(notificationSettingsFragment, this.notificationManagerProvider.get());
    }

    /**
     * A public static setter that can be used on its own to set only this field.
     */
    public static void injectNotificationAnalytics(NotificationSettingsFragment notificationSettingsFragment, AnalyticsChannelReporter analyticsChannelReporter) {
        notificationSettingsFragment.notificationAnalytics = analyticsChannelReporter;
    }

    /**
     * The same pattern for notificationManager; the value given here is the one the adapter later
     * receives.
     */
    public static void injectNotificationManager(NotificationSettingsFragment notificationSettingsFragment, NotificationFacade notificationFacade) {
        notificationSettingsFragment.notificationManager = notificationFacade;
    }
}
