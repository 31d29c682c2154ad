/*
 * Keeps named objects in a Hashtable; getAttachment casts without a check to whatever type the
 * caller assigns the result to.
 */
package buffers;

import java.util.Hashtable;

public final class SocketAttachments
{
  private Hashtable<String, Object> attachments = new Hashtable();
  
  public final <T> T getAttachment(String key)
  {
    return (T)attachments.get(key);
  }
  
  public final void setSocketOwner(Object owner)
  {
    // Hashtable rejects null values, so a null owner throws NullPointerException.
    attachments.put("socket-owner", owner);
  }
}
