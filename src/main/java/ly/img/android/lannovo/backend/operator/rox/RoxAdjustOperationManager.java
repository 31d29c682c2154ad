/*
 * Marks each registered RoxAdjustOperation dirty when the color adjustment preview-dirty event
 * arrives on the synchrony path. A newly added operation is flagged at once if initStates already
 * holds that event.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxAdjustOperationManager
  extends AbstractStateListener
  implements $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY.Synchrony<RoxAdjustOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  private static final String[] synchronyEventNames = { "ColorAdjustmentSettings.PREVIEW_DIRTY" };
  private static final String[] workerThreadEventNames = new String[0];
  
  @Override
  public final synchronized void add(Object o)
  {
    // The cast fails with ClassCastException for any other type, before super.add registers
    // anything.
    RoxAdjustOperation paramRoxAdjustOperation = (RoxAdjustOperation) o;
    super.add(paramRoxAdjustOperation);
    if (initStates.contains("ColorAdjustmentSettings.PREVIEW_DIRTY")) {
      paramRoxAdjustOperation.flagAsDirty();
    }
  }
  
  /**
   * a1 casts its argument and only sets the dirty flag; it reads nothing else from the event.
   */
  @Override
  public final void a1(Object paramRoxAdjustOperation)
  {
    ((RoxAdjustOperation) paramRoxAdjustOperation).flagAsDirty();
  }
  
  @Override
  public final String[] getMainThreadEventNames()
  {
    return mainThreadEventNames;
  }
  
  @Override
  public final String[] getSynchronyEventNames()
  {
    return synchronyEventNames;
  }
  
  @Override
  public final String[] getWorkerThreadEventNames()
  {
    return workerThreadEventNames;
  }
}
