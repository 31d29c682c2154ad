package com.minonia.mobilecomponents.android.ixvavio.apis;

import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DvService_Factory implements Factory<DvService> {
  private final Provider<IxvaVio> ixvaVioProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  public DvService_Factory(
      Provider<IxvaVio> ixvaVioProvider, Provider<DvConfigurable> dvConfigurableProvider) {
    this.ixvaVioProvider = ixvaVioProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
  }

  /**
   * IxvaVio is handed over as its provider, unresolved. Only DvConfigurable is resolved here, once
   * per call.
   */
  @Override
  public DvService get() {
    return newInstance(ixvaVioProvider, dvConfigurableProvider.get());
  }

  public static DvService_Factory create(
      Provider<IxvaVio> ixvaVioProvider, Provider<DvConfigurable> dvConfigurableProvider) {
    return new DvService_Factory(ixvaVioProvider, dvConfigurableProvider);
  }

  /**
   * The first argument stays a provider, so DvService decides when IxvaVio is obtained.
   */
  public static DvService newInstance(
      Provider<IxvaVio> ixvaVioProvider, DvConfigurable dvConfigurable) {
    return new DvService(ixvaVioProvider::get, dvConfigurable);
  }
}
