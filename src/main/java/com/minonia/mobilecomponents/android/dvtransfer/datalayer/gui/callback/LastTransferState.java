package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import com.minonia.android.util.Logger;

import transfer.TransferStats;

/**
 * The transport callback of the shared file data source: it keeps the latest progress, transfer
 * stats and chunk reference of the transfers that source runs (readable with the getters, for
 * example to resume or report the last transfer) and logs them. Transfers that need their own
 * callback get a data source of their own from DvFileDataSourceFactory.
 */
public final class LastTransferState implements TransportCallback {

    private static final String TAG = "LastTransferState";

    private final Logger logger;
    private volatile int progress;
    private volatile TransferStats transferStats;
    private volatile TransportCallback.ChunkRef chunkRef;

    public LastTransferState(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void onProgress(final int value) {
        progress = value;
        logger.d(TAG, "progress %d", value);
    }

    @Override
    public void onTransferStats(final TransferStats ts) {
        transferStats = ts;
        logger.d(TAG, "transfer stats %s", ts);
    }

    @Override
    public void onChunkRef(final TransportCallback.ChunkRef ref) {
        chunkRef = ref;
        logger.d(TAG, "chunk reference %s", ref);
    }

    public int getProgress() {
        return progress;
    }

    public TransferStats getTransferStats() {
        return transferStats;
    }

    /** The last chunk reference; null once a transfer finished. */
    public TransportCallback.ChunkRef getChunkRef() {
        return chunkRef;
    }
}
