/*
 * Dagger factory that builds a new UiPreferencesUriHandler on each get, passing the IntentFactory,
 * the Context and the DeepLinkRouter from their providers, in that order.
 */
package app.service;

import android.content.Context;

import app.deeplink3.DeepLinkRouter;

import dagger.internal.Factory;

import app.producers.IntentFactory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {

  private final Provider<IntentFactory> apiProvider;
  private final Provider<Context> contextProvider;
  /**
   * Supplies a DeepLinkRouter, not a logger; it becomes the handler's third argument.
   */
  private final Provider<DeepLinkRouter> loggerProvider;

  public ServiceFactory(Provider<IntentFactory> apiProvider,
    Provider<Context> contextProvider,
    Provider<DeepLinkRouter> loggerProvider) {

    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new UiPreferencesUriHandler(apiProvider.get(),contextProvider.get(),loggerProvider.get());
  }
}
