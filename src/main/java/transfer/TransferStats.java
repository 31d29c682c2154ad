/*
 * Two long readings for a transfer, bytes transferred and total bytes, both supplied by
 * implementers.
 */
package transfer;

public interface TransferStats {
    long getBytesTransferred();

    long getTotalBytes();
}
