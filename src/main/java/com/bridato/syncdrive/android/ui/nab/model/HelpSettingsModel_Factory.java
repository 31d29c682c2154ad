/*
 * Dagger factory for HelpSettingsModel that holds providers for the navigation menu tracker,
 * bundle factory, JSON store and NabUtil. Each get call resolves all four providers at that moment
 * and builds a new model, so the model receives concrete values rather than providers. create
 * wraps the providers in a new factory, and newInstance builds the model from values already in
 * hand. The argument order must match HelpSettingsModel's constructor.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import app.feature.BundleFactory;

import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import app.session.NavigationMenuTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpSettingsModel_Factory implements Factory<HelpSettingsModel> {
  private final Provider<NavigationMenuTracker> analyticsNavigationMenuProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  private final Provider<JsonStore> jsonStoreProvider;

  private final Provider<NabUtil> nabUtilProvider;

  public HelpSettingsModel_Factory(Provider<NavigationMenuTracker> analyticsNavigationMenuProvider,
      Provider<BundleFactory> bundleFactoryProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<NabUtil> nabUtilProvider) {
    // Providers are stored without null checks, so a null provider fails only when get runs.
    this.analyticsNavigationMenuProvider = analyticsNavigationMenuProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
    this.jsonStoreProvider = jsonStoreProvider;
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public HelpSettingsModel get() {
    return newInstance(analyticsNavigationMenuProvider.get(), bundleFactoryProvider.get(), jsonStoreProvider.get(), nabUtilProvider.get());
  }

  public static HelpSettingsModel_Factory create(
      Provider<NavigationMenuTracker> analyticsNavigationMenuProvider,
      Provider<BundleFactory> bundleFactoryProvider, Provider<JsonStore> jsonStoreProvider,
      Provider<NabUtil> nabUtilProvider) {
    return new HelpSettingsModel_Factory(analyticsNavigationMenuProvider, bundleFactoryProvider, jsonStoreProvider, nabUtilProvider);
  }

  public static HelpSettingsModel newInstance(NavigationMenuTracker analyticsNavigationMenuTracker,
      BundleFactory bundleFactory, JsonStore jsonStore, NabUtil nabUtil) {
    return new HelpSettingsModel(analyticsNavigationMenuTracker, bundleFactory, jsonStore, nabUtil);
  }
}
