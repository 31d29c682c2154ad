/*
 * Message body that holds Visitable child commands, one StatusElement content and a moreData flag.
 * addChild enforces the Visitable rule before delegating to the inherited list. equals and
 * hashCode add moreData and content on top of the inherited comparison.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class SyncBody
  extends SyncElement
{
  private StatusElement content;
  private boolean moreData;
  
  /**
   * Only Visitable children are accepted, so every child can take a CalnezoVisitor. Anything else
   * throws IllegalArgumentException.
   */
  public final void addChild(SyncElement paramSyncElement)
  {
    if (!(paramSyncElement instanceof Visitable)) {
      throw new IllegalArgumentException("element should implement VisitableElement interface");
    }
    super.addChild(paramSyncElement);
  }
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    if (SyncBody.class != paramObject.getClass()) {
      return false;
    }
    SyncBody localSyncBody = (SyncBody)paramObject;
    if (this.moreData != localSyncBody.moreData) {
      return false;
    }
    // content is compared null-safely after the moreData flag.
    if (this.content == null)
    {
      if (localSyncBody.content != null) {
        return false;
      }
    }
    else if (!this.content.equals(localSyncBody.content)) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    // Starting from super hash h with moreData false and content null, the result is (h*31 +
    // 1237)*31 + 0.
    int i = (super.hashCode() * 31 + (this.moreData ? 1231 : 1237)) * 31;
    StatusElement localStatusElement = this.content;
    return i + (localStatusElement == null ? 0 : localStatusElement.hashCode());
  }
  
  public final StatusElement getContent()
  {
    return this.content;
  }
  
  public final String getElementName()
  {
    return "SyncBody";
  }
  
  public final boolean isMoreData()
  {
    return this.moreData;
  }
  
  public final void setContent(StatusElement paramStatusElement)
  {
    this.content = paramStatusElement;
  }
  
  public final void setMoreData(boolean paramBoolean)
  {
    this.moreData = paramBoolean;
  }
}
