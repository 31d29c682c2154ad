/*
 * Connects a ColorViewHolder to the pipette's smooth-color and position events, both delivered on
 * the main thread. Registering a holder through add also posts the matching handler for each of
 * those events already in the inherited initStates set. The holder therefore shows current pipette
 * state without waiting for the next event.
 */
package ly.img.android.lannovo.ui.viewholder;

import ly.img.android.events.$EventCall_ColorPipetteState_POSITION;
import ly.img.android.events.$EventCall_ColorPipetteState_SMOOTH_COLOR;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * State listener that forwards color pipette events to a ColorViewHolder.
 */
@SuppressWarnings("unchecked")
@Deprecated
public final class a_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
    $EventCall_ColorPipetteState_SMOOTH_COLOR.MainThread<ColorViewHolder>,
    $EventCall_ColorPipetteState_POSITION.MainThread<ColorViewHolder> {

  /**
   * No events are listed for synchronous or worker-thread delivery; both handled events appear
   * only in the main-thread array.
   */
  private final static String[] synchronyEventNames = new String[] {
  };

  private final static String[] mainThreadEventNames = new String[] {
      "ColorPipetteState.SMOOTH_COLOR",
      "ColorPipetteState.POSITION"
  };

  private final static String[] workerThreadEventNames = new String[] {
  };

  @Override
  public final synchronized void add(Object model) {
    // The cast runs before registration, so a holder of another type throws ClassCastException
    // before super.add is reached.
    final ColorViewHolder holder = (ColorViewHolder) model;
    super.add(model);

    if (initStates.contains("ColorPipetteState.POSITION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
        @Override
        public void run() {
          holder.onPositionChanged();
        }
      });
    }
    if (initStates.contains("ColorPipetteState.SMOOTH_COLOR")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
        @Override
        public void run() {
          holder.onColorValueChanged();
        }
      });
    }
  }



  @Override
  public final void setSmoothPipetteColor(final Object o) {
    final ColorViewHolder holder = (ColorViewHolder) o;
    holder.onColorValueChanged();
  }

  @Override
  public final void setPipettePosition(final Object o) {
    final ColorViewHolder holder = (ColorViewHolder) o;
    holder.onPositionChanged();
  }

  @Override
  public final String[] getMainThreadEventNames() {
    return a_2.mainThreadEventNames;
  }

  @Override
  public final String[] getSynchronyEventNames() {
    return a_2.synchronyEventNames;
  }

  @Override
  public final String[] getWorkerThreadEventNames() {
    return a_2.workerThreadEventNames;
  }
}
