package com.minonia.mobilecomponents.android.common.ux.localization;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationFacade;

import n50.d_2;

import q50.a_2;

/**
 * Implements raw d_2, so get returns Object and callers must cast.
 */
public final class LocalizationManager_Factory implements d_2 {

  private final a_2<Logger> utilsProvider;

  private final a_2<ConfigurationFacade> managerProvider;

  private final a_2<String> stringProvider;

  public LocalizationManager_Factory(
      a_2<Logger> utilsProvider,
      a_2<ConfigurationFacade> managerProvider,
      a_2<String> stringProvider) {
    this.utilsProvider = utilsProvider;
    this.managerProvider = managerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public final Object get() {
    // Logger and ConfigurationFacade are resolved on every call. The String provider itself is
    // passed unresolved, leaving its resolution to LocalizationManager.
    return new LocalizationManager(
        utilsProvider.get(), managerProvider.get(), stringProvider);
  }
}
