package com.minonia.android.search.glue;

import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import navigation.ActivityWireframe;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * viewUtilProvider supplies an AppLabelReplacer despite its name.
 */
public final class SearchUiConfigFactory
    implements Factory {

  private final Provider<SncConfigManager> configManagerProvider;

  private final Provider<FeatureChecker> featureCheckerProvider;

  private final Provider<AppLabelReplacer> viewUtilProvider;

  private final Provider<ActivityWireframe> wireframeProvider;

  public SearchUiConfigFactory(
      final Provider<SncConfigManager> theConfigManagerProvider,
      final Provider<FeatureChecker> theFeatureCheckerProvider,
      final Provider<AppLabelReplacer> theViewUtilProvider,
      final Provider<ActivityWireframe> theWireframeProvider) {
    configManagerProvider = theConfigManagerProvider;
    featureCheckerProvider = theFeatureCheckerProvider;
    viewUtilProvider = theViewUtilProvider;
    wireframeProvider = theWireframeProvider;
  }

  /**
   * The config manager and AppLabelReplacer are resolved now. The FeatureChecker and
   * ActivityWireframe providers are passed unresolved, so they are looked up only when
   * SearchUiConfig calls them.
   */
  @Override
  public Object get() {
    return new SearchUiConfig(
        configManagerProvider.get(),
        featureCheckerProvider,
        viewUtilProvider.get(),
        wireframeProvider);
  }
}
