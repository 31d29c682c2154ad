/*
 * Exception type for the lss package, built on F1Exception with an optional message.
 */
package com.torsavio.calnezo.sdk.lss;

import com.torsavio.calnezo.sdk.F1Exception;

public class DataSnapshotException
  extends F1Exception
{
  public DataSnapshotException() {}
  
  public DataSnapshotException(String paramString)
  {
    super(paramString);
  }
  
  /**
   * Supplies the fixed simple class name to F1Exception.
   */
  protected String getName()
  {
    return "DataSnapshotException";
  }
}
