/*
 * Base preview GL resource carrying a dirty flag that starts true; releasing it does nothing
 * extra.
 */
package ly.img.android.lannovo.backend.operator.preview;

import ly.img.android.opengl.canvas.GlResource;

public abstract class GlOperation
  extends GlResource
{
  /**
   * Volatile, so another thread sees the flag once it is set.
   */
  private volatile boolean dirty = true;
  
  protected GlOperation() {}
  
  @Override
  public final String toString()
  {
    return "GlOperation{id=" + getClass().getName() + '}';
  }
  
  public void flagAsDirty()
  {
    dirty = true;
  }
  
  @Override
  public final void onRelease() {}
}
