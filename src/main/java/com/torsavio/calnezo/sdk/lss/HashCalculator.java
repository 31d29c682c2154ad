/*
 * Contract for computing integer hashes of a RecordItem, one through calculate and a separate one
 * through calculatePhotoField.
 */
package com.torsavio.calnezo.sdk.lss;

import com.torsavio.calnezo.sdk.database.RecordItem;

public abstract interface HashCalculator
{
  public abstract int calculate(RecordItem paramRecordItem);
  
  public abstract int calculatePhotoField(RecordItem paramRecordItem);
}
