/*
 * Provider that returns a new SearchQueryFragmentFactory, built from the component's
 * componentHolder, each time get is called.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class SearchQueryFragmentFactoryProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    SearchQueryFragmentFactoryProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new SearchQueryFragmentFactory(component.componentHolder);
    }
}
