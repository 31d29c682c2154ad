/*
 * Mutable holder for the byte counts of one transfer, read through TransferStats.
 * setBytesTransferred takes a boxed Long that is unboxed on assignment, so passing null throws
 * NullPointerException.
 */
package app.download3;

import transfer.TransferStats;

/**
 * The progress counters for a single transfer.
 */
public final class TransferProgress implements TransferStats {
    private long bytesTransferred;
    private long totalBytes;

    @Override
    public long getTotalBytes() {
        return totalBytes;
    }

    public void setBytesTransferred(Long value) {
        bytesTransferred = value;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public long getBytesTransferred() {
        return bytesTransferred;
    }
}
