/*
 * Credential element layered on ChallengeElement that adds its own nonce and a data string. Its
 * nonce accessors use the nonce2 field and leave the inherited nonce as it is, yet both nonce
 * fields feed equals and hashCode.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

public final class CredElement
  extends ChallengeElement
{
  /**
   * Separate from ChallengeElement's private nonce; getNonce and setNonce in this class read and
   * write only this field.
   */
  private String nonce2;
  /** The credentials themselves, encoded as the format says (for example b64). */
  private String data;
  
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
    // The data field is compared null-safely first, then nonce2 decides the result.
    if (this.data == null ? localCredElement.data != null : !this.data.equals(localCredElement.data)) {
      return false;
    }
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
  
  public final int hashCode()
  {
    // Continues from the parent hash, adding nonce2 and then data, each as 0 when null.
    int i = super.hashCode() * 31;
    String str = this.nonce2;
    i = (i + (str == null ? 0 : str.hashCode())) * 31;
    return i + (this.data == null ? 0 : this.data.hashCode());
  }

  public final String getData()
  {
    return this.data;
  }

  public final void setData(String paramString)
  {
    this.data = paramString;
  }
  
  public final void setNonce(String paramString)
  {
    this.nonce2 = paramString;
  }
  
  public final String toString()
  {
    // Only nonce2 appears in the text, while data and the inherited fields are left out.
    return new StringBuilder().append("CalneZoCred{nonce='").append(this.nonce2).append('\'').append('}').toString();
  }
}
