/*
 * A Dagger factory that builds a HowToBackUpDeepLinkHandler on each get() call. It pulls an
 * IntentFactory, a Context and a DeepLinkRouter from the three providers stored at construction
 * and passes them in that order.
 */
package app.di.gallery;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;
import app.producers.IntentFactory;

import dagger.internal.Factory;

public final class HowToBackUpDeepLinkHandler_Factory implements Factory {
  private final javax.inject.Provider<IntentFactory> sourceProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<DeepLinkRouter> helperProvider;

  public HowToBackUpDeepLinkHandler_Factory(javax.inject.Provider<IntentFactory> sourceProvider,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DeepLinkRouter> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public final Object get() {
    // Every call asks each provider again and returns a new handler, so any sharing of
    // dependencies comes from the providers themselves.
    return new HowToBackUpDeepLinkHandler(sourceProvider.get(), contextProvider.get(), helperProvider.get());
  }
}
