package app.di.gallery;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;
import app.producers.IntentFactory;

import n50.d_2;

/**
 * Builds a new HowToBackUpDeepLinkHandler on every get() call.
 */
public final class HowToBackUpDeepLinkHandler_Factory implements d_2 {
  private final q50.a_2<IntentFactory> sourceProvider;

  private final q50.a_2<Context> contextProvider;

  private final q50.a_2<DeepLinkRouter> helperProvider;

  public HowToBackUpDeepLinkHandler_Factory(q50.a_2<IntentFactory> sourceProvider,
      q50.a_2<Context> contextProvider, q50.a_2<DeepLinkRouter> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public final Object get() {
    // Each dependency is fetched from its provider at call time, not when the factory is built.
    return new HowToBackUpDeepLinkHandler(sourceProvider.get(), contextProvider.get(), helperProvider.get());
  }
}
