/*
 * Dagger factory that builds a new QueueProgressStorage on each get(), from the injected Context
 * and Logger.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import android.content.Context;
import com.minonia.android.util.Logger;

public final class QueueProgressStorageFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> loggerProvider;

  public QueueProgressStorageFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Logger> loggerProvider) {
    this.contextProvider = contextProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public Object get() {
    // Each instance gets its own ProgressDatabaseHelper, and its synchronized methods serialize
    // calls only on that single instance.
    return new QueueProgressStorage(contextProvider.get(), loggerProvider.get());
  }
}
