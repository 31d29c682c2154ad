package search.inject2;

import android.content.Context;

import com.minonia.android.search.api.provider.SearchProvider;

import app.producers.IntentFactory;
import n50.d_2;
import q50.a_2;

public final class SearchTaskFactory implements d_2 {
  private final a_2<Context> contextProvider;

  private final a_2<IntentFactory> intentFactoryProvider;

  private final a_2<SearchProvider> searchProviderProvider;

  public SearchTaskFactory(a_2<Context> contextProvider,
      a_2<IntentFactory> intentFactoryProvider,
      a_2<SearchProvider> searchProviderProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.searchProviderProvider = searchProviderProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new SearchFileCountProcessor. All three providers are read here rather
    // than in the constructor, so lookup waits until an instance is requested.
    return new SearchFileCountProcessor(contextProvider.get(), intentFactoryProvider.get(), searchProviderProvider.get());
  }
}
