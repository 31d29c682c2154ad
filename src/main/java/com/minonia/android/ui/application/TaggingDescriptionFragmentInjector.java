package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingDescriptionFragment;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.factory.TaggingConfiguration;
import com.minonia.android.tagging.spm.presenters.EnableTaggingPresenter;
import app.producers.IntentFactory;

/**
 * Injector for TaggingDescriptionFragment. It assigns all four of its fields directly from
 * application-component providers.
 */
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
        // Any other instance type makes this cast throw ClassCastException.
        TaggingDescriptionFragment taggingdescriptionfragment = (TaggingDescriptionFragment)instance;
        taggingdescriptionfragment.log = (Logger)component.utilProvider.get();
        taggingdescriptionfragment.configuration = (TaggingConfiguration)component.taggingConfigurationProvider.get();
        taggingdescriptionfragment.presenter = (EnableTaggingPresenter)component.enableTaggingPresenterProvider.get();
        taggingdescriptionfragment.intentFactory = (IntentFactory)component.analyticsHelperProvider.get();
    }
}
