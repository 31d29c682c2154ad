package com.minonia.android.ui.application;

import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment;

import dagger.android.AndroidInjector;

/**
 * Fills a ServerFlashbacksFragment: the stories grid's members through StoriesGridFragmentInjector,
 * then its story action provider.
 */
final class ServerFlashbacksFragmentInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;
    private final StoriesGridFragmentInjector storiesGridFragmentInjector;

    ServerFlashbacksFragmentInjector(ApplicationComponentImpl component) {
        this.component = component;
        this.storiesGridFragmentInjector = new StoriesGridFragmentInjector(component);
    }

    @Override
    public final void inject(Object paramT) {
        ServerFlashbacksFragment instance = (ServerFlashbacksFragment) paramT;
        storiesGridFragmentInjector.inject(instance);
        instance.storyActionProviderFactory = component.storiesManagerProviderBinding.get();
    }
}
