/*
 * Applies TransformSettings.ASPECT changes to a frame tool panel on the main thread by passing the
 * current TransformSettings model to applyTransformSettings. This happens both from F and, at
 * registration, from add when the aspect state is among initStates. Only the main-thread event
 * list is non-empty.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class FrameToolEventHandler
  extends AbstractStateListener
  implements $EventCall_TransformSettings_ASPECT.MainThread<FrameToolPanel>
{
  /**
   * The empty lists mean no synchronous or worker-thread events reach this handler.
   */
  private static final String[] synchronyEvents = new String[0];
  private static final String[] mainThreadEvents = new String[] { "TransformSettings.ASPECT" };
  private static final String[] workerThreadEvents = new String[0];
  
  @Override
  public final void F(Object paramObject)
  {
    ((FrameToolPanel) paramObject).applyTransformSettings(getStateModel(TransformSettings.class));
  }
  
  @Override
  public final synchronized void add(Object paramObject)
  {
    final FrameToolPanel paramFrameToolPanel = (FrameToolPanel) paramObject;
    super.add(paramFrameToolPanel);
    // The replay reads TransformSettings when the posted task runs, not when add is called, so it
    // uses the model current at that moment.
    if (initStates.contains("TransformSettings.ASPECT")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadTask()
      {
        @Override
        public final void run()
        {
          paramFrameToolPanel.applyTransformSettings(FrameToolEventHandler.this.getStateModel(TransformSettings.class));
        }
      });
    }
  }
  
  @Override
  public final String[] getMainThreadEventNames()
  {
    return mainThreadEvents;
  }
  
  @Override
  public final String[] getSynchronyEventNames()
  {
    return synchronyEvents;
  }
  
  @Override
  public final String[] getWorkerThreadEventNames()
  {
    return workerThreadEvents;
  }
}
