/*
 * Builds a new HowToBackUpSettingHelper on every get call, resolving the Context from its provider
 * at that moment rather than at construction.
 */
package app.context.factories;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  public ContextProviderFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new HowToBackUpSettingHelper(contextProvider.get());
  }
}
