/*
 * Runnable that defers a single call: run passes the service and notification settings captured at
 * construction to CastRemoteDisplayLocalService.access$2700.
 */
package com.google.android.gms.cast;

final class zzac implements Runnable {
  private final CastRemoteDisplayLocalService.NotificationSettings zzcs;
  private final CastRemoteDisplayLocalService zzco;

  zzac(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings notificationSettings) {
    this.zzco = service;
    this.zzcs = notificationSettings;
  }

  @Override
  public final void run() {
    CastRemoteDisplayLocalService.access$2700(this.zzco, this.zzcs);
  }
}
