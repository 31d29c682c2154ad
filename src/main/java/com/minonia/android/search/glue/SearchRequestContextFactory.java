/*
 * Builds a new SearchRequestContext for each get() call from the current AuthSession and
 * AuthHeaderBuilder.
 */
package com.minonia.android.search.glue;

import auth2.AuthSession;
import app.http2.AuthHeaderBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchRequestContextFactory
    implements Factory {

  private final Provider<AuthSession> authSessionProvider;

  private final Provider<AuthHeaderBuilder> authHeaderBuilderProvider;

  public SearchRequestContextFactory(
      final Provider<AuthSession> theAuthSessionProvider,
      final Provider<AuthHeaderBuilder> theAuthHeaderBuilderProvider) {
    authSessionProvider = theAuthSessionProvider;
    authHeaderBuilderProvider = theAuthHeaderBuilderProvider;
  }

  @Override
  public Object get() {
    // Both values are resolved now, session first, and passed as instances, so the context keeps
    // whatever those providers returned at build time.
    return new SearchRequestContext(
        authSessionProvider.get(),
        authHeaderBuilderProvider.get());
  }
}
