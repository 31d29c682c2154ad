/*
 * Fills the dependencies of a NotificationSettingsDisabledFragment from sixteen providers held
 * since construction. injectMembers writes each field in turn. Most receive a value from get() at
 * injection time, while featureManagerProvider, mBundleHelperProvider and the five passed to
 * BaseFragmentMembersInjector2 helpers hand over the provider itself, so the fragment resolves
 * those later. Two AppLabelReplacer providers feed two same-named fields, one declared on
 * BaseFragment2 and one on the fragment. create is a static factory with the same parameter order
 * as the constructor.
 */
package com.bridato.syncdrive.android.ui.nab.fragments;

import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.bridato.syncdrive.android.ui.util.ImageEditLauncher;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import app.query3.QueryLogicHelper;
import app.service2.IntentHandler;
import app.service2.ItemDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsDisabledFragment_MembersInjector implements MembersInjector<NotificationSettingsDisabledFragment> {
    /**
     * Each field holds a provider, not a value, so the injector can be built before any dependency
     * is resolved.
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
    private final Provider<app.producers.IntentFactory> intentFactoryProvider;
    private final Provider<AppLabelReplacer> placeholderHelperProvider2;

    /**
     * Positions matter: provider7 and provider16 share the type Provider<AppLabelReplacer>, so
     * swapping them at a call site still compiles but sends each value to the other
     * placeholderHelper field.
     */
    public NotificationSettingsDisabledFragment_MembersInjector(Provider<ActivityHelper> provider, Provider<Logger> provider2, Provider<SncConfigManager> provider3, Provider<FeatureChecker> provider4, Provider<AuthenticationStorage> provider5, Provider<QueryLogicHelper> provider6, Provider<AppLabelReplacer> provider7, Provider<DescriptionBundleBuilder> provider8, Provider<ItemDao> provider9, Provider<IntentHandler> provider10, Provider<CollageDialogController> provider11, Provider<LocalThumbnailSource> provider12, Provider<PrivateFolderThumbnailLoader> provider13, Provider<ImageEditLauncher> provider14, Provider<app.producers.IntentFactory> provider15, Provider<AppLabelReplacer> provider16) {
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
        this.intentFactoryProvider = provider15;
        this.placeholderHelperProvider2 = provider16;
    }

    /**
     * Builds an injector holding the providers; nothing is resolved until injectMembers runs.
     */
    public static MembersInjector<NotificationSettingsDisabledFragment> create(Provider<ActivityHelper> provider, Provider<Logger> provider2, Provider<SncConfigManager> provider3, Provider<FeatureChecker> provider4, Provider<AuthenticationStorage> provider5, Provider<QueryLogicHelper> provider6, Provider<AppLabelReplacer> provider7, Provider<DescriptionBundleBuilder> provider8, Provider<ItemDao> provider9, Provider<IntentHandler> provider10, Provider<CollageDialogController> provider11, Provider<LocalThumbnailSource> provider12, Provider<PrivateFolderThumbnailLoader> provider13, Provider<ImageEditLauncher> provider14, Provider<app.producers.IntentFactory> provider15, Provider<AppLabelReplacer> provider16) {
        MembersInjector<NotificationSettingsDisabledFragment> provider17 = new NotificationSettingsDisabledFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
        return provider17;
    }

    /**
     * Each call resolves the nine get()-based providers again, so the values depend on each
     * provider's own scoping. An exception from any get() stops injection with the later fields
     * still unset.
     */
    public void injectMembers(NotificationSettingsDisabledFragment notificationSettingsDisabledFragment) {
        // Inherited fields are filled first, in the same order as the constructor parameters.
        notificationSettingsDisabledFragment.mBaseActivityUtils = this.mBaseActivityUtilsProvider.get();
        notificationSettingsDisabledFragment.mLog = this.mLogProvider.get();
        notificationSettingsDisabledFragment.mApiConfigManager = this.mApiConfigManagerProvider.get();
        // The provider itself is stored, leaving resolution to the fragment.
        notificationSettingsDisabledFragment.featureManagerProvider = this.featureManagerProvider;
        notificationSettingsDisabledFragment.authenticationStorage = this.authenticationStorageProvider.get();
        notificationSettingsDisabledFragment.mFragmentQueryLogicHelper = this.mFragmentQueryLogicHelperProvider.get();
        // the base class field, hidden by the fragment's own placeholderHelper
        ((BaseFragment2) notificationSettingsDisabledFragment).placeholderHelper = this.placeholderHelperProvider.get();
        notificationSettingsDisabledFragment.mBundleHelperProvider = this.mBundleHelperProvider;
        // These helpers set the base class's provider fields, so that logic is shared rather than
        // repeated here.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(notificationSettingsDisabledFragment, this.storiesManagerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(notificationSettingsDisabledFragment, this.storiesPlayerProvider);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(notificationSettingsDisabledFragment, this.collageUtilProvider);
        notificationSettingsDisabledFragment.localFileDao = this.localFileDaoProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(notificationSettingsDisabledFragment, this.privateFolderLocalCacheDatabaseProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(notificationSettingsDisabledFragment, this.imageEditorHelperProvider);
        // Fragment-specific fields come last, after every inherited field is set.
        injectIntentFactory(notificationSettingsDisabledFragment, this.intentFactoryProvider.get());
        // With no cast, this assignment targets the fragment's own field, so both
        // placeholderHelper fields end up set, each from its own provider. For example, if
        // provider7 and provider16 return distinct instances, base class code and the fragment see
        // different replacers.
        injectPlaceholderHelper(notificationSettingsDisabledFragment, this.placeholderHelperProvider2.get());
    }

    /**
     * Public and static, so this single field can be set without running a full injection.
     */
    public static void injectIntentFactory(NotificationSettingsDisabledFragment notificationSettingsDisabledFragment, app.producers.IntentFactory intentFactory) {
        notificationSettingsDisabledFragment.intentFactory = intentFactory;
    }

    /**
     * Writes only the fragment's own placeholderHelper, never the hidden base field.
     */
    public static void injectPlaceholderHelper(NotificationSettingsDisabledFragment notificationSettingsDisabledFragment, AppLabelReplacer appLabelReplacer) {
        notificationSettingsDisabledFragment.placeholderHelper = appLabelReplacer;
    }
}
