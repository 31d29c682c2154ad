/*
 * On each get call, builds a new ColorOptionTextToolPanel from the component's componentHolder.
 * This provider stores no instance and reuses none.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class ColorOptionTextToolPanelProvider implements Provider<Object>
{
    final ApplicationComponentImpl component;

    ColorOptionTextToolPanelProvider(ApplicationComponentImpl applicationcomponentimpl) 
    {
        component = applicationcomponentimpl;
    }

    @Override
    public final Object get()
    {
        return new ColorOptionTextToolPanel(component.componentHolder);
    }
}
