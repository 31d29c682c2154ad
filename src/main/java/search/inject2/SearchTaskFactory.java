package search.inject2;

import android.content.Context;

import com.minonia.android.search.api.provider.SearchProvider;

import app.producers.IntentFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchTaskFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<SearchProvider> searchProviderProvider;

  public SearchTaskFactory(Provider<Context> contextProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<SearchProvider> searchProviderProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.searchProviderProvider = searchProviderProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new TaggingSearchIntentFactory. All three providers are read here rather
    // than in the constructor, so lookup waits until an instance is requested.
    return new TaggingSearchIntentFactory(contextProvider.get(), intentFactoryProvider.get(), searchProviderProvider.get());
  }
}
