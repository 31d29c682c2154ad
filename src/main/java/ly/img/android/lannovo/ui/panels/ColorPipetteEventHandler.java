/*
 * Routes the ColorPipetteState.COLOR event to a color option panel on the main thread. On
 * registration it replays that event if the state is already among initStates. The three name
 * arrays tell the listener base which events to dispatch on which thread, and only the main-thread
 * list is non-empty.
 */
package ly.img.android.lannovo.ui.panels;

import ly.img.android.events.$EventCall_ColorPipetteState_COLOR;
import ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener;
import ly.img.android.lannovo.utils.ThreadUtils;

@Deprecated
public final class ColorPipetteEventHandler
      extends AbstractStateListener
      implements $EventCall_ColorPipetteState_COLOR.MainThread<ColorOptionToolPanel>
{
  private static final String[] synchronyEvents = new String[0];
  private static final String[] mainThreadEvents = new String[] {
      "ColorPipetteState.COLOR"
  };
  private static final String[] workerThreadEvents = new String[0];
  
  @Override
  public final void setPipetteColor2(Object paramObject)
  {
    ((ColorOptionToolPanel) paramObject).setPipetteColor();
  }
  
  @Override
  public final synchronized void add(Object paramObject)
  {
    ColorOptionToolPanel paramColorOptionToolPanel = (ColorOptionToolPanel) paramObject;
    super.add(paramColorOptionToolPanel);
    // The replay runs only when COLOR is in initStates. It is posted as a PipetteColorUpdater,
    // which makes the same setPipetteColor call as setPipetteColor2.
    if (initStates.contains("ColorPipetteState.COLOR")) {
      ThreadUtils.runOnMainThread(new PipetteColorUpdater(paramColorOptionToolPanel));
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
