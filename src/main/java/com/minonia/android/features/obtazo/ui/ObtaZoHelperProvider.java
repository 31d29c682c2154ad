/*
 * Dagger factory that makes a new ErrorDialogHelper on each get() from a Logger, a UiUtils and an
 * ObtaZoAnalyticsReporter resolved at call time.
 */
package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter;
import com.minonia.android.util.Logger;

public final class ObtaZoHelperProvider implements dagger.internal.Factory<ErrorDialogHelper> {

  private final javax.inject.Provider<Logger> loggerProvider;
  private final javax.inject.Provider<UiUtils> uiUtilProvider;
  /**
   * Named pickerHelperProvider but yields ObtaZoAnalyticsReporter, which becomes the helper's
   * third constructor argument.
   */
  private final javax.inject.Provider<ObtaZoAnalyticsReporter> pickerHelperProvider;

  public ObtaZoHelperProvider(
      javax.inject.Provider<Logger> loggerProvider,
      javax.inject.Provider<UiUtils> uiUtilProvider,
      javax.inject.Provider<ObtaZoAnalyticsReporter> pickerHelperProvider) {

    this.loggerProvider = loggerProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.pickerHelperProvider = pickerHelperProvider;
  }

  @Override
  public final ErrorDialogHelper get() {
    // Providers are read in constructor order, and a null value from any of them is passed on
    // unchecked.
    return new ErrorDialogHelper(loggerProvider.get(), uiUtilProvider.get(), pickerHelperProvider.get());
  }
}
