/*
 * Holds a chunk's numeric state, starting at 0, and a retry counter.
 */
package app.upload.chunk;

public final class ChunkState
{
    public int state;
    public int retryCount;

    public ChunkState()
    {
        state = 0;
    }
}
