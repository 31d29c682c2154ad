/*
 * Cancels a running backup in the background at the user's request. It first records in the shared
 * SyncState that the user cancelled, then asks the backup service to stop.
 */
package com.bridato.syncdrive.android.model.util;

import app.concurrency.DispatcherProvider;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

public final class BackUpServiceTask extends BackgroundTask<Boolean> {

    private final SyncState syncStateController;
    private final DigitalVaultBackUpService backUpService;

    public BackUpServiceTask(DigitalVaultBackUpService _backUpService,
                             SyncState syncStateController,
                             DispatcherProvider dispatcher) {
        super(dispatcher);
        backUpService = _backUpService;
        this.syncStateController = syncStateController;
    }

    @Override
    public Boolean doInBackground() {
        // Set before cancelBackUp, so the flag is already in place while the cancellation runs.
        syncStateController.setCancelledByUser(true);
        backUpService.cancelBackUp();
        // Returns true whatever cancelBackUp did, unless that call throws.
        return true;
    }
}
