/*
 * Creates the injector for a CloudInterfaceFujiService, bound to the application component held
 * here.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.printservice.sdk.fuji.CloudInterfaceFujiService;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class CloudInterfaceFujiServiceInjectorFactory
    implements AndroidInjector.Factory<CloudInterfaceFujiService> {

  private final ApplicationComponent component;

  CloudInterfaceFujiServiceInjectorFactory(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector<CloudInterfaceFujiService> create(CloudInterfaceFujiService service) {
    // A null service throws NullPointerException. Otherwise the service is not passed on, since
    // the returned injector is built from the component alone.
    Objects.requireNonNull(service);
    return new CloudInterfaceFujiServiceInjector(component);
  }
}
