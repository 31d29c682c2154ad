/*
 * Creates RestoreRangeBuilder instances, combining the injected logger and RCS flags with scan
 * data supplied on each call. The constructor rejects null providers. create() resolves the logger
 * and flags and rejects null results, while the FeatureChecker provider is passed through
 * unresolved.
 */
package app.restore.scan;

import apiconfig.FeatureChecker;
import app.media.restore.MediaRestoreScanState;
import app.pairs.MessageCounts;
import app.pairs.UsageReport;
import app.rcs.state.RcsFeatureFlags;
import javax.inject.Provider;

public final class SearchTaskFactory {
  private final Provider<com.minonia.android.util.Logger> utilProvider;

  private final Provider<RcsFeatureFlags> rateProvider;

  private final Provider<FeatureChecker> flagsProvider;

  public SearchTaskFactory(Provider<com.minonia.android.util.Logger> utilProvider,
      Provider<RcsFeatureFlags> rateProvider, Provider<FeatureChecker> flagsProvider) {
    this.utilProvider = checkNotNull(utilProvider, 1);
    this.rateProvider = checkNotNull(rateProvider, 2);
    this.flagsProvider = checkNotNull(flagsProvider, 3);
  }

  public RestoreRangeBuilder create(MessageCounts metrics,
      UsageReport statistics,
      MediaRestoreScanState state) {
    // The counts, report and scan state are not checked and may reach the builder as null.
    return new RestoreRangeBuilder(checkNotNull(utilProvider.get(), 1), checkNotNull(rateProvider.get(), 2),
    flagsProvider, metrics, statistics, state);
  }

  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + index);
    }
    return instance;
  }
}
