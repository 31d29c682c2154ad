/*
 * Sets the logger, thumbnails provider and context wrapper fields of a SearchActivity. Each comes
 * from one get() on the matching ApplicationComponent provider while inject runs.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.activities.SearchActivity;
import dagger.android.AndroidInjector;

final class SearchActivityMembersInjector implements AndroidInjector {

    private final ApplicationComponent component;

    SearchActivityMembersInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException before any field is set.
        SearchActivity activity = (SearchActivity)instance;
        activity.log = this.component.utilProvider.get();
        activity.thumbnailsProvider = this.component.thumbnailsProvider.get();
        activity.contextCompatWrapper = this.component.contextCompatWrapperProvider.get();
    }
}
