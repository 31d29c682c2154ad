/*
 * Holds an immutable snapshot of one client on a channel, built from a parsed map by fromMap.
 * Identity is the id alone: equals and hashCode ignore the host flag, connect time, attributes and
 * channel, so two snapshots with the same id compare equal.
 */
package com.samsung.multiscreen;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class Client
{
  private final String id;

  private final boolean host;

  private final long connectTime;

  private final Map<String, String> attributes;

  private final Channel channel;

  protected static Client fromMap(Channel channel, Map<String, Object> map)
  {
    // A missing or null isHost or connectTime causes a NullPointerException on unboxing below, and
    // a value of another type causes a ClassCastException. Attributes must be present too, since
    // unmodifiableMap rejects null.
    String id = (String)map.get("id");
    Boolean isHost = (Boolean)map.get("isHost");
    Long connectTime = (Long)map.get("connectTime");
    Map<String, String> attributes = Collections.unmodifiableMap((Map)map.get("attributes"));
    return new Client(channel, id, isHost.booleanValue(), connectTime.longValue(), attributes);
  }

  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (!(obj instanceof Client))
    {
      return false;
    }
    Client other = (Client)obj;Objects.requireNonNull(other);
    Object this$id = this.id;Object other$id = other.id;if (this$id == null ? other$id != null : !this$id.equals(other$id))
    {
      return false;
    }
    return true;
  }

  public int hashCode()
  {
    int result = 1;
    Object $id = this.id;
    // Only the id feeds the hash, matching equals. For id "a" the result is 1 * 59 + 97 = 156, and
    // a null id gives 59.
    result = result * 59 + ($id == null ? 0 : $id.hashCode());
    return result;
  }

  public String toString()
  {
    return "Client(id=" + this.id + ", host=" + this.host + ", connectTime=" + this.connectTime + ", attributes=" + this.attributes + ")";
  }

  private Client(Channel channel, String id, boolean host, long connectTime, Map<String, String> attributes)
  {
    this.channel = channel;
    this.id = id;
    this.host = host;
    this.connectTime = connectTime;
    this.attributes = attributes;
  }

  public Channel getChannel()
  {
    return this.channel;
  }

  public String getId()
  {
    return this.id;
  }

  public boolean isHost()
  {
    return this.host;
  }
}
