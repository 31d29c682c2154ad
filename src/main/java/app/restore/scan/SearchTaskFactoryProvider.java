/*
 * Dagger factory that wraps its three providers in a new SearchTaskFactory on each get(). It
 * stores them without checks; a null provider is rejected by the SearchTaskFactory constructor, so
 * that failure appears when get() is called.
 */
package app.restore.scan;

import apiconfig.FeatureChecker;
import app.rcs.state.RcsFeatureFlags;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchTaskFactoryProvider implements Factory {
  private final Provider<com.minonia.android.util.Logger> utilProvider;

  private final Provider<RcsFeatureFlags> rateProvider;

  private final Provider<FeatureChecker> flagsProvider;

  public SearchTaskFactoryProvider(Provider<com.minonia.android.util.Logger> utilProvider,
      Provider<RcsFeatureFlags> rateProvider, Provider<FeatureChecker> flagsProvider) {
    this.utilProvider = utilProvider;
    this.rateProvider = rateProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public Object get() {
    return new SearchTaskFactory(utilProvider, rateProvider, flagsProvider);
  }
}
