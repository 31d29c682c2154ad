/*
 * Fills the dependencies of a SearchQueryFragment from the shared application component. Most
 * fields take a provider's get result directly. Two model fields are built here with new instances
 * on every inject call, each constructed from several component providers.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchQueryFragment;
import com.minonia.android.search.ui.models.OptInTipCardModel;
import com.minonia.android.search.ui.models.SuggestionModel;
import dagger.android.AndroidInjector;

final class SearchQueryFragmentMembersInjector
        implements AndroidInjector<SearchQueryFragment> {
    private final ApplicationComponent component;

    SearchQueryFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(SearchQueryFragment instance) {
        // utilProvider is asked here and again for both model constructors below.
        instance.log = component.utilProvider.get();
        instance.childViewProvider = component.fragmentProviderProvider.get();
        instance.thumbnailsProvider = component.searchShareOptionsHelperProvider.get();
        // The search provider manager comes from a component method, not from a provider field.
        instance.searchProviderManager = component.imageProvider();
        instance.searchConfiguration = component.appSettingsProvider.get();
        instance.searchItemActionProvider = component.searchFileActionsProvider.get();
        instance.analyticsService = component.analyticsServiceProvider.get();
        // The database field is filled by a static ApplicationComponent method that is given this
        // component.
        instance.database = ApplicationComponent.provideNabSyncHandlerFactoryProvider(component);
        instance.mostUsedTagsHandler = component.mostUsedTagsHandler.get();
        instance.suggestionModel = new SuggestionModel(component.searchClientProvider.get(), component.appSettingsProvider.get(), component.utilProvider.get());
        instance.contextPool = component.imageSearchProvider.get();
        instance.taggingOptInTipCardModel = new OptInTipCardModel(component.utilProvider.get(), component.userSessionProvider.get(), component.taggingApiClientProvider.get(), component.imageSearchProvider.get(), component.taggingStoreProvider.get(), component.analyticsServiceProvider.get());
    }
}
