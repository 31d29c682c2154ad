/*
 * Static setters that write a factory and logger directly into a BackupService's fields; onCreate
 * creates no adapter unless the factory was set first.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Logger;

import app.backup.sync.BackupSyncAdapterFactory;

public final class BackupServiceMembersInjector {
  public static void injectComponentFactory(BackupService instance,
      BackupSyncAdapterFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectLogger(BackupService instance, Logger logger) {
    instance.logger = logger;
  }
}
