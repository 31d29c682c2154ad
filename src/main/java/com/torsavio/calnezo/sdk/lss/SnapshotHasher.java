/*
 * Computes integer hashes of DataField trees. computeHash adds one term per field: it recurses
 * into non-empty sub-field lists, multiplies parameter items by the field id, and hands plain
 * fields to hashItem. hashItem hashes binary, sub-field, date or string content and scales the
 * result by the field id. All arithmetic is int and wraps silently on overflow.
 */
package com.torsavio.calnezo.sdk.lss;

import com.torsavio.calnezo.sdk.database.DataField;
import com.koushikdutta.async.DataSink;
import com.minonia.pcloud.android.syncdrive.R;

import app.callback6.ExceptionCallback;

import java.util.Iterator;
import java.util.List;

public final class SnapshotHasher
{
  public static final int[] buttonAttrs = { R.attr.commonuxButtonNegativeEnabled, R.attr.commonuxButtonNeutralEnabled, R.attr.commonuxButtonPositiveEnabled, R.attr.commonuxTextButtonNegative, R.attr.commonuxTextButtonNeutral, R.attr.commonuxTextButtonPositive };
  public static final int[] fontAttrs = { R.attr.commonux_font_cloud };
  public static final int[] roundedImageAttrs = { R.attr.commonux_rounded_image_enabled };
  public static final int[] textAttrs = { R.attr.commonux_text };
  
  /**
   * Starts at 17 and adds an independent term for each field, so reordering the list leaves the
   * result unchanged, and an empty list returns 17.
   */
  public static int computeHash(List<DataField> paramList)
  {
    int i = 17;
    Iterator<DataField> localIterator1 = paramList.iterator();
    while (localIterator1.hasNext())
    {
      DataField localDataField = localIterator1.next();
      // field 86 set to "false" and field 501 are left out of the hash
      if ((86 == localDataField.getId() && localDataField.getStringValue().equalsIgnoreCase(Boolean.FALSE.toString())) || 501 == localDataField.getId()) {
        continue;
      }
      List<DataField> localList = localDataField.getSubFields();
      // A null or empty sub-field list, or one whose first entry is null, does not recurse, and
      // the field falls through to the parameter or hashItem branch.
      if ((localList != null) && (!localList.isEmpty()) && (localList.get(0) != null)) {
        i += computeHash(localList) * localDataField.getId();
      }
      else if (localDataField.getParameter() != null)
      {
        for (Object localObject : localDataField.getParameter().getItems()) {
          i += localObject.hashCode() * localDataField.getId();
        }
      }
      else
      {
        i += hashItem(localDataField);
      }
    }
    return i;
  }
  
  /**
   * Returns the field id times a content hash j, so a field with id 0, or one with no binary,
   * sub-field, date or string value, yields 0.
   */
  public static int hashItem(DataField paramDataField)
  {
    int i = 17;
    int j = 0;
    if (paramDataField.getBinaryValue() != null)
    {
      byte[] arrayOfByte = paramDataField.getBinaryValue();
      int n = arrayOfByte.length;
      int i1 = 0;
      while (i1 < n)
      {
        // This is a polynomial hash over signed bytes, seeded with 17: for bytes {1, 2} it gives
        // 17*31+1 = 528, then 528*31+2 = 16370, and with id 3 the method returns 49110.
        i = i * 31 + arrayOfByte[i1];
        i1++;
      }
      j = i;
    }
    else if (paramDataField.getSubFields() == null)
    {
      if (paramDataField.getDateValue() != null) {
        j = paramDataField.getDateValue().hashCode();
      } else if (paramDataField.getStringValue() != null) {
        j = paramDataField.getStringValue().hashCode();
      }
    }
    else
    {
      Iterator<DataField> localIterator = paramDataField.getSubFields().iterator();
      while (localIterator.hasNext()) {
        // An empty sub-field list leaves i at 17, so the method returns 17 times the id.
        i += localIterator.next().hashCode() + 1;
      }
      j = i;
    }
    return paramDataField.getId() * j;
  }
  
  public int getSeed()
  {
    throw null;
  }
  
  public void writeTo(DataSink params_2, ExceptionCallback paramExceptionCallback)
  {
    throw null;
  }
}
