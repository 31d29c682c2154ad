/*
 * Delete command element whose accept passes it to the visitor's visitData, with the rest coming
 * from AbstractCommand.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

public final class DeleteElement
  extends AbstractCommand
  implements Visitable
{
  public final void accept(CalnezoVisitor paramCalnezoVisitor)
    throws IOException
  {
    paramCalnezoVisitor.visitData(this);
  }
  
  public final String getElementName()
  {
    return "Delete";
  }
}
