/*
 * Authentication challenge element carrying type, format and nonce strings. The class is not
 * final: equals compares runtime classes, and CredElement extends it by overriding the nonce
 * accessors and the element name.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public class ChallengeElement
  extends SyncElement
{
  private String format;
  private String nonce;
  private String type;
  
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    // Comparing getClass keeps a ChallengeElement from equalling a CredElement that has the same
    // fields.
    if (getClass() != paramObject.getClass()) {
      return false;
    }
    ChallengeElement localChallengeElement = (ChallengeElement)paramObject;
    if (this.type == null)
    {
      if (localChallengeElement.type != null) {
        return false;
      }
    }
    else if (!this.type.equals(localChallengeElement.type)) {
      return false;
    }
    if (this.format == null)
    {
      if (localChallengeElement.format != null) {
        return false;
      }
    }
    else if (!this.format.equals(localChallengeElement.format)) {
      return false;
    }
    if (this.nonce == null)
    {
      if (localChallengeElement.nonce != null) {
        return false;
      }
    }
    else if (!this.nonce.equals(localChallengeElement.nonce)) {
      return false;
    }
    return true;
  }
  
  public String getElementName()
  {
    return "Chal";
  }
  
  public final String getFormat()
  {
    return this.format;
  }
  
  public String getNonce()
  {
    return this.nonce;
  }
  
  public final String getType()
  {
    return this.type;
  }
  
  public int hashCode()
  {
    // Adds type, format and nonce in the order equals compares them, with 0 for null.
    int i = super.hashCode() * 31;
    String str1 = this.type;
    int j = (i + (str1 == null ? 0 : str1.hashCode())) * 31;
    String str2 = this.format;
    int k = (j + (str2 == null ? 0 : str2.hashCode())) * 31;
    String str3 = this.nonce;
    return k + (str3 == null ? 0 : str3.hashCode());
  }
  
  public final void setFormat(String paramString)
  {
    this.format = paramString;
  }
  
  /**
   * On a CredElement this setter is overridden, so calls through it write CredElement's own nonce2
   * instead of this field.
   */
  public void setNonce(String paramString)
  {
    this.nonce = paramString;
  }
  
  public final void setType(String paramString)
  {
    this.type = paramString;
  }
}
