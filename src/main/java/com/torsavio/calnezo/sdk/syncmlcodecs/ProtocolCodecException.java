/*
 * Exception for codec failures, built on F1Exception with a message and optionally a cause.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import com.torsavio.calnezo.sdk.F1Exception;

public class ProtocolCodecException
  extends F1Exception
{
  public ProtocolCodecException(String paramString)
  {
    super(paramString);
  }
  
  /**
   * Passes the underlying cause to F1Exception along with the message.
   */
  public ProtocolCodecException(String paramString, Throwable paramThrowable)
  {
    super(paramString, paramThrowable);
  }
  
  /**
   * Supplies the fixed simple class name to F1Exception.
   */
  protected String getName()
  {
    return "ProtocolCodecException";
  }
}
