/*
 * Forwards the image rectangle event to RoxLoadOperation on the worker-thread path. Registration
 * here only calls super.add and does not consult initStates, so a newly added operation gets no
 * call until the next event.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxLoadOperationManager
  extends AbstractStateListener
  implements $EventCall_EditorShowState_IMAGE_RECT.WorkerThread<RoxLoadOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  private static final String[] synchronyEventNames = new String[0];
  /**
   * The one event is listed for worker-thread delivery; both other lists are empty.
   */
  private static final String[] workerThreadEventNames = { "EditorShowState.IMAGE_RECT" };
  
  @Override
  public final synchronized void add(Object paramRoxLoadOperation)
  {
    super.add(paramRoxLoadOperation);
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
  public final void E0(RoxLoadOperation paramRoxLoadOperation, boolean paramBoolean)
  {
    // When paramBoolean is true the call is skipped; only false reaches onImageRectChanged.
    if (!paramBoolean) {
      paramRoxLoadOperation.onImageRectChanged();
    }
  }
}
