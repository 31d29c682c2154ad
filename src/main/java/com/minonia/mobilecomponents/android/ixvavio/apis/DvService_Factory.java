package com.minonia.mobilecomponents.android.ixvavio.apis;

import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import n50.d_2;

import q50.a_2;

public final class DvService_Factory implements d_2<DvService> {
  private final a_2<IxvaVio> ixvaVioProvider;

  private final a_2<DvConfigurable> dvConfigurableProvider;

  public DvService_Factory(
      a_2<IxvaVio> ixvaVioProvider, a_2<DvConfigurable> dvConfigurableProvider) {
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
      a_2<IxvaVio> ixvaVioProvider, a_2<DvConfigurable> dvConfigurableProvider) {
    return new DvService_Factory(ixvaVioProvider, dvConfigurableProvider);
  }

  /**
   * The first argument stays a provider, so DvService decides when IxvaVio is obtained.
   */
  public static DvService newInstance(
      a_2<IxvaVio> ixvaVioProvider, DvConfigurable dvConfigurable) {
    return new DvService(ixvaVioProvider, dvConfigurable);
  }
}
