/*
 * Sorts FFImage objects by orderBy in ascending order.
 */
package com.elsadex.libs.spa;

import java.util.Comparator;

final class OrderByComparator implements Comparator {
  @Override
  public final int compare(Object obj1, Object obj2) {
    if ((((FFImage) obj1).orderBy == null) && (((FFImage) obj2).orderBy == null)) {
      return 0;
    }
    // Images without an orderBy come before numbered ones, and two unnumbered images tie.
    if (((FFImage) obj1).orderBy == null) {
      return -1;
    }
    if (((FFImage) obj2).orderBy == null) {
      return 1;
    }
    // For example, 3 against 5 gives -2, so the first image sorts earlier.
    return ((FFImage) obj1).orderBy - ((FFImage) obj2).orderBy;
  }
}
