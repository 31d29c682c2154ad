package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import com.minonia.android.util.Logger;

/**
 * Each get() creates a new QueueProgressStorage, and with it a new ProgressDatabaseHelper for the
 * resolved context.
 */
public final class QueueProgressStorageFactory implements n50.d_2 {
  private final q50.a_2<Context> contextProvider;

  private final q50.a_2<Logger> loggerProvider;

  public QueueProgressStorageFactory(q50.a_2<Context> contextProvider,
      q50.a_2<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    return new QueueProgressStorage(contextProvider.get(), loggerProvider.get());
  }
}
