/*
 * Keeps filter preview operations in step with the filter settings. Each filter or intensity event
 * arrives through the synchrony callbacks and marks the registered GlFilterOperation dirty. An
 * operation registered while initStates already holds either event name starts dirty.
 */
package ly.img.android.lannovo.backend.operator.preview;

import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class GlFilterOperationManager
  extends AbstractStateListener
  implements $EventCall_FilterSettings_INTENSITY.Synchrony<GlFilterOperation>, $EventCall_FilterSettings_FILTER.Synchrony<GlFilterOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  /**
   * Only the synchrony path carries events here; the main-thread and worker-thread lists are
   * empty.
   */
  private static final String[] synchronyEventNames = { "FilterSettings.INTENSITY", "FilterSettings.FILTER" };
  private static final String[] workerThreadEventNames = new String[0];
  
  @Override
  public final synchronized void add(Object operation)
  {
    // Any object that is not a GlFilterOperation throws ClassCastException here, before anything
    // is registered.
    GlFilterOperation paramGlFilterOperation = (GlFilterOperation) operation;
    super.add(paramGlFilterOperation);
    // If either event name is already present, the new operation is flagged at once instead of
    // waiting for the next event.
    if ((initStates.contains("FilterSettings.FILTER")) || (initStates.contains("FilterSettings.INTENSITY"))) {
      paramGlFilterOperation.flagAsDirty();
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
  public final void onFilterIntensitySynchronous(Object paramGlFilterOperation)
  {
    ((GlFilterOperation) paramGlFilterOperation).flagAsDirty();
  }
  
  @Override
  public final void onFilterSynchronous(Object paramGlFilterOperation)
  {
    ((GlFilterOperation) paramGlFilterOperation).flagAsDirty();
  }
}
