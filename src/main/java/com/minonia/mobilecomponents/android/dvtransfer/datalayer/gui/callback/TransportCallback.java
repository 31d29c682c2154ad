package com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback;

import transfer.TransferStats;

import java.io.Serializable;

/**
 * The Interface for Transport Callback, receiving progress, transfer stats and chunk references
 *
 */
public interface TransportCallback {

    /**
     * the callback for getting progress information
     * @param value the current progress to be handled
     */
    void onProgress(final int value);

    /**
     * the callback for getting transfer stats
     * @param ts the transfer stats to be handled
     */
    void onTransferStats(final TransferStats ts);

    /**
     * the callback for getting chunk reference
     * @param ref the chunk reference
     */
    void onChunkRef(final ChunkRef ref);

    /**
     * Chunk reference with index, token and size
     */
    public static class ChunkRef implements Serializable {

        /**
         * Keeping this fixed lets previously serialized ChunkRefs still deserialize while the
         * fields stay compatible.
         */
        private static final long serialVersionUID = 7791276788152413628L;

        private final int index;
        private final int size;
        private final String token;

        /**
         * The parameter order is index, token, size, which differs from the field order, so
         * callers must not swap token and size.
         */
        public ChunkRef(final int index, final String token, final int size) {
            this.index = index;
            this.token = token;
            this.size = size;
        }

        public int getIndex() {
            return index;
        }

        public int getSize() {
            return size;
        }

        public String getToken() {
            return token;
        }
    }
}
