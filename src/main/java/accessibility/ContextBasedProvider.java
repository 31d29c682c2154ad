/*
 * Builds an AccessibilityAnnouncer from an injected Context and Logger whenever get() is called.
 */
package accessibility;

import android.content.Context;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBasedProvider implements Factory {
  public ContextBasedProvider(Provider<Context> contextProvider, Provider<Logger> utilProvider) {
    this.contextProvider = contextProvider;
    this.utilProvider = utilProvider;
  }

  /**
   * Both providers are resolved again on every call and a new announcer is returned each time, so
   * nothing is cached here.
   */
  @Override
  public final AccessibilityAnnouncer get() {
    return new AccessibilityAnnouncer(contextProvider.get(), utilProvider.get());
  }

  private final Provider<Context> contextProvider;

  private final Provider<Logger> utilProvider;
}
