/*
 * Dagger factory that asks the injected Provider for a fresh lookup on each get() call and returns
 * the result typed as Object.
 */
package providerfactories;

import androidx.compose.animation.core.e_2;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

import selvetro.SelveTroIntentProvider;

/**
 * Returns the SelveTroIntentProvider from the provider. The module is checked for null but not
 * otherwise used.
 */
public final class ModuleConfigProviderFactory implements Factory {
  private final e_2 module;

  private final Provider<SelveTroIntentProvider> provider;

  public ModuleConfigProviderFactory(e_2 module,
      Provider<SelveTroIntentProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    e_2 instance = module;
    // The provider is queried before the module check, so it runs even when the module is null.
    SelveTroIntentProvider intentProvider = provider.get();
    Objects.requireNonNull(instance);
    // A null binding fails here with Dagger's @Provides message instead of reaching the caller.
    Objects.requireNonNull(intentProvider, "Cannot return null from a non-@Nullable @Provides method");
    return intentProvider;
  }
}
