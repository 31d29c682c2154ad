/*
 * Gives a PwaView its logger and a PwaPresenter assembled here by hand from an
 * ApplicationComponentImpl.
 */
package com.minonia.android.ui.application;

import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaPresenter;
import com.minonia.mobilecomponents.android.pwalauncher.ui.PwaView;

import dagger.android.AndroidInjector;
import pwa.bridge.PwaSettings;

final class PwaViewMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    PwaViewMembersInjector(ApplicationComponentImpl applicationComponent) {
        component = applicationComponent;
    }

    @Override
    public final void inject(Object obj)
    {
        PwaView pwaview = (PwaView)obj;
        pwaview.log = component.utilProvider.get();
        // The presenter receives resolved values, but PwaSettings receives the providers
        // themselves and resolves them inside. utilProvider is queried twice, once for the view's
        // log and once for the presenter.
        pwaview.pwaPresenter = new PwaPresenter(component.utilProvider.get(), component.gsonProvider.get(), new PwaSettings(component.utilProvider, component.gsonProvider, component.pwaConfigProvider), component.pwaModelProvider.get());
    }
}
