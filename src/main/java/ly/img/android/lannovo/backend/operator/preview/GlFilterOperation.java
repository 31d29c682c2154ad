/*
 * Filter preview operation whose dirty marking subclasses cannot override.
 */
package ly.img.android.lannovo.backend.operator.preview;

public class GlFilterOperation extends GlOperation
{
  @Override
  public final void flagAsDirty()
  {
    super.flagAsDirty();
  }
}
