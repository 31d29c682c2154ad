package com.minonia.android.ui.application;

import app.feature.BundleFactory;
import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.SettingsFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.LogoutSettingsModel;
import com.bridato.syncdrive.android.ui.nab.model.MessageCenterSettingsModel;
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;
import app.help.urls.LegalUrlProvider;
import javax.inject.Provider;
import app.query3.QueryLogicHelper;
import app.session.NavigationMenuTracker;

/**
 * Injects an AboutFragment. Fields of the base fragment level are set first, then the settings
 * fragment level from 374.
 */
final class BaseFragmentMembersInjector2 implements AndroidInjector {
    private final ApplicationComponent component;

    BaseFragmentMembersInjector2(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Any object that is not an AboutFragment fails here with ClassCastException before any
        // field is written.
        AboutFragment aboutFragment = (AboutFragment) obj;
        ApplicationComponent applicationComponent = this.component;
        aboutFragment.mBaseActivityUtils = (ActivityHelper) applicationComponent.baseActivityUtilsProvider.get();
        aboutFragment.mLog = (Logger) applicationComponent.utilProvider.get();
        aboutFragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.getApiConfigManagerProvider(applicationComponent)).get();
        // Several values are stored as providers without being read: feature manager, bundle
        // helper, content items, stories, media collector, fragment helper and folder. The
        // fragment obtains them from the provider when it needs them.
        aboutFragment.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(applicationComponent);
        aboutFragment.authenticationStorage = (AuthenticationStorage) applicationComponent.authStorageProvider.get();
        aboutFragment.mFragmentQueryLogicHelper = (QueryLogicHelper) applicationComponent.fragmentQueryHelperProvider.get();
        aboutFragment.placeholderHelper = (AppLabelReplacer) applicationComponent.placeholderHelperProvider.get();
        aboutFragment.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(applicationComponent);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(aboutFragment, applicationComponent.contentItemsProvider);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(aboutFragment, applicationComponent.storiesProvider2);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(aboutFragment, applicationComponent.mediaCollectorProvider);
        aboutFragment.localFileDao = (LocalThumbnailSource) applicationComponent.thumbnailCacheProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(aboutFragment, ApplicationComponent.getFragmentHelperProvider(applicationComponent));
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(aboutFragment, applicationComponent.folderProvider2);
        SettingsFragmentMembersInjector.setUserSession(aboutFragment, (IntentFactory) applicationComponent.analyticsHelperProvider.get());
        SettingsFragmentMembersInjector.setActivityLauncher(aboutFragment, (ActivityLauncher) applicationComponent.activityLauncherProvider.get());
        SettingsFragmentMembersInjector.setMessageCenterSettingsModel(aboutFragment, (MessageCenterSettingsModel) applicationComponent.messageCenterSettingsModel.get());
        SettingsFragmentMembersInjector.setLogoutSettingsModel(aboutFragment, (LogoutSettingsModel) applicationComponent.logoutSettingsModel.get());
        // A new HelpSettingsModel is built for each injected fragment. Its four arguments are
        // resolved now and passed as objects, not as providers.
        SettingsFragmentMembersInjector.setHelpSettingsModel(aboutFragment, new HelpSettingsModel((NavigationMenuTracker) applicationComponent.dialogBuilderFactory.get(), (BundleFactory) applicationComponent.bundleFactoryProvider.get(), (JsonStore) applicationComponent.jsonStoreProvider.get(), (NabUtil) applicationComponent.nabUtilProvider.get()));
        SettingsFragmentMembersInjector.setMessageCenter(aboutFragment, (LegalUrlProvider) applicationComponent.localizationProvider.get());
    }
}
