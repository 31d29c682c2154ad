/*
 * Binding callback that hands a remote display session request to CastRemoteDisplayLocalService
 * once the service is bound. The constructor captures the application id, device, options,
 * notification settings, context and callbacks, and onServiceConnected passes them, with this
 * connection, to the service. If no service instance is found or the service refuses, and also
 * when the service disconnects, it reports an error Status to the callbacks, clears the static
 * zzbx flag and unbinds itself through the stored context.
 */
package com.google.android.gms.cast;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;

final class zzaa implements ServiceConnection {
  private final String zzag;
  private final CastRemoteDisplayLocalService.Callbacks zzcu;
  private final CastDevice zzcq;
  private final Context zzct;
  private final CastRemoteDisplayLocalService.NotificationSettings zzcs;
  private final CastRemoteDisplayLocalService.Options zzcr;

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    // The binder must be a CastRemoteDisplayLocalService.zza; any other binder type throws
    // ClassCastException here.
    CastRemoteDisplayLocalService service = ((CastRemoteDisplayLocalService.zza) iBinder).this$0;
    // A true result means the service accepted the session, so the error path below is skipped.
    if (service != null && service.zza(this.zzag, this.zzcq, this.zzcr, this.zzcs, this.zzct, this, this.zzcu)) {
      return;
    }
    CastRemoteDisplayLocalService.zzy.e("Connected but unable to get the service instance");
    this.zzcu.onRemoteDisplaySessionError(new Status(2200));
    CastRemoteDisplayLocalService.zzbx.set(false);
    try {
      this.zzct.unbindService(this);
    } catch (IllegalArgumentException e) {
      CastRemoteDisplayLocalService.zzy.d("No need to unbind service, already unbound");
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    CastRemoteDisplayLocalService.zzy.d("onServiceDisconnected");
    this.zzcu.onRemoteDisplaySessionError(new Status(2201, "Service Disconnected"));
    CastRemoteDisplayLocalService.zzbx.set(false);
    try {
      this.zzct.unbindService(this);
    } catch (IllegalArgumentException e) {
      CastRemoteDisplayLocalService.zzy.d("No need to unbind service, already unbound");
    }
  }

  zzaa(String applicationId, CastDevice castDevice, CastRemoteDisplayLocalService.Options options, CastRemoteDisplayLocalService.NotificationSettings notificationSettings, Context context, CastRemoteDisplayLocalService.Callbacks callbacks) {
    this.zzag = applicationId;
    this.zzcq = castDevice;
    this.zzcr = options;
    this.zzcs = notificationSettings;
    this.zzct = context;
    this.zzcu = callbacks;
  }
}
