/*
 * Fills a TermsAndConditionsFragment's base-fragment members first, then its terms-specific ones,
 * all from the application component. The base members are the same set, read from the same
 * component members, that UiPreferencesFragmentInjector writes. They mix values resolved now with
 * providers that the fragment resolves later. The terms listener is built here from the analytics
 * service and a TermsPreferences created over shared preferences.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.fragments.BaseFragmentMembersInjector2;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.TermsAndConditionsFragmentMembersInjector;

import dagger.android.AndroidInjector;
import terms.TermsListenerFactory;
import terms.TermsPreferences;

final class TermsAndConditionsFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    TermsAndConditionsFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        TermsAndConditionsFragment termsAndConditionsFragment = (TermsAndConditionsFragment) instance;
        termsAndConditionsFragment.mBaseActivityUtils = this.component.baseActivityUtilsProvider.get();
        termsAndConditionsFragment.mLog = this.component.utilProvider.get();
        termsAndConditionsFragment.mApiConfigManager = this.component.apiConfigManagerProvider.get();
        // The provider itself is stored rather than a resolved value, so lookup happens when the
        // fragment calls it; mBundleHelperProvider below works the same way.
        termsAndConditionsFragment.featureManagerProvider = this.component.featureManagerProvider;
        termsAndConditionsFragment.authenticationStorage = this.component.authStorageProvider.get();
        termsAndConditionsFragment.mFragmentQueryLogicHelper = this.component.fragmentQueryHelperProvider.get();
        termsAndConditionsFragment.placeholderHelper = this.component.placeholderHelperProvider.get();
        termsAndConditionsFragment.mBundleHelperProvider = this.component.bundleHelperProvider;
        // These BaseFragmentMembersInjector2 calls hand over component members without a get call;
        // only localFileDao among them is resolved now.
        BaseFragmentMembersInjector2.injectStoriesManagerProvider(termsAndConditionsFragment, this.component.itemDaoBinding);
        BaseFragmentMembersInjector2.injectStoriesPlayerProvider(termsAndConditionsFragment, this.component.storiesProvider2);
        BaseFragmentMembersInjector2.injectCollageUtilProvider(termsAndConditionsFragment, this.component.mediaCollectorProvider);
        termsAndConditionsFragment.localFileDao = this.component.thumbnailCacheProvider.get();
        BaseFragmentMembersInjector2.injectPrivateFolderProvider(termsAndConditionsFragment, this.component.privateFolderProvider);
        BaseFragmentMembersInjector2.injectImageEditorHelperProvider(termsAndConditionsFragment, this.component.folderProvider2);
        // The terms-specific members go through TermsAndConditionsFragmentMembersInjector, and
        // only after every base member has been set.
        TermsAndConditionsFragmentMembersInjector.injectTermsTextHelper(termsAndConditionsFragment, this.component.activityFeatureProvider.get());
        TermsAndConditionsFragmentMembersInjector.injectActivityLauncher(termsAndConditionsFragment, this.component.activityLauncherProvider.get());
        TermsAndConditionsFragmentMembersInjector.injectTermsPresenter(termsAndConditionsFragment, this.component.termsOfServicesManagerProvider.get());
        // The listener and its TermsPreferences are built through their create methods on each
        // injection, from analyticsServiceProvider and sharedPreferencesProvider2.
        TermsAndConditionsFragmentMembersInjector.injectTermsListener(termsAndConditionsFragment, TermsListenerFactory.create(this.component.analyticsServiceProvider.get(), TermsPreferences.create(this.component.sharedPreferencesProvider2.get())));
    }
}
