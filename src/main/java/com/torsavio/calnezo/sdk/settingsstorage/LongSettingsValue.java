/*
 * Holds one nullable Long setting and serializes it as decimal text through writeUTF and readUTF.
 * IO and parse failures are turned into SettingsStorageException.
 */
package com.torsavio.calnezo.sdk.settingsstorage;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.IOException;

public final class LongSettingsValue
  implements SettingsValue
{
  /**
   * Null after the no-argument constructor until readFrom or the other constructor supplies a
   * value.
   */
  private Long value;
  
  public LongSettingsValue()
  {
    this(null);
  }
  
  public LongSettingsValue(Long paramLong)
  {
    this.value = paramLong;
  }
  
  /**
   * Long is immutable, so sharing the reference gives an independent copy.
   */
  public final SettingsValue copy()
  {
    return new LongSettingsValue(this.value);
  }
  
  public final Long getValue()
  {
    return this.value;
  }
  
  public final void readFrom(DataInput paramDataInput)
    throws SettingsStorageException
  {
    try
    {
      // The cast requires a DataInputStream, and text that is non-numeric or empty ends in the
      // NumberFormatException branch.
      this.value = Long.valueOf(Long.parseLong(((DataInputStream)paramDataInput).readUTF()));
      return;
    }
    catch (IOException localIOException)
    {
      throw new SettingsStorageException("stream IO exception", localIOException);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      throw new SettingsStorageException("NumberFormatException ", localNumberFormatException);
    }
  }
  
  public final void writeTo(DataOutput paramDataOutput)
    throws SettingsStorageException
  {
    try
    {
      // A null value makes toString throw NullPointerException, which is not wrapped here; the
      // value 42 is written as the UTF string "42".
      paramDataOutput.writeUTF(this.value.toString());
      return;
    }
    catch (IOException localIOException)
    {
      throw new SettingsStorageException("stream IO exception", localIOException);
    }
  }
}
