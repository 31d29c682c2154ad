/*
 * Builds a new AtpAuthHandler on each get() call. It resolves the logger, text comparator, feature
 * listener and network manager from their providers at that call, so nothing is looked up when the
 * factory is constructed.
 */
package app.atp.auth;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;

import app.feature3.FeatureListener;
import clock.TextComparator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkTaskFactory implements Factory {
  private final Provider<Logger> loggerProvider;

  private final Provider<TextComparator> textComparatorProvider;

  private final Provider<FeatureListener> featureListenerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  public NetworkTaskFactory(Provider<Logger> loggerProvider,
      Provider<TextComparator> textComparatorProvider,
      Provider<FeatureListener> featureListenerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.textComparatorProvider = textComparatorProvider;
    this.featureListenerProvider = featureListenerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here, so every call yields a distinct handler built from whatever the four
    // providers return at that moment.
    return new AtpAuthHandler(loggerProvider.get(), textComparatorProvider.get(), featureListenerProvider.get(), networkManagerProvider.get());
  }
}
