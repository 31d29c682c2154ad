/*
 * Builds a new AtpTokenRefresher on each get() call. The logger, auth handler and text comparator
 * are resolved from their providers at that moment, while the token refresh service is handed over
 * still wrapped in its Provider.
 */
package app.atp.auth;

import com.minonia.android.util.Logger;

import app.auth6.TokenRefreshService;
import clock.TextComparator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkDependencyFactory implements Factory {
  private final Provider<TokenRefreshService> tokenRefreshServiceProvider;

  private final Provider<AtpAuthHandler> authHandlerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<TextComparator> textComparatorProvider;

  public NetworkDependencyFactory(
      Provider<TokenRefreshService> tokenRefreshServiceProvider,
      Provider<AtpAuthHandler> authHandlerProvider, Provider<Logger> loggerProvider,
      Provider<TextComparator> textComparatorProvider) {
    this.tokenRefreshServiceProvider = tokenRefreshServiceProvider;
    this.authHandlerProvider = authHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.textComparatorProvider = textComparatorProvider;
  }

  @Override
  public Object get() {
    // Only the refresh service goes in unresolved. The other three providers are each read once
    // per call, so two calls can receive different instances if their providers return new ones.
    return new AtpTokenRefresher(tokenRefreshServiceProvider, authHandlerProvider.get(), loggerProvider.get(), textComparatorProvider.get());
  }
}
