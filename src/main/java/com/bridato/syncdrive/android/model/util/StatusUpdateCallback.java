package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.Exceptions.NabException;
import com.bridato.syncdrive.android.model.nab.callback.NabCallback;

import java.util.Map;

/**
 *  Starts a backup through the receiver's sync manager once the NAB call finishes, whether it succeeded or failed.
 */
final class StatusUpdateCallback implements NabCallback {

    StatusUpdateCallback(final AlarmReceiver.AlarmReceiverTaskOwner owner) {
        mOwner = owner;
    }

    /**
     * Success and failure start the same backup with the same arguments. The request id, the
     * result map and the exception are all ignored.
     */
    @Override
    public void onNabCallSuccess(final int requestId, final Map<String,Object> result) {

        mOwner.receiver.syncManager.startBackupWithFlags(mOwner.context, 4);
    }

    @Override
    public void onNabCallFail(final NabException exception) {

        mOwner.receiver.syncManager.startBackupWithFlags(mOwner.context, 4);
    }

    private final AlarmReceiver.AlarmReceiverTaskOwner mOwner;
}
