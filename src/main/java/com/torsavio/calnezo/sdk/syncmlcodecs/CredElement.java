package com.torsavio.calnezo.sdk.syncmlcodecs;

/**
 * Keeps its nonce in nonce2. getNonce and setNonce are overridden, so calls through them never
 * touch the parent's nonce field.
 */
public final class CredElement
  extends ChallengeElement
{
  private String nonce2;
  
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!super.equals(paramObject)) {
      return false;
    }
    if (CredElement.class != paramObject.getClass()) {
      return false;
    }
    CredElement localCredElement = (CredElement)paramObject;
    if (this.nonce2 == null) {
      return localCredElement.nonce2 == null;
    }
    return this.nonce2.equals(localCredElement.nonce2);
  }
  
  public final String getElementName()
  {
    return "Cred";
  }
  
  public final String getNonce()
  {
    return this.nonce2;
  }
  
  /**
   * Adds nonce2 on top of the ChallengeElement hash.
   */
  public final int hashCode()
  {
    int i = super.hashCode() * 31;
    String str = this.nonce2;
    return i + (str == null ? 0 : str.hashCode());
  }
  
  public final void setNonce(String paramString)
  {
    this.nonce2 = paramString;
  }
  
  public final String toString()
  {
    return new StringBuilder().append("CalneZoCred{type='").append(this.nonce2).append('\'').append('}').toString();
  }
}
