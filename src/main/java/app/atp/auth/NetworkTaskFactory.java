package app.atp.auth;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.util.Logger;

import app.feature3.FeatureListener;
import clock.TextComparator;
import n50.d_2;
import q50.a_2;

public final class NetworkTaskFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  private final a_2<TextComparator> textComparatorProvider;

  private final a_2<FeatureListener> featureListenerProvider;

  private final a_2<NetworkManager> networkManagerProvider;

  public NetworkTaskFactory(a_2<Logger> loggerProvider,
      a_2<TextComparator> textComparatorProvider,
      a_2<FeatureListener> featureListenerProvider,
      a_2<NetworkManager> networkManagerProvider) {
    this.loggerProvider = loggerProvider;
    this.textComparatorProvider = textComparatorProvider;
    this.featureListenerProvider = featureListenerProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new AtpAuthHandler from freshly fetched dependencies. The arguments go in
    // the order logger, comparator, feature listener, network manager.
    return new AtpAuthHandler(loggerProvider.get(), textComparatorProvider.get(), featureListenerProvider.get(), networkManagerProvider.get());
  }
}
