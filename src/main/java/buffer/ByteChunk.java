/*
 * Pairs a byte array with an int offset that starts at zero.
 */
package buffer;

public final class ByteChunk {
    public byte[] data;
    public int offset = 0;
}
