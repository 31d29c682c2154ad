/*
 * Completion listener for a remote display stop task: it passes a success or failure message to
 * the service's access$2200. On failure it also reports status 2202 to the callbacks held in zzby,
 * if that reference is not null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzad implements OnCompleteListener<Void> {
  private final CastRemoteDisplayLocalService zzco;

  @Override
  public final void onComplete(Task<Void> task) {
    if (!task.isSuccessful()) {
      CastRemoteDisplayLocalService.access$2200(this.zzco, "Unable to stop the remote display, result unsuccessful");
      if (this.zzco.zzby.get() != null) {
        ((CastRemoteDisplayLocalService.Callbacks) this.zzco.zzby.get()).onRemoteDisplaySessionError(new Status(2202));
      }
    } else {
      CastRemoteDisplayLocalService.access$2200(this.zzco, "remote display stopped");
    }
    // Runs after either outcome, passing null to access$2100.
    CastRemoteDisplayLocalService.access$2100(this.zzco, null);
  }

  zzad(CastRemoteDisplayLocalService service) {
    this.zzco = service;
  }
}
