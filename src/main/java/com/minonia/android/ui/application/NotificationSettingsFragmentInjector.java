package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsFragment_MembersInjector;

import apiconfig.SncConfigManager;
import app.notification.AnalyticsChannelReporter;
import javax.inject.Provider;
import app.notification.NotificationFacade;
import app.query3.QueryLogicHelper;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;

import dagger.android.AndroidInjector;

/**
 * Dagger AndroidInjector for NotificationSettingsFragment. It holds only the component, so one
 * injector serves every fragment instance.
 */
final class NotificationSettingsFragmentInjector implements AndroidInjector<NotificationSettingsFragment> {
    private final ApplicationComponentImpl component;

    NotificationSettingsFragmentInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(NotificationSettingsFragment notificationSettingsFragment) {
        // This is only a local alias. All writes land on the fragment passed in.
        NotificationSettingsFragment fragment = notificationSettingsFragment;
        fragment.mBaseActivityUtils = (ActivityHelper) this.component.baseActivityUtilsProvider.get();
        fragment.mLog = (Logger) this.component.utilProvider.get();
        fragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponentImpl.getSncConfigManagerProvider(this.component)).get();
        // Providers, not instances, are stored here and in the BaseFragmentMembersInjector2 calls
        // below. Those dependencies are resolved only when the fragment calls get(), not during
        // injection.
        fragment.featureManagerProvider = ApplicationComponentImpl.getFeatureManagerProvider(this.component);
        fragment.authenticationStorage = (AuthenticationStorage) this.component.authStorageProvider.get();
        fragment.mFragmentQueryLogicHelper = (QueryLogicHelper) this.component.fragmentQueryHelperProvider.get();
        fragment.placeholderHelper = (AppLabelReplacer) this.component.placeholderHelperProvider.get();
        fragment.mBundleHelperProvider = ApplicationComponentImpl.getBundleHelperProvider(this.component);
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(fragment, this.component.storiesHandlerProvider);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(fragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(fragment, this.component.mediaCollectorProvider);
        fragment.localFileDao = (LocalThumbnailSource) this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(fragment, ApplicationComponentImpl.getPrivateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(fragment, this.component.folderProvider2);
        NotificationSettingsFragment_MembersInjector.injectNotificationAnalytics(fragment, (AnalyticsChannelReporter) this.component.notificationAnalyticsProvider.get());
        NotificationSettingsFragment_MembersInjector.injectNotificationManager(fragment, (NotificationFacade) this.component.notificationFacadeProvider.get());
    }
}
