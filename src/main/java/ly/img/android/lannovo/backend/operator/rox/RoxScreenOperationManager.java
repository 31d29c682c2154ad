/*
 * Flags each registered RoxScreenOperation dirty when the editor preview-dirty event arrives
 * synchronously. A new operation is flagged at registration if initStates already holds that event
 * name.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxScreenOperationManager
  extends AbstractStateListener<RoxScreenOperation>
  implements $EventCall_EditorShowState_PREVIEW_DIRTY.Synchrony<RoxScreenOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  private static final String[] synchronyEventNames = { "EditorShowState.PREVIEW_DIRTY" };
  private static final String[] workerThreadEventNames = new String[0];
  
  /**
   * The generic listener type lets add take RoxScreenOperation directly, without the cast that the
   * Object-typed add methods need.
   */
  @Override
  public final synchronized void add(RoxScreenOperation paramRoxScreenOperation)
  {
    super.add(paramRoxScreenOperation);
    if (initStates.contains("EditorShowState.PREVIEW_DIRTY")) {
      paramRoxScreenOperation.flagAsDirty();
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
  
  /**
   * One event, one action: the operation is flagged and nothing else is read.
   */
  @Override
  public final void onPreviewDirtySynchrony(RoxScreenOperation paramRoxScreenOperation)
  {
    paramRoxScreenOperation.flagAsDirty();
  }
}
