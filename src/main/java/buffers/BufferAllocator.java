/*
 * Hands out pooled ByteBuffers whose requested size is the larger of minSize and maxSize, capped
 * at ByteBufferList.MAX_ITEM_SIZE.
 */
package buffers;

import com.koushikdutta.async.ByteBufferList;

import java.nio.ByteBuffer;

public final class BufferAllocator
{
  final int defaultSize = ByteBufferList.MAX_ITEM_SIZE;
  int maxSize = 4096;
  int minSize = 0;
  
  public final ByteBuffer allocate()
  {
    return ByteBufferList.obtain(Math.min(Math.max(minSize, maxSize), defaultSize));
  }
  
  public final int getMaxSize()
  {
    return maxSize;
  }
  
  public final BufferAllocator setMaxSize(int size)
  {
    maxSize = size;
    return this;
  }
  
  /**
   * Stores twice the given size after narrowing it to int; e.g. 3000 becomes 6000, which then
   * outweighs the default maxSize of 4096 in allocate.
   */
  public final void setMinSize(long size)
  {
    minSize = (int)size;
    minSize *= 2;
  }
}
