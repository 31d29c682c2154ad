/*
 * Dagger factory for a provides-method returning AuthSdkCallbackAdapter; get() takes the adapter
 * from the provider and hands it back unchanged.
 */
package biometric;

import androidx.biometric.h;

import app.auth.AuthSdkCallbackAdapter;

import java.util.Objects;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvidesAuthSdkCallbackAdapterFactory implements Factory {
  private final h manager;

  private final Provider<AuthSdkCallbackAdapter> provider;

  public ProvidesAuthSdkCallbackAdapterFactory(h manager, Provider<AuthSdkCallbackAdapter> provider) {
    this.manager = manager;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AuthSdkCallbackAdapter authSdkCallbackAdapter = provider.get();
    // The manager field is only null-checked. provider.get() has already run, so a null manager
    // still throws after the adapter is fetched, and a null adapter throws below with the fixed
    // message.
    Objects.requireNonNull(manager);
    Objects.requireNonNull(
        authSdkCallbackAdapter, "Cannot return null from a non-@Nullable @Provides method");
    return authSdkCallbackAdapter;
  }
}
