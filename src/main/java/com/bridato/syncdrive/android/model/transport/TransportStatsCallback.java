/*
 * Extends TaskCallback with an onResult overload that receives TransferStats.
 */
package com.bridato.syncdrive.android.model.transport;

import app.callback7.TaskCallback;
import transfer.TransferStats;

public interface TransportStatsCallback<T> extends TaskCallback<T> {
    void onResult(TransferStats transferStats);
}
