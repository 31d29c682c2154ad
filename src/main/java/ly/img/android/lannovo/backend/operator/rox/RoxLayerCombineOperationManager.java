/*
 * Marks each registered RoxLayerCombineOperation dirty on any of five events: layer list changes,
 * history creation, layer list preview-dirty, transformation changes and canvas mode changes. All
 * five are synchronous, and every callback, named or not, only casts its argument and calls
 * flagAsDirty. Registration also flags the operation immediately when initStates already contains
 * any of the five names, so a new operation does not wait for the next event.
 */
package ly.img.android.lannovo.backend.operator.rox;

import ly.img.android.events.$EventCall_EditorShowState_CANVAS_MODE;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_TRANSFORMATION;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;

@Deprecated
public final class RoxLayerCombineOperationManager
  extends AbstractStateListener
  implements $EventCall_LayerListSettings_LAYER_LIST.Synchrony<RoxLayerCombineOperation>, $EventCall_HistoryState_HISTORY_CREATED.Synchrony<RoxLayerCombineOperation>, $EventCall_LayerListSettings_PREVIEW_DIRTY.Synchrony<RoxLayerCombineOperation>, $EventCall_TransformSettings_TRANSFORMATION.Synchrony<RoxLayerCombineOperation>, $EventCall_EditorShowState_CANVAS_MODE.Synchrony<RoxLayerCombineOperation>
{
  private static final String[] mainThreadEventNames = new String[0];
  /**
   * Five synchrony names, one per implemented Synchrony interface; there are no main-thread or
   * worker-thread events.
   */
  private static final String[] synchronyEventNames = { "LayerListSettings.LAYER_LIST", "HistoryState.HISTORY_CREATED", "LayerListSettings.PREVIEW_DIRTY", "TransformSettings.TRANSFORMATION", "EditorShowState.CANVAS_MODE" };
  private static final String[] workerThreadEventNames = new String[0];
  
  @Override
  public final void acceptLayerListSync(Object paramRoxLayerCombineOperation)
  {
    ((RoxLayerCombineOperation) paramRoxLayerCombineOperation).flagAsDirty();
  }
  
  @Override
  public final void acceptPreviewDirty(Object paramRoxLayerCombineOperation)
  {
    ((RoxLayerCombineOperation) paramRoxLayerCombineOperation).flagAsDirty();
  }
  
  @Override
  public final void applyTransformation(Object paramRoxLayerCombineOperation)
  {
    ((RoxLayerCombineOperation) paramRoxLayerCombineOperation).flagAsDirty();
  }
  
  @Override
  public final synchronized void add(Object o)
  {
    // The cast rejects other types with ClassCastException before registration.
    RoxLayerCombineOperation paramRoxLayerCombineOperation = (RoxLayerCombineOperation) o;
    super.add(paramRoxLayerCombineOperation);
    // Five ORed checks: with initStates holding only TRANSFORMATION, the first four miss, the last
    // one matches and the operation is flagged.
    if ((initStates.contains("EditorShowState.CANVAS_MODE")) || (initStates.contains("HistoryState.HISTORY_CREATED")) || (initStates.contains("LayerListSettings.LAYER_LIST")) || (initStates.contains("LayerListSettings.PREVIEW_DIRTY")) || (initStates.contains("TransformSettings.TRANSFORMATION"))) {
      paramRoxLayerCombineOperation.flagAsDirty();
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
   * u0 has the same body as the named callbacks: cast, then flag dirty.
   */
  @Override
  public final void u0(Object paramRoxLayerCombineOperation)
  {
    ((RoxLayerCombineOperation) paramRoxLayerCombineOperation).flagAsDirty();
  }
  
  /**
   * h behaves the same way, flagging the operation and nothing more.
   */
  @Override
  public final void h(Object paramRoxLayerCombineOperation)
  {
    ((RoxLayerCombineOperation) paramRoxLayerCombineOperation).flagAsDirty();
  }
}
