/*
 * Keeps a transform tool panel in step with two TransformSettings events, both dispatched on the
 * main thread: horizontal flip calls updateSlider and aspect calls selectCurrentOption. When a
 * panel is registered, add replays whichever of the two is already in initStates. It posts a
 * separate task for each, TransformFlipUpdater and TransformAspectUpdater.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class TransformToolEventHandler
  extends AbstractStateListener
  implements $EventCall_TransformSettings_HORIZONTAL_FLIP.MainThread<TransformToolPanel>,
        $EventCall_TransformSettings_ASPECT.MainThread<TransformToolPanel>
{
  private static final String[] synchronyEvents = new String[0];
  private static final String[] mainThreadEvents = new String[] { "TransformSettings.HORIZONTAL_FLIP", "TransformSettings.ASPECT" };
  private static final String[] workerThreadEvents = new String[0];
  
  /**
   * Reacts with selectCurrentOption, the same call TransformAspectUpdater makes during replay.
   */
  @Override
  public final void F(Object paramObject)
  {
    ((TransformToolPanel) paramObject).selectCurrentOption();
  }
  
  @Override
  public final synchronized void add(Object paramObject)
  {
    TransformToolPanel paramTransformToolPanel = (TransformToolPanel) paramObject;
    super.add(paramTransformToolPanel);
    // The two checks are independent, so a panel with both states recorded gets two posted tasks,
    // with the flip task posted first and the aspect task second.
    if (initStates.contains("TransformSettings.HORIZONTAL_FLIP")) {
      ThreadUtils.runOnMainThread(new TransformFlipUpdater(paramTransformToolPanel));
    }
    if (initStates.contains("TransformSettings.ASPECT")) {
      ThreadUtils.runOnMainThread(new TransformAspectUpdater(paramTransformToolPanel));
    }
  }
  
  @Override
  public final void handleHorizontalFlip(Object paramObject)
  {
    ((TransformToolPanel) paramObject).updateSlider();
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
