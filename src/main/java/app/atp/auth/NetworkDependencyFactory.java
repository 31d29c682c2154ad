package app.atp.auth;

import com.minonia.android.util.Logger;

import app.auth6.TokenRefreshService;
import clock.TextComparator;
import n50.d_2;
import q50.a_2;

public final class NetworkDependencyFactory implements d_2 {
  private final a_2<TokenRefreshService> tokenRefreshServiceProvider;

  private final a_2<AtpAuthHandler> authHandlerProvider;

  private final a_2<Logger> loggerProvider;

  private final a_2<TextComparator> textComparatorProvider;

  public NetworkDependencyFactory(
      a_2<TokenRefreshService> tokenRefreshServiceProvider,
      a_2<AtpAuthHandler> authHandlerProvider, a_2<Logger> loggerProvider,
      a_2<TextComparator> textComparatorProvider) {
    this.tokenRefreshServiceProvider = tokenRefreshServiceProvider;
    this.authHandlerProvider = authHandlerProvider;
    this.loggerProvider = loggerProvider;
    this.textComparatorProvider = textComparatorProvider;
  }

  @Override
  public Object get() {
    // The token refresh service is passed as its provider, not its value, so TokenRefresher
    // decides when to resolve it. The other three dependencies are fetched now.
    return new TokenRefresher(tokenRefreshServiceProvider, authHandlerProvider.get(), loggerProvider.get(), textComparatorProvider.get());
  }
}
