/*
 * Creates a SearchUiConfig per get() call, mixing resolved values with deferred providers. The
 * config manager and the app label replacer are fetched immediately. The feature checker and
 * activity wireframe providers are passed through unresolved, for SearchUiConfig to call when it
 * needs them.
 */
package com.minonia.android.search.glue;

import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import navigation.ActivityWireframe;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchUiConfigFactory
    implements Factory {

  private final Provider<SncConfigManager> configManagerProvider;

  private final Provider<FeatureChecker> featureCheckerProvider;

  private final Provider<AppLabelReplacer> appLabelReplacerProvider;

  private final Provider<ActivityWireframe> wireframeProvider;

  public SearchUiConfigFactory(
      final Provider<SncConfigManager> theConfigManagerProvider,
      final Provider<FeatureChecker> theFeatureCheckerProvider,
      final Provider<AppLabelReplacer> theAppLabelReplacerProvider,
      final Provider<ActivityWireframe> theWireframeProvider) {
    configManagerProvider = theConfigManagerProvider;
    featureCheckerProvider = theFeatureCheckerProvider;
    appLabelReplacerProvider = theAppLabelReplacerProvider;
    wireframeProvider = theWireframeProvider;
  }

  @Override
  public Object get() {
    // Arguments alternate instance, provider, instance, provider. They follow the constructor's
    // parameter order and must stay aligned with it.
    return new SearchUiConfig(
        configManagerProvider.get(),
        featureCheckerProvider,
        appLabelReplacerProvider.get(),
        wireframeProvider);
  }
}
