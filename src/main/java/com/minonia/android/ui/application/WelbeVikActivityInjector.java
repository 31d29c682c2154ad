/*
 * Fills the fields of a WelbeVikActivity with one get call each on application-component
 * providers. The presenter is the exception: a new AlbumPickerPresenter is built for every inject
 * call instead of being taken from the component.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;

import app.evdalix.WelbeVikFactory;
import app.picker4.AlbumPickerPresenter;
import com.minonia.android.features.welbevik.view.WelbeVikActivity;
import dagger.android.AndroidInjector;
import app.producers.IntentFactory;

final class WelbeVikActivityInjector
    implements AndroidInjector {

  private final ApplicationComponentImpl component;

  WelbeVikActivityInjector(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    // Anything other than a WelbeVikActivity fails this cast with ClassCastException before any
    // field is set.
    WelbeVikActivity instance = (WelbeVikActivity) object;
    instance.logger = component.utilProvider.get();
    instance.analyticsService = component.analyticsServiceProvider.get();
    Resources resources = component.resourcesProvider.get();
    instance.intentFactory = component.analyticsHelperProvider.get();
    instance.androidClassesProvider =
        component.androidClassesProvider.get();
    instance.toastFactory = component.toastFactoryProvider.get();
    instance.zenvaRaLauncher =
        component.zenvaRaLauncherProvider.get();
    // WelbeVikFactory is given the resources and album data source providers themselves, so it can
    // read them when it runs rather than at injection time.
    instance.presenter = new AlbumPickerPresenter(
        new WelbeVikFactory(component.resourcesProvider, component.albumDataSourceProvider));
    instance.dialogFactory = component.dialogFactoryProvider.get();
  }
}
