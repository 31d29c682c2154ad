/*
 * Dagger factory that builds a new LocalizationManager on each get call. The Logger and
 * ConfigurationFacade providers are resolved at that moment, while the String provider is passed
 * through unresolved, so LocalizationManager decides when that string is read.
 */
package com.minonia.mobilecomponents.android.common.ux.localization;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements raw Factory, so get returns Object and callers must cast.
 */
public final class LocalizationManager_Factory implements Factory {

  private final Provider<Logger> utilsProvider;

  private final Provider<ConfigurationFacade> managerProvider;

  private final Provider<String> stringProvider;

  public LocalizationManager_Factory(
      Provider<Logger> utilsProvider,
      Provider<ConfigurationFacade> managerProvider,
      Provider<String> stringProvider) {
    this.utilsProvider = utilsProvider;
    this.managerProvider = managerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public final Object get() {
    return new LocalizationManager(
        utilsProvider.get(), managerProvider.get(), stringProvider);
  }
}
