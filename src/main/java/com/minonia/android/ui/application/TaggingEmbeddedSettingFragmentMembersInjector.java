/*
 * Sets the presenter and the search item action field of a TaggingEmbeddedSettingFragment,
 * resolving both from the shared component at injection time.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.fragments.TaggingEmbeddedSettingFragment;

import dagger.android.AndroidInjector;

final class TaggingEmbeddedSettingFragmentMembersInjector implements AndroidInjector<TaggingEmbeddedSettingFragment>
{
    private final ApplicationComponentImpl component;

    TaggingEmbeddedSettingFragmentMembersInjector(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public void inject(final TaggingEmbeddedSettingFragment taggingEmbeddedSettingFragment) {
        taggingEmbeddedSettingFragment.presenter = component.taggingPresenterProvider.get();
        // searchItemActionProvider receives a resolved value from get(), not a provider.
        taggingEmbeddedSettingFragment.searchItemActionProvider = component.searchFileActionsProvider.get();
    }
}
