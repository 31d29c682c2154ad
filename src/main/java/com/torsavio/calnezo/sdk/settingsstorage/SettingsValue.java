/*
 * Contract for a copyable setting that writes itself to a DataOutput and reads itself back from a
 * DataInput, as LongSettingsValue does.
 */
package com.torsavio.calnezo.sdk.settingsstorage;

import java.io.DataInput;
import java.io.DataOutput;

public abstract interface SettingsValue
{
  public abstract SettingsValue copy();
  
  public abstract void readFrom(DataInput paramDataInput)
    throws SettingsStorageException;
  
  public abstract void writeTo(DataOutput paramDataOutput)
    throws SettingsStorageException;
}
