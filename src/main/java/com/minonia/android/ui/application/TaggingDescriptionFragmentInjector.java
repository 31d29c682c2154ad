/*
 * Fills four fields of a TaggingDescriptionFragment by direct assignment, each resolved from a
 * component provider when inject runs. Any other argument type fails with ClassCastException at
 * the cast.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment;
import dagger.android.AndroidInjector;
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter;

final class TaggingDescriptionFragmentInjector implements AndroidInjector<Object>
{
    private final ApplicationComponentImpl component;

    TaggingDescriptionFragmentInjector(ApplicationComponentImpl applicationComponent)
    {
        super();
        component = applicationComponent;
    }

    @Override
    public final void inject(final Object instance)
    {
        TaggingDescriptionFragment taggingdescriptionfragment = (TaggingDescriptionFragment)instance;
        taggingdescriptionfragment.log = component.utilProvider.get();
        taggingdescriptionfragment.configuration = component.taggingConfigurationProvider.get();
        // The presenter provider's value is cast to EnableTaggingPresenter, so a binding of
        // another type throws ClassCastException here.
        taggingdescriptionfragment.presenter = (EnableTaggingPresenter)component.enableTaggingPresenterProvider.get();
        taggingdescriptionfragment.intentFactory = component.analyticsHelperProvider.get();
    }
}
