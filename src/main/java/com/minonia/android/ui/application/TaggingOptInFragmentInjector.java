package com.minonia.android.ui.application;

import app.analytics5.AnalyticsService;
import dagger.android.AndroidInjector;

import com.minonia.android.tagging.spm.ui.fragments.TaggingOptInFragment;

// Fills the injected members of a TaggingOptInFragment from the application component.
final class TaggingOptInFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Holds the component whose providers supply this fragment's logger, presenter and analytics
     * service.
     */
    TaggingOptInFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Throws ClassCastException for anything but a TaggingOptInFragment. The presenter comes from
     * its own provider on every call, so a repeated injection replaces it.
     */
    @Override
    public final void inject(Object paramT) {
        TaggingOptInFragment instance = (TaggingOptInFragment) paramT;
        instance.log = component.utilProvider.get();
        // Fields of this version of the fragment that nothing above sets.
        instance.presenter = this.component.enableTaggingPresenterBinding.get();
        instance.analyticsService = this.component.analyticsServiceBinding.get();
    }
}
