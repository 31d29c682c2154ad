/*
 * Injects a NotificationSettingsFragment from the application component. Shared fragment members
 * are set either by direct assignment or through BaseFragmentMembersInjector2, and several of
 * those receive provider holders rather than resolved values. The fragment's own notification
 * analytics and notification manager are then set through
 * NotificationSettingsFragment_MembersInjector. Each inject call repeats every lookup.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment_MembersInjector;

import apiconfig.SncConfigManager;
import javax.inject.Provider;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;

import dagger.android.AndroidInjector;

final class NotificationSettingsFragmentInjector implements AndroidInjector<NotificationSettingsFragment> {
    private final ApplicationComponentImpl component;

    NotificationSettingsFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(NotificationSettingsFragment notificationSettingsFragment) {
        NotificationSettingsFragment fragment = notificationSettingsFragment;
        fragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        fragment.mLog = this.component.utilProvider.get();
        // Raw Provider cast: the element type is unchecked at compile time and a mismatch throws
        // ClassCastException here.
        fragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get();
        // The featureManagerProvider and mBundleHelperProvider getters are stored without get(),
        // so the fragment receives the provider-level objects.
        fragment.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        fragment.authenticationStorage = this.component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        fragment.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(this.component);
        // These five calls pass component fields or getter results without get(), so the fragment
        // holds the holders and can resolve values later.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, this.component.storiesHandlerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, this.component.mediaCollectorProvider);
        fragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponentImpl.getPrivateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, this.component.folderProvider2);
        // notificationFacadeProvider is also the source of the activities' notificationManager,
        // through its own get() call.
        NotificationSettingsFragment_MembersInjector.injectNotificationAnalytics(fragment, this.component.notificationAnalyticsProvider.get());
        NotificationSettingsFragment_MembersInjector.injectNotificationManager(fragment, this.component.notificationFacadeProvider.get());
    }
}
