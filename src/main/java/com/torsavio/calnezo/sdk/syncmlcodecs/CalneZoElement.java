/*
 * Root element pairing one SyncHeader with one SyncBody. Unlike the other elements, its equals and
 * hashCode look only at body and header and ignore the inherited SyncElement fields and children.
 * Two roots with different command ids therefore still compare equal.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class CalneZoElement
  extends SyncElement
{
  private SyncBody body;
  private SyncHeader header;
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    // The null check is made here because SyncElement.equals is never called.
    if (paramObject == null) {
      return false;
    }
    if (CalneZoElement.class != paramObject.getClass()) {
      return false;
    }
    CalneZoElement localCalneZoElement = (CalneZoElement)paramObject;
    if (this.body == null)
    {
      if (localCalneZoElement.body != null) {
        return false;
      }
    }
    else if (!this.body.equals(localCalneZoElement.body)) {
      return false;
    }
    if (this.header == null)
    {
      if (localCalneZoElement.header != null) {
        return false;
      }
    }
    else if (!this.header.equals(localCalneZoElement.header)) {
      return false;
    }
    return true;
  }
  
  public final SyncBody getBody()
  {
    return this.body;
  }
  
  public final String getElementName()
  {
    return "CalneZo";
  }
  
  public final SyncHeader getHeader()
  {
    return this.header;
  }
  
  public final int hashCode()
  {
    SyncBody localSyncBody = this.body;
    // With both parts null, the result is (0+31)*31 = 961.
    int i = ((localSyncBody == null ? 0 : localSyncBody.hashCode()) + 31) * 31;
    SyncHeader localSyncHeader = this.header;
    return i + (localSyncHeader == null ? 0 : localSyncHeader.hashCode());
  }
  
  public final void setBody(SyncBody paramSyncBody)
  {
    this.body = paramSyncBody;
  }
  
  public final void setHeader(SyncHeader paramSyncHeader)
  {
    this.header = paramSyncHeader;
  }
}
