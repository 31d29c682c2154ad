/*
 * Dagger factory for a provides-method returning AuthSdkInitializer, passed through from the
 * provider without change.
 */
package biometric;

import androidx.biometric.h;

import app.auth.AuthSdkInitializer;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidesAuthSdkInitializerFactory implements Factory {
  private final h manager;

  private final Provider<AuthSdkInitializer> provider;

  public ProvidesAuthSdkInitializerFactory(h manager, Provider<AuthSdkInitializer> provider) {
    this.manager = manager;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AuthSdkInitializer authSdkInitializer = this.provider.get();
    // The provider call above happens first. A null manager, or a null initializer, then throws
    // NullPointerException; the second case carries the fixed message.
    Objects.requireNonNull(manager);
    Objects.requireNonNull(
        authSdkInitializer, "Cannot return null from a non-@Nullable @Provides method");
    return authSdkInitializer;
  }
}
