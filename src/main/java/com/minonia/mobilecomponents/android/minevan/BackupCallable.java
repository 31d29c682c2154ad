/*
 * Backs up a list of message types one after another, stopping at the first failed precondition,
 * cancellation or failed step. For each type it checks WiFi (unless ignoreWifi), battery and the
 * cancellation flag, backs the type up through the manager, checks cancellation again, then calls
 * deleteMessagesFromDevice; each failure reports a code through notifyBackUpFailed and returns
 * FALSE. The type's handler is reset on every exit. The backup observer store is told, and TRUE
 * returned, only after every type succeeds.
 */
package com.minonia.mobilecomponents.android.minevan;

import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import com.minonia.mobilecomponents.android.minevan.exception.NotEnoughSpaceException;

import java.util.List;
import java.util.concurrent.Callable;

final class BackupCallable implements Callable<Boolean> {
    final CancellationCheck cancellation;
    final MessageManagerImpl manager;
    /**
     * Raw list whose elements are cast to MessageType; its order sets the backup order.
     */
    final List types;
    final boolean ignoreWifi;

    BackupCallable(final MessageManagerImpl messageManagerImpl,
                   final List messageList,
                   final boolean ignoreWifi,
                   final CancellationCheck cancellation) {
        this.manager = messageManagerImpl;
        this.types = messageList;
        this.ignoreWifi = ignoreWifi;
        this.cancellation = cancellation;
    }

    @Override
    public final Boolean call() throws MessageException {
        return _call();
    }

    private Boolean _call() throws MessageException {
        for (int i = 0; i < this.types.size(); i++) {
            try {
                final MessageType messageType = (MessageType) this.types.get(i);
                try {
                    manager.log.v("MessageManagerImpl", "Backup task started");

                    // A false result from startBackUpType or deleteMessagesFromDevice is logged
                    // and reported with the same code as a cancellation, so listeners cannot tell
                    // them apart.
                    if (!ignoreWifi && (!manager.mmsSettings.accepts("WiFi"))) {
                        manager.notifyBackUpFailed(302);
                        return Boolean.FALSE;
                    } else if (!manager.batteryState.isBatteryOk()) {
                        manager.notifyBackUpFailed(306);
                        return Boolean.FALSE;
                    } else if (cancellation.isCancelled()) {
                        manager.log.v("MessageManagerImpl", "Backup task cancelled");
                        manager.notifyBackUpFailed(320);
                        return Boolean.FALSE;
                    } else if (!manager.startBackUpType(cancellation, messageType)) {
                        manager.log.v("MessageManagerImpl", "Backup task cancelled");
                        manager.notifyBackUpFailed(320);
                        return Boolean.FALSE;
                    } else if (cancellation.isCancelled()) {
                        manager.log.v("MessageManagerImpl", "Backup task cancelled");
                        manager.notifyBackUpFailed(320);
                        return Boolean.FALSE;
                    } else if (!manager.deleteMessagesFromDevice(cancellation, messageType)) {
                        manager.log.v("MessageManagerImpl", "Backup task cancelled");
                        manager.notifyBackUpFailed(320);
                        return Boolean.FALSE;
                    } else {
                        // onBackUpCompleted(0, type) runs only when the type's transfer state is
                        // not already COMPLETE; either way the loop goes on to the next type.
                        if (!"COMPLETE".equals(manager.getDataClassTransfer(messageType).getState())) {
                            manager.onBackUpCompleted(0, messageType);
                        }
                        continue;
                    }
                } catch (final Exception ex) {
                    manager.log.e("MessageManagerImpl", "Backup task failed", ex);
                    if (ex instanceof NotEnoughSpaceException) {
                        manager.notifyBackUpFailed(304);
                    }
                    throw ex;
                } catch (final Throwable ex) {
                    manager.log.e("MessageManagerImpl", "Backup task failed", ex);
                    throw new RuntimeException(ex);
                }
            } finally {
                MessageType messageType4 = (MessageType) this.types.get(i);
                manager.getTypeHandler(messageType4).getHandler().reset();
            }
        }
        manager.backUpObserverStore.onBackUpCompleted(manager.messagesService);
        manager.log.v("MessageManagerImpl", "Backup task completed");
        return Boolean.TRUE;
    }
}
