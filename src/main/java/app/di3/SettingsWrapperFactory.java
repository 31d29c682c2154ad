/*
 * Dagger factory that creates a FeatureManagerCheck holding a deferred FeatureChecker lookup. The
 * checker is fetched from the provider only when FeatureManagerCheck calls the supplied reference,
 * not when get() runs.
 */
package app.di3;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsWrapperFactory implements Factory {
  private final Provider<FeatureChecker> provider;

  public SettingsWrapperFactory(Provider<FeatureChecker> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Provider<FeatureChecker> featureCheckerProvider = provider;
    return new FeatureManagerCheck(featureCheckerProvider::get);
  }
}
