/*
 * Supplies XmlBodyArguments to Dagger by combining a DvConfigurable and an OkHttpInstantiator.
 * Both are taken from providers at the moment get is called, not when the factory is built. The
 * static create packages the two providers, and newInstance is the direct path for callers that
 * already hold both values.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.xml;

import com.minonia.mobilecomponents.android.ixvavio.helpers.OkHttpInstantiator;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XmlBodyArguments_Factory implements Factory<XmlBodyArguments> {
  private final Provider<DvConfigurable> configurationProvider;

  private final Provider<OkHttpInstantiator> okHttpInstantiatorProvider;

  public XmlBodyArguments_Factory(Provider<DvConfigurable> configurationProvider,
      Provider<OkHttpInstantiator> okHttpInstantiatorProvider) {
    this.configurationProvider = configurationProvider;
    this.okHttpInstantiatorProvider = okHttpInstantiatorProvider;
  }

  @Override
  public XmlBodyArguments get() {
    // Each call asks both providers afresh, so whatever configurationProvider returns at that
    // moment is what the next XmlBodyArguments receives.
    return newInstance(configurationProvider.get(), okHttpInstantiatorProvider.get());
  }

  public static XmlBodyArguments_Factory create(
      Provider<DvConfigurable> configurationProvider,
      Provider<OkHttpInstantiator> okHttpInstantiatorProvider) {
    return new XmlBodyArguments_Factory(configurationProvider, okHttpInstantiatorProvider);
  }

  public static XmlBodyArguments newInstance(DvConfigurable configuration,
      OkHttpInstantiator okHttpInstantiator) {
    return new XmlBodyArguments(configuration, okHttpInstantiator);
  }
}
