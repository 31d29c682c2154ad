/*
 * Fills the dependency fields of a NotificationSettingsDisabledFragment from an
 * ApplicationComponent through the raw dagger.android AndroidInjector contract. Each inject call
 * casts its argument and first sets the base fragment fields, taken from providers at call time
 * or, for several slots, as unresolved providers. It then sets the two fields specific to this
 * fragment through NotificationSettingsDisabledFragment_MembersInjector. The constructor only
 * stores the component, so one injector can serve any number of fragments.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragment2;
import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment;
import com.bridato.syncdrive.android.ui.nab.fragments.NotificationSettingsDisabledFragment_MembersInjector;
import apiconfig.SncConfigManager;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

/**
 * Raw AndroidInjector, so inject receives Object and relies on the cast for the type.
 */
final class NotificationSettingsDisabledFragmentInjector
    implements AndroidInjector
{
    /**
     * Fixed at construction; every value set by inject is read through it.
     */
    private final ApplicationComponent component;
    
    NotificationSettingsDisabledFragmentInjector(final ApplicationComponent component) {
        this.component = component;
    }
    
    @Override
    public final void inject(final Object o) {
        // Another type throws ClassCastException. Null passes the cast and fails with
        // NullPointerException at the first field write.
        final NotificationSettingsDisabledFragment notificationSettingsDisabledFragment = (NotificationSettingsDisabledFragment)o;
        notificationSettingsDisabledFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        notificationSettingsDisabledFragment.mLog = this.component.utilProvider.get();
        // get() on the raw Provider returns Object, hence the cast. A mismatched binding fails
        // during injection.
        notificationSettingsDisabledFragment.mApiConfigManager = (SncConfigManager)((Provider)ApplicationComponent.apiConfigManagerProvider(this.component)).get();
        // Stores the provider unresolved, so the fragment fetches the feature manager only on
        // demand.
        notificationSettingsDisabledFragment.featureManagerProvider = ApplicationComponent.featureManagerProvider(this.component);
        notificationSettingsDisabledFragment.authenticationStorage = this.component.authStorageProvider.get();
        notificationSettingsDisabledFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        // sets the field declared on the base fragment class
        ((BaseFragment2)notificationSettingsDisabledFragment).placeholderHelper = this.component.placeholderHelperProvider.get();
        notificationSettingsDisabledFragment.mBundleHelperProvider = ApplicationComponent.bundleHelperProvider(this.component);
        // Passes component provider fields without get(), leaving resolution to the fragment.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(notificationSettingsDisabledFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(notificationSettingsDisabledFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(notificationSettingsDisabledFragment, this.component.mediaCollectorProvider);
        notificationSettingsDisabledFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(notificationSettingsDisabledFragment, ApplicationComponent.privateFolderProvider(this.component));
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(notificationSettingsDisabledFragment, this.component.folderProvider2);
        // Subclass fields are set only after all base fields, following the base-first order of
        // the class hierarchy.
        NotificationSettingsDisabledFragment_MembersInjector.injectIntentFactory(notificationSettingsDisabledFragment, this.component.analyticsHelperProvider.get());
        // placeholderHelperProvider is read again after the base field was set above, so this slot
        // gets its own get() result. Whether it equals the base field's object depends on that
        // provider's scope.
        NotificationSettingsDisabledFragment_MembersInjector.injectPlaceholderHelper(notificationSettingsDisabledFragment, this.component.placeholderHelperProvider.get());
    }
}
