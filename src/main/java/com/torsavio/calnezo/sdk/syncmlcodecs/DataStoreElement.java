/*
 * Describes a set of data stores as a list of content types, a table mapping each content type to
 * its SyncData items, and three status flags. Equality and hashing cover stores, itemMap,
 * needsRefresh and ready plus the inherited fields, but not done, so flipping done never changes
 * equality or hash.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import com.torsavio.calnezo.sdk.core.SyncData;
import com.torsavio.calnezo.sdk.database.ContentType2;

import java.util.Hashtable;
import java.util.List;

public final class DataStoreElement
  extends SyncElement
{
  /**
   * Excluded from equals and hashCode, unlike needsRefresh and ready.
   */
  private boolean done;
  /**
   * Hashtable rejects null keys and values, so every entry needs a content type and a non-null
   * list.
   */
  private Hashtable<ContentType2, List<SyncData>> itemMap;
  private boolean needsRefresh;
  private boolean ready;
  private List<ContentType2> stores;
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    if (DataStoreElement.class != paramObject.getClass()) {
      return false;
    }
    DataStoreElement localDataStoreElement = (DataStoreElement)paramObject;
    if (this.stores == null)
    {
      if (localDataStoreElement.stores != null) {
        return false;
      }
    }
    else if (!this.stores.equals(localDataStoreElement.stores)) {
      return false;
    }
    if (this.needsRefresh != localDataStoreElement.needsRefresh) {
      return false;
    }
    if (this.itemMap == null)
    {
      if (localDataStoreElement.itemMap != null) {
        return false;
      }
    }
    else if (!this.itemMap.equals(localDataStoreElement.itemMap)) {
      return false;
    }
    return this.ready == localDataStoreElement.ready;
  }
  
  public final String getElementName()
  {
    return "DataStore";
  }
  
  public final List<ContentType2> getStores()
  {
    // Returns the live list rather than a copy, so changes made through it alter this element's
    // equality and hash.
    return this.stores;
  }
  
  public final Hashtable<ContentType2, List<SyncData>> getItemMap()
  {
    return this.itemMap;
  }
  
  public final int hashCode()
  {
    int i = super.hashCode() * 31;
    List<ContentType2> localList = this.stores;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false; with stores null and
    // needsRefresh false, j = (i*31 + 1237)*31.
    int j = ((i + (localList == null ? 0 : localList.hashCode())) * 31 + (this.needsRefresh ? 1231 : 1237)) * 31;
    Hashtable<ContentType2, List<SyncData>> localHashtable = this.itemMap;
    return (j + (localHashtable == null ? 0 : localHashtable.hashCode())) * 31 + (this.ready ? 1231 : 1237);
  }
  
  public final boolean isDone()
  {
    return this.done;
  }
  
  public final boolean isNeedsRefresh()
  {
    return this.needsRefresh;
  }
  
  public final boolean isReady()
  {
    return this.ready;
  }
  
  public final void setDone(boolean paramBoolean)
  {
    this.done = paramBoolean;
  }
  
  /**
   * Keeps the caller's table itself, so later changes to it show up in this element.
   */
  public final void setItemMap(Hashtable<ContentType2, List<SyncData>> paramHashtable)
  {
    this.itemMap = paramHashtable;
  }
  
  public final void setNeedsRefresh(boolean paramBoolean)
  {
    this.needsRefresh = paramBoolean;
  }
  
  public final void setReady(boolean paramBoolean)
  {
    this.ready = paramBoolean;
  }
  
  public final void setStores(List<ContentType2> paramList)
  {
    this.stores = paramList;
  }
}
