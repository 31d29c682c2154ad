/*
 * Dagger factory that builds a SelteVex from an IntentFactory and a Logger, passed in that order.
 */
package app.cleanup;

import com.minonia.android.seltevex.SelteVex;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;

import app.producers.IntentFactory;

import javax.inject.Provider;

/**
 * Each get() returns a new SelteVex built from freshly resolved providers.
 */
public final class SelteVexFactory implements Factory {

  /**
   * Supplies the IntentFactory, which becomes the first SelteVex constructor argument.
   */
  private final Provider<IntentFactory> contentApiProvider;

  private final Provider<Logger> loggerProvider;

  public SelteVexFactory(Provider<IntentFactory> contentApiProvider,
      Provider<Logger> loggerProvider) {
    this.contentApiProvider = contentApiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new SelteVex(contentApiProvider.get(), loggerProvider.get());
  }
}
