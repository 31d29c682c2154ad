/*
 * Holds the asset array of one page under the JSON name "Assets".
 */
package com.elsadex.libs.spa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Page implements Serializable {

  @SerializedName("Assets")
  @Expose
  Asset[] Assets;

  /**
   * Copies into a new array; an empty array keeps the old one, and null throws.
   */
  public void setAssets(Asset[] assets) {
    int assetsLength = assets.length;
    if (assetsLength > 0) {
      this.Assets = new Asset[assetsLength];
      System.arraycopy(assets, 0, Assets, 0, assetsLength);
    }
  }

  public Asset[] getAssets() {
    return Assets;
  }
}
