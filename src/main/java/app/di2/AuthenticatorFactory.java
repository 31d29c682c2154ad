package app.di2;

import app.analytics5.AnalyticsService;

/**
 * Each get() call builds a new UiPreferencesAnalytics from the provider's current value.
 */
public final class AuthenticatorFactory implements n50.d_2 {
  private final q50.a_2<AnalyticsService> tokenSourceProvider;

  public AuthenticatorFactory(q50.a_2<AnalyticsService> tPr) {
    this.tokenSourceProvider = tPr;
  }

  @Override
  public Object get() {
    return new UiPreferencesAnalytics(tokenSourceProvider.get());
  }
}
