/*
 * Injects an AboutFragment's dependencies from the shared ApplicationComponent. inject casts its
 * argument, then fills the fragment in two groups: first the base-fragment members, by direct
 * field writes and BaseFragmentMembersInjector2 helpers, then the members set through
 * SettingsFragmentMembersInjector. Most members receive an object taken from a component provider
 * at inject time. A few receive the Provider itself, so the fragment can fetch that object later.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.fragments.AboutFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.gui.fragments.SettingsFragmentMembersInjector;
import com.bridato.syncdrive.android.ui.nab.model.HelpSettingsModel;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

final class AboutFragmentInjector implements AndroidInjector {
    private final ApplicationComponent component;

    AboutFragmentInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException for any other type. The injector holds only the
        // component and no per-fragment state, so one instance can inject any number of fragments.
        AboutFragment aboutFragment = (AboutFragment) obj;
        ApplicationComponent applicationComponent = this.component;
        aboutFragment.mBaseActivityUtils = applicationComponent.baseActivityUtilsProvider.get();
        aboutFragment.mLog = applicationComponent.utilProvider.get();
        // The static accessor's result is cast to Provider and its value to SncConfigManager, so a
        // binding of another type fails here, during injection, rather than on first use.
        aboutFragment.mApiConfigManager = (SncConfigManager) ((Provider) ApplicationComponent.getApiConfigManagerProvider(applicationComponent)).get();
        // Here, at the bundle helper and in the BaseFragmentMembersInjector2 calls below, the
        // fragment stores the Provider itself, not a value taken from it, so those objects are not
        // fetched by this call.
        aboutFragment.featureManagerProvider = ApplicationComponent.getFeatureManagerProvider(applicationComponent);
        aboutFragment.authenticationStorage = applicationComponent.authStorageProvider.get();
        aboutFragment.mFragmentQueryLogicHelper = applicationComponent.fragmentQueryHelperProvider.get();
        aboutFragment.placeholderHelper = applicationComponent.placeholderHelperProvider.get();
        aboutFragment.mBundleHelperProvider = ApplicationComponent.getBundleHelperProvider(applicationComponent);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesManagerProvider(aboutFragment, applicationComponent.contentItemsProvider);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectStoriesPlayerProvider(aboutFragment, applicationComponent.storiesProvider2);
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectCollageUtilProvider(aboutFragment, applicationComponent.mediaCollectorProvider);
        aboutFragment.localFileDao = applicationComponent.thumbnailCacheProvider.get();
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectPrivateFolderProvider(aboutFragment, ApplicationComponent.getFragmentHelperProvider(applicationComponent));
        com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2.injectImageEditorHelperProvider(aboutFragment, applicationComponent.folderProvider2);
        SettingsFragmentMembersInjector.setUserSession(aboutFragment, applicationComponent.analyticsHelperProvider.get());
        SettingsFragmentMembersInjector.setActivityLauncher(aboutFragment, applicationComponent.activityLauncherProvider.get());
        SettingsFragmentMembersInjector.setMessageCenterSettingsModel(aboutFragment, applicationComponent.messageCenterSettingsModel.get());
        SettingsFragmentMembersInjector.setLogoutSettingsModel(aboutFragment, applicationComponent.logoutSettingsModel.get());
        // A new HelpSettingsModel is constructed on every inject call from four provider values,
        // so each injected fragment gets its own model instance.
        SettingsFragmentMembersInjector.setHelpSettingsModel(aboutFragment, new HelpSettingsModel(applicationComponent.dialogBuilderFactory.get(), applicationComponent.bundleFactoryProvider.get(), applicationComponent.jsonStoreProvider.get(), applicationComponent.nabUtilProvider.get()));
        SettingsFragmentMembersInjector.setMessageCenter(aboutFragment, applicationComponent.localizationProvider.get());
    }
}
