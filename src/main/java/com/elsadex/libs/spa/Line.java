/*
 * Holds a product code and its pages, written and read by Gson under the capitalised JSON names.
 */
package com.elsadex.libs.spa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Line implements Serializable {

  @SerializedName("Pages")
  @Expose
  private Page[] Pages;

  @SerializedName("ProductCode")
  @Expose
  private String ProductCode;


  /**
   * Copies into a fresh array; an empty array leaves the current pages as they were, and null
   * throws.
   */
  public void setPages(Page[] pages) {
    int pagesLength = pages.length;
    if (pagesLength > 0) {
      this.Pages = new Page[pagesLength];
      System.arraycopy(pages, 0, Pages, 0, pagesLength);
    }
  }

  public Page[] getPages() {
    return Pages;
  }

  public String getProductCode() {
    return ProductCode;
  }

  public void setProductCode(String productCode) {
    ProductCode = productCode;
  }
}
