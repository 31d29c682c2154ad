/*
 * Dagger factory that on each get() builds a new UiPreferencesAnalytics around the
 * AnalyticsService its provider supplies at that moment.
 */
package app.di2;

import app.analytics5.AnalyticsService;

public final class AuthenticatorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<AnalyticsService> tokenSourceProvider;

  public AuthenticatorFactory(javax.inject.Provider<AnalyticsService> tPr) {
    this.tokenSourceProvider = tPr;
  }

  @Override
  public Object get() {
    return new UiPreferencesAnalytics(tokenSourceProvider.get());
  }
}
