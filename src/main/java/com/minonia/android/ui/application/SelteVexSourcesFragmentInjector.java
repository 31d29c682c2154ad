/*
 * Sets the thumbnailService field of a SelteVexSourcesFragment to the object from the component's
 * thumbnailLookupProvider, cast to ThumbnailLookup. A wrong argument type, or a provider result of
 * another type, throws ClassCastException.
 */
package com.minonia.android.ui.application;

import com.minonia.android.seltevex.ui.fragments.SelteVexSourcesFragment;
import dagger.android.AndroidInjector;
import app.thumbnail.ui.ThumbnailLookup;

final class SelteVexSourcesFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    SelteVexSourcesFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        ((SelteVexSourcesFragment)instance).thumbnailService = (ThumbnailLookup)this.component.thumbnailLookupProvider.get();
    }
}
