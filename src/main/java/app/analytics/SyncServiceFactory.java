/*
 * Supplies AnalyticsTagger instances for injection. The factory holds five providers, and each
 * get() takes one value from every provider and passes them to the AnalyticsTagger constructor.
 */
package app.analytics;

import android.content.Context;

import com.minonia.android.util.Logger;

import app.analytics5.ErrorReportBuilder;
import app.stories.factories.EventStore;
import app.stories.factories.SipEventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<AnalyticsTagger> {
  private final Provider<Logger> utilsProvider;

  private final Provider<ErrorReportBuilder> configProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SipEventReporter> storageProvider;

  private final Provider<EventStore> settingsProvider;

  public SyncServiceFactory(final Provider<Logger> utilsProvider,
      final Provider<ErrorReportBuilder> configProvider,
      final Provider<Context> contextProvider,
      final Provider<SipEventReporter> storageProvider,
      final Provider<EventStore> settingsProvider) {
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AnalyticsTagger get() {
    // Each call resolves all five providers again and builds a new AnalyticsTagger, so any sharing
    // of dependencies comes from the providers' own scoping. The argument order here has to match
    // the order of the constructor's parameters.
    return new AnalyticsTagger(utilsProvider.get(), configProvider.get(), contextProvider.get(), storageProvider.get(), settingsProvider.get());
  }
}
