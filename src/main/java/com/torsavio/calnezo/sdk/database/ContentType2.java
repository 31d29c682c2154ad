/*
 * Immutable value pairing a content type string with a content version, plus an enabled flag. Its
 * equals and hashCode both use all three fields, so two instances built from equal strings match
 * as map or set keys.
 */
package com.torsavio.calnezo.sdk.database;

public final class ContentType2 {

  private final String contentType;
  private final boolean enabled;
  private final String contentVersion;

  public ContentType2(String contentType, String contentVersion) {
    this.contentType = contentType;
    this.contentVersion = contentVersion;
    // Every constructor path sets this to true, so two instances can differ only in their type or
    // version strings.
    enabled = true;
  }


  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }

    if (getClass() != o.getClass()) {
      return false;
    }
    ContentType2 other = (ContentType2) o;
    // The flag is checked first, then each string, with null equal only to null.
    if (enabled != other.enabled) {
      return false;
    }
    if (contentType == null) {
      if (other.contentType != null) {
        return false;
      }
    } else if (!contentType.equals(other.contentType)) {
      return false;
    }
    if (contentVersion == null) {
      if (other.contentVersion != null) {
        return false;
      }
    } else if (!contentVersion.equals(other.contentVersion)) {
      return false;
    }
    return true;
  }


  @Override
  public final int hashCode() {
    int hashCode;
    // The 1231 and 1237 constants match Boolean.hashCode. With enabled true and both strings null,
    // the hash is 31 + 1231 = 1262, then 1262 * 31 = 39122, then 39122 * 31 = 1212782.
    hashCode = 31 + (enabled ? 1231 : 1237);
    hashCode = 31 * hashCode + ((contentType == null) ? 0 : contentType.hashCode());
    hashCode = 31 * hashCode + ((contentVersion == null) ? 0 : contentVersion.hashCode());
    return hashCode;
  }


  public final String getContentType() {
    return contentType;
  }


  public final String getContentVersion() {
    return contentVersion;
  }


  public final boolean isEnabled() {
    return enabled;
  }
}
