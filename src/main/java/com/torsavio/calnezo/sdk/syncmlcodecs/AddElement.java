/*
 * Add command element whose accept hands itself to the visitor's visitItem, with everything else
 * coming from AbstractCommand.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

public final class AddElement
  extends AbstractCommand
  implements Visitable
{
  public final void accept(CalnezoVisitor paramCalnezoVisitor)
    throws IOException
  {
    paramCalnezoVisitor.visitItem(this);
  }
  
  public final String getElementName()
  {
    return "Add";
  }
}
