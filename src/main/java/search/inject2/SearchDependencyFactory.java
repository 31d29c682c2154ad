package search.inject2;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.analytics5.AnalyticsService;
import app.tagging.TaggingSearchProvider;
import n50.d_2;
import q50.a_2;

public final class SearchDependencyFactory implements d_2 {
  private final a_2<Logger> loggerProvider;

  private final a_2<AnalyticsService> analyticsServiceProvider;

  private final a_2<TaggingSearchProvider> taggingProvider;

  private final a_2<Context> contextProvider;

  /**
   * The constructor only stores the providers, so nothing is resolved until get() runs.
   */
  public SearchDependencyFactory(a_2<Logger> loggerProvider,
      a_2<AnalyticsService> analyticsServiceProvider,
      a_2<TaggingSearchProvider> taggingProvider, a_2<Context> contextProvider) {
    this.loggerProvider = loggerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.taggingProvider = taggingProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each call builds a new EnoughPeopleChecker. The arguments go in the order logger, analytics,
    // tagging, context.
    return new EnoughPeopleChecker(loggerProvider.get(), analyticsServiceProvider.get(),
        taggingProvider.get(), contextProvider.get());
  }
}
