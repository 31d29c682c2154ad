/*
 * Models the Alert command with name, type, integer code and data fields, all filled through
 * setters, and accept routes it to the visitor's visitCmd.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * CalneZo Alert command. Equality and hash cover name, type, code and data on top of the inherited
 * SyncElement fields.
 */
public final class AlertElement
  extends SyncElement
  implements Visitable
{
  private int code;
  private String data;
  private String name;
  private String type;
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    // paramObject is non-null here, since SyncElement.equals already returned false for null.
    if (AlertElement.class != paramObject.getClass()) {
      return false;
    }
    AlertElement localAlertElement = (AlertElement)paramObject;
    if (this.name == null)
    {
      if (localAlertElement.name != null) {
        return false;
      }
    }
    else if (!this.name.equals(localAlertElement.name)) {
      return false;
    }
    if (this.type == null)
    {
      if (localAlertElement.type != null) {
        return false;
      }
    }
    else if (!this.type.equals(localAlertElement.type)) {
      return false;
    }
    if (this.code != localAlertElement.code) {
      return false;
    }
    if (this.data == null)
    {
      if (localAlertElement.data != null) {
        return false;
      }
    }
    else if (!this.data.equals(localAlertElement.data)) {
      return false;
    }
    return true;
  }
  
  /**
   * Folds the fields in the same order equals checks them, using 31 as the multiplier and 0 for
   * null strings, so equal elements hash alike.
   */
  public final int hashCode()
  {
    // Worked example with super hash h, null strings and code 5: h*31, then h*961, then (h*29791 +
    // 5)*31 = h*923521 + 155.
    int i = super.hashCode() * 31;
    String str1 = this.name;
    int j = (i + (str1 == null ? 0 : str1.hashCode())) * 31;
    String str2 = this.type;
    int k = ((j + (str2 == null ? 0 : str2.hashCode())) * 31 + this.code) * 31;
    String str3 = this.data;
    return k + (str3 == null ? 0 : str3.hashCode());
  }
  
  /**
   * Alert goes to visitCmd, while AddElement goes to visitItem and DeleteElement goes to
   * visitData.
   */
  public final void accept(CalnezoVisitor paramCalnezoVisitor)
    throws IOException
  {
    paramCalnezoVisitor.visitCmd(this);
  }
  
  public final String getData()
  {
    return this.data;
  }
  
  public final String getElementName()
  {
    return "Alert";
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final String getType()
  {
    return this.type;
  }
  
  public final void setCode(int paramInt)
  {
    this.code = paramInt;
  }
  
  public final void setData(String paramString)
  {
    this.data = paramString;
  }
  
  public final void setName(String paramString)
  {
    this.name = paramString;
  }
  
  public final void setType(String paramString)
  {
    this.type = paramString;
  }
}
