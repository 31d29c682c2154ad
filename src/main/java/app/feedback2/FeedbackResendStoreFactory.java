/*
 * Dagger factory whose get builds a new FeedbackResendStore around the RatingConfigManager from
 * its provider, using the package-private constructor.
 */
package app.feedback2;

import com.minonia.android.features.appfeedback.config.RatingConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackResendStoreFactory implements Factory {

  private final Provider<RatingConfigManager> configProvider;

  public FeedbackResendStoreFactory(Provider<RatingConfigManager> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    return new FeedbackResendStore(configProvider.get());
  }
}
