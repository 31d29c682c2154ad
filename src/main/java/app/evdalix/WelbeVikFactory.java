/*
 * AutoFactory-style factory that builds WelbeVik objects. It checks its two providers for null at
 * construction, then on every create checks the given intent and both provider results.
 */
package app.evdalix;

import android.content.Intent;
import android.content.res.Resources;
import app.nameditem.ValidatorFactory;
import javax.inject.Provider;

/**
 * Factory for WelbeVik: the resources and the validator factory come from providers, the intent
 * from each create call.
 */
public final class WelbeVikFactory {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ValidatorFactory> factoryProvider;

  public WelbeVikFactory(Provider<Resources> resourcesProvider,
      Provider<ValidatorFactory> factoryProvider) {
    this.resourcesProvider = checkNotNull(resourcesProvider, 1);
    this.factoryProvider = checkNotNull(factoryProvider, 2);
  }

  private static <T> T checkNotNull(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }

  /**
   * The index in an error message is the argument's position in the current call. In create the
   * intent is 1, the resources 2 and the validator factory 3, while the constructor uses 1 and 2
   * for the providers.
   */
  public WelbeVik create(Intent intent) {
    return new WelbeVik(
        checkNotNull(intent, 1),
        checkNotNull(resourcesProvider.get(), 2),
        checkNotNull(factoryProvider.get(), 3));
  }
}
