/*
 * Dagger factory for DefaultSmsAppHelper. The default SMS app checker is passed as a method
 * reference, so it is resolved each time the helper calls it. The preference store, label replacer
 * and analytics session manager are resolved once, when get() runs.
 */
package app.restore.scan;

import app.analytics5.AnalyticsSessionManager;
import app.permissions.DefaultSmsAppChecker;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.PreferenceStore;

public final class ScanResultFactory implements Factory {
  private final Provider<DefaultSmsAppChecker> stateProvider;

  private final Provider<PreferenceStore> statsProvider;

  private final Provider<AppLabelReplacer> prefsProvider;

  private final Provider<AnalyticsSessionManager> clockProvider;

  public ScanResultFactory(Provider<DefaultSmsAppChecker> stateProvider,
      Provider<PreferenceStore> statsProvider, Provider<AppLabelReplacer> prefsProvider,
      Provider<AnalyticsSessionManager> clockProvider) {
    this.stateProvider = stateProvider;
    this.statsProvider = statsProvider;
    this.prefsProvider = prefsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Object get() {
    return new DefaultSmsAppHelper(stateProvider::get, statsProvider.get(), prefsProvider.get(), clockProvider.get());
  }
}
