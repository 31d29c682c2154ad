/*
 * Dagger factory for a provides-method returning AuthSessionConfig, which get() forwards unchanged
 * from the injected provider.
 */
package biometric;

import androidx.biometric.h;

import auth2.AuthSessionConfig;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidesAuthSessionConfigFactory implements Factory {
  private final h manager;

  private final Provider<AuthSessionConfig> provider;

  public ProvidesAuthSessionConfigFactory(h manager, Provider<AuthSessionConfig> provider) {
    this.manager = manager;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AuthSessionConfig authSessionConfig = provider.get();
    // The manager is checked only after the config has been fetched. Either null value throws
    // NullPointerException, and a null config throws with the fixed message.
    Objects.requireNonNull(manager);
    Objects.requireNonNull(
        authSessionConfig, "Cannot return null from a non-@Nullable @Provides method");
    return authSessionConfig;
  }
}
