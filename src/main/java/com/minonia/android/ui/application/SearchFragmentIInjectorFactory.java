/*
 * For each FileSearchListFragment, returns an injector built from the shared ApplicationComponent,
 * after a null check on the fragment.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.FileSearchListFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SearchFragmentIInjectorFactory implements AndroidInjector.Factory<FileSearchListFragment> {
    private final ApplicationComponent component;

    SearchFragmentIInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<FileSearchListFragment> create(FileSearchListFragment fileSearchListFragment) {
        Objects.requireNonNull(fileSearchListFragment);
        // The injector type is SearchResultsFragmentInjector; follow that class when tracing how
        // FileSearchListFragment gets its members.
        return new SearchResultsFragmentInjector(this.component);
    }
}
