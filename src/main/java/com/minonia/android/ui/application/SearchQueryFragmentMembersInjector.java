package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchQueryFragment;
import com.minonia.android.search.ui.manager.MostUsedTagsHandler;
import com.minonia.android.search.ui.models.OptInTipCardModel;
import com.minonia.android.search.ui.models.SuggestionModel;
import com.minonia.android.util.Logger;
import app.analytics5.AnalyticsService;
import app.search2.DispatcherProvider;
import app.search3.SearchClient;
import search.ui.SearchFileActions;
import search.ui.SearchShareOptionsHelper;
import app.session5.AppSettings;
import app.session5.UserSession;
import app.slideshow.fragment.FragmentProvider;
import app.storage.provider.TaggingApiClient;
import app.storage.provider.TaggingStore;
import dagger.android.AndroidInjector;

final class SearchQueryFragmentMembersInjector
        implements AndroidInjector<SearchQueryFragment> {
    private final ApplicationComponent component;

    SearchQueryFragmentMembersInjector(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(SearchQueryFragment instance) {
        instance.log = (Logger) component.utilProvider.get();
        instance.childViewProvider = (FragmentProvider) component.fragmentProviderProvider.get();
        instance.thumbnailsProvider = (SearchShareOptionsHelper) component.searchShareOptionsHelperProvider.get();
        // Taken from a component method rather than a provider field.
        instance.searchProviderManager = component.imageProvider();
        instance.searchConfiguration = (AppSettings) component.appSettingsProvider.get();
        instance.searchItemActionProvider = (SearchFileActions) component.searchFileActionsProvider.get();
        instance.analyticsService = (AnalyticsService) component.analyticsServiceProvider.get();
        // Obtained through a static call on ApplicationComponent that takes the component as an
        // argument, unlike the provider fields used elsewhere.
        instance.database = ApplicationComponent.provideNabSyncHandlerFactoryProvider(component);
        instance.mostUsedTagsHandler = (MostUsedTagsHandler) component.mostUsedTagsHandler.get();
        // Constructed on every inject, so each fragment instance gets its own SuggestionModel. Its
        // logger and settings come from the same providers as the fields above.
        instance.suggestionModel = new SuggestionModel((SearchClient) component.searchClientProvider.get(), (AppSettings) component.appSettingsProvider.get(), (Logger) component.utilProvider.get());
        instance.contextPool = (DispatcherProvider) component.imageSearchProvider.get();
        // Also built per injection. imageSearchProvider is asked again for the dispatcher rather
        // than reusing the value set on contextPool.
        instance.taggingOptInTipCardModel = new OptInTipCardModel((Logger) component.utilProvider.get(), (UserSession) component.userSessionProvider.get(), (TaggingApiClient) component.taggingApiClientProvider.get(), (DispatcherProvider) component.imageSearchProvider.get(), (TaggingStore) component.taggingStoreProvider.get(), (AnalyticsService) component.analyticsServiceProvider.get());
    }
}
