/*
 * Fills a SettingsDataClassesFragment from the shared component. It first sets the base-fragment
 * fields that the other fragment injectors also set, then four fields through
 * SettingsDataClassesFragment_MembersInjector. The fragment has a placeholderHelper of its own as
 * well as the inherited one, so both are filled, each with a separate get from
 * placeholderHelperProvider.
 */
package com.minonia.android.ui.application;

import apiconfig.SncConfigManager;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.SettingsDataClassesFragment_MembersInjector;
import dagger.android.AndroidInjector;

final class SettingsDataClassesFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent component;

    SettingsDataClassesFragmentMembersInjector(ApplicationComponent applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        SettingsDataClassesFragment settingsdataclassesfragment = (SettingsDataClassesFragment)obj;
        settingsdataclassesfragment.mBaseActivityUtils = component.baseActivityUtilsProvider.get();
        settingsdataclassesfragment.mLog = component.utilProvider.get();
        settingsdataclassesfragment.mApiConfigManager = (SncConfigManager)((javax.inject.Provider)ApplicationComponent.access$14400(component)).get();
        // Stored as a provider, so the fragment resolves feature management itself.
        settingsdataclassesfragment.featureManagerProvider = ApplicationComponent.access$16400(component);
        settingsdataclassesfragment.authenticationStorage = component.authStorageProvider.get();
        settingsdataclassesfragment.mFragmentQueryLogicHelper = component.fragmentQueryHelperProvider.get();
        // The fragment declares its own placeholderHelper, so the inherited field is set through the base type.
        ((com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2)settingsdataclassesfragment).placeholderHelper = component.placeholderHelperProvider.get();
        settingsdataclassesfragment.mBundleHelperProvider = ApplicationComponent.access$27300(component);
        // Providers, not instances, are handed to these helpers.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(settingsdataclassesfragment, component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(settingsdataclassesfragment, component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(settingsdataclassesfragment, component.mediaCollectorProvider);
        settingsdataclassesfragment.localFileDao = component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(settingsdataclassesfragment, ApplicationComponent.access$32900(component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(settingsdataclassesfragment, component.folderProvider2);
        // These four setters run after every base field is set and write fields declared for
        // SettingsDataClassesFragment.
        SettingsDataClassesFragment_MembersInjector.injectAnalyticsSettings(settingsdataclassesfragment, component.settingsAnalyticsProvider.get());
        SettingsDataClassesFragment_MembersInjector.injectNabUiUtils(settingsdataclassesfragment, component.nabUiUtilsProvider.get());
        // Fills the fragment's own placeholderHelper. The inherited one was set above through the
        // BaseFragment2 cast, so code reading either field finds a value.
        SettingsDataClassesFragment_MembersInjector.injectPlaceholderHelper(settingsdataclassesfragment, component.placeholderHelperProvider.get());
        SettingsDataClassesFragment_MembersInjector.injectUserPreferencesService(settingsdataclassesfragment, component.sessionFactory.get());
    }
}
