/*
 * Shared base for the CalneZo element tree. Subclasses supply getElementName and usually extend
 * equals and hashCode by calling these first. equals requires identical runtime classes and
 * compares the base fields null-safely, while hashCode folds the same fields in the same order.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every CalneZo element. It holds command id, identifier, source, target, the noResponse
 * flag and an ordered child list. All of these feed equals and hashCode, so changing one while the
 * element sits in a hash-based collection loses it there.
 */
public abstract class SyncElement
{
  /**
   * Child order matters: ArrayList.equals compares element by element, so the same children in a
   * different order make two elements unequal.
   */
  private ArrayList children = new ArrayList();
  private int cmdId;
  private String identifier;
  private boolean noResponse;
  private String source;
  private String target;
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject == null) {
      return false;
    }
    // Subclasses such as SyncBody rely on this runtime-class check before they cast paramObject.
    if (getClass() != paramObject.getClass()) {
      return false;
    }
    SyncElement localSyncElement = (SyncElement)paramObject;
    if (this.identifier == null)
    {
      if (localSyncElement.identifier != null) {
        return false;
      }
    }
    else if (!this.identifier.equals(localSyncElement.identifier)) {
      return false;
    }
    if (this.children == null)
    {
      if (localSyncElement.children != null) {
        return false;
      }
    }
    else if (!this.children.equals(localSyncElement.children)) {
      return false;
    }
    if (this.cmdId != localSyncElement.cmdId) {
      return false;
    }
    if (this.noResponse != localSyncElement.noResponse) {
      return false;
    }
    if (this.target == null)
    {
      if (localSyncElement.target != null) {
        return false;
      }
    }
    else if (!this.target.equals(localSyncElement.target)) {
      return false;
    }
    if (this.source == null)
    {
      if (localSyncElement.source != null) {
        return false;
      }
    }
    else if (!this.source.equals(localSyncElement.source)) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    String str1 = this.identifier;
    // For a fresh element with null strings, empty children (list hash 1), cmdId 0 and noResponse
    // false: i = 31, j = ((961+1)*31 + 0)*31 + 1237 = 925719, then 925719*31*31 = 889615959.
    int i = 31 + (str1 == null ? 0 : str1.hashCode());
    ArrayList localArrayList = this.children;
    int j = ((i * 31 + (localArrayList == null ? 0 : localArrayList.hashCode())) * 31 + this.cmdId) * 31 + (this.noResponse ? 1231 : 1237);
    String str2 = this.target;
    int k = j * 31 + (str2 == null ? 0 : str2.hashCode());
    String str3 = this.source;
    return k * 31 + (str3 == null ? 0 : str3.hashCode());
  }
  
  public void addChild(SyncElement paramSyncElement)
  {
    // Appends without checks, so null and duplicates are accepted; SyncBody overrides this method
    // to reject non-Visitable elements.
    this.children.add(paramSyncElement);
  }
  
  public abstract String getElementName();
  
  public final List<SyncElement> getChildren()
  {
    // Returns the live list rather than a copy, so edits through it change this element's equality
    // and hash.
    return this.children;
  }
  
  public final int getCmdId()
  {
    return this.cmdId;
  }
  
  public final String getIdentifier()
  {
    return this.identifier;
  }
  
  public final String getSource()
  {
    return this.source;
  }
  
  public final String getTarget()
  {
    return this.target;
  }
  
  public final boolean isNoResponse()
  {
    return this.noResponse;
  }
  
  public final void setCmdId(int paramInt)
  {
    this.cmdId = paramInt;
  }
  
  public final void setIdentifier(String paramString)
  {
    this.identifier = paramString;
  }
  
  public final void setNoResponse(boolean paramBoolean)
  {
    this.noResponse = paramBoolean;
  }
  
  public final void setSource(String paramString)
  {
    this.source = paramString;
  }
  
  public final void setTarget(String paramString)
  {
    this.target = paramString;
  }
}
