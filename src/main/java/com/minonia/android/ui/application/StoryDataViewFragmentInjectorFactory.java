/*
 * Builds the injector for a StoryDataViewFragment. After validating the argument, create returns a
 * new StoryDataViewFragmentInjector made from the component alone.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.stories.views.StoryDataViewFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class StoryDataViewFragmentInjectorFactory implements AndroidInjector.Factory{
    private final ApplicationComponentImpl component;

    StoryDataViewFragmentInjectorFactory(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final AndroidInjector create(Object obj)
    {
        // Wrong types throw ClassCastException here, and null is left for requireNonNull to
        // reject.
        obj = (StoryDataViewFragment)obj;
        Objects.requireNonNull(obj);
        return new StoryDataViewFragmentInjector(component);
    }
}
