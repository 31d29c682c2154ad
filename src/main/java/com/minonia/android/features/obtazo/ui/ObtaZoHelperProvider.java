package com.minonia.android.features.obtazo.ui;

import com.bridato.syncdrive.android.ui.util.UiUtils;
import com.minonia.android.features.obtazo.ObtaZoAnalyticsReporter;
import com.minonia.android.util.Logger;

/**
 * Each get() builds a new ErrorDialogHelper from the logger, UiUtils and analytics reporter,
 * passed in that order and resolved at that moment.
 */
public final class ObtaZoHelperProvider implements n50.d_2<ErrorDialogHelper> {

  private final q50.a_2<Logger> loggerProvider;
  private final q50.a_2<UiUtils> uiUtilProvider;
  private final q50.a_2<ObtaZoAnalyticsReporter> pickerHelperProvider;

  public ObtaZoHelperProvider(
      q50.a_2<Logger> loggerProvider,
      q50.a_2<UiUtils> uiUtilProvider,
      q50.a_2<ObtaZoAnalyticsReporter> pickerHelperProvider) {

    this.loggerProvider = loggerProvider;
    this.uiUtilProvider = uiUtilProvider;
    this.pickerHelperProvider = pickerHelperProvider;
  }

  @Override
  public final ErrorDialogHelper get() {
    return new ErrorDialogHelper(loggerProvider.get(), uiUtilProvider.get(), pickerHelperProvider.get());
  }
}
