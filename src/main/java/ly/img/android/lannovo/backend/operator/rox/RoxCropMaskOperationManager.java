/*
 * Marks registered crop mask operations dirty whenever the aspect setting changes or an export
 * starts; both events are delivered on the synchrony path. The listener is typed with
 * RoxCropMaskOperation, so add and both callbacks receive that type without a cast. A new
 * operation is flagged at registration if initStates already holds either event name.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxCropMaskOperationManager
  extends AbstractStateListener<RoxCropMaskOperation>
  implements $EventCall_ProgressState_EXPORT_START.Synchrony<RoxCropMaskOperation>, $EventCall_TransformSettings_ASPECT.Synchrony<RoxCropMaskOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  private static final String[] synchronyEventNames = { "ProgressState.EXPORT_START", "TransformSettings.ASPECT" };
  private static final String[] workerThreadEventNames = new String[0];
  
  /**
   * Same action as onExportStartSynchronous, so the two events are treated alike.
   */
  @Override
  public final void applyAspectSynchronously(RoxCropMaskOperation paramRoxCropMaskOperation)
  {
    paramRoxCropMaskOperation.flagAsDirty();
  }
  
  @Override
  public final synchronized void add(RoxCropMaskOperation paramRoxCropMaskOperation)
  {
    super.add(paramRoxCropMaskOperation);
    // The order of the two contains checks does not matter; either name alone flags the operation.
    if ((initStates.contains("TransformSettings.ASPECT")) || (initStates.contains("ProgressState.EXPORT_START"))) {
      paramRoxCropMaskOperation.flagAsDirty();
    }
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
  
  @Override
  public final void onExportStartSynchronous(RoxCropMaskOperation paramRoxCropMaskOperation)
  {
    paramRoxCropMaskOperation.flagAsDirty();
  }
}
