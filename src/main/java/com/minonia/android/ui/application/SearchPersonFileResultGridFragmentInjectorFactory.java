/*
 * Makes the member injector for a SearchPersonFileResultGridFragment. create casts and null-checks
 * the fragment, then returns a new SearchPersonFileResultGridFragmentInjector that holds only the
 * shared ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.android.search.ui.fragments.SearchPersonFileResultGridFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class SearchPersonFileResultGridFragmentInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    SearchPersonFileResultGridFragmentInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        SearchPersonFileResultGridFragment searchPersonFileResultGridFragment = (SearchPersonFileResultGridFragment) object;
        // The fragment is validated but not passed on, so injectors from separate calls differ
        // only as objects.
        Objects.requireNonNull(searchPersonFileResultGridFragment);
        return new SearchPersonFileResultGridFragmentInjector(appComponent);
    }
}
