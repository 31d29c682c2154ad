/*
 * Connects an OverlayViewHolder to the overlay intensity event on the main thread. It hands the
 * holder the OverlaySettings state model on each event, and once more on add if initStates already
 * contains that event.
 */
package ly.img.android.lannovo.ui.viewholder;

import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.lannovo.backend.model.state.OverlaySettings;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * State listener that forwards overlay intensity events to an OverlayViewHolder.
 */
@SuppressWarnings("unchecked")
@Deprecated
public final class c_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
    $EventCall_OverlaySettings_INTENSITY.MainThread<OverlayViewHolder> {

  private static final String[] synchronyEventNames = new String[] {

  };

  private static final String[] mainThreadEventNames = new String[] {
      "OverlaySettings.INTENSITY"
  };

  private static final String[] workerThreadEventNames = new String[] {

  };


  /**
   * Receives the dispatched holder as a plain Object and casts it, so any other type throws
   * ClassCastException. The settings model is fetched on every call rather than cached.
   */
  @Override
  public final void a0(final Object o) {
    final OverlayViewHolder holder = (OverlayViewHolder) o;
    holder.onValueChanged(getStateModel(OverlaySettings.class));
  }

  @Override
  public final synchronized void add(Object model) {
    final OverlayViewHolder holder = (OverlayViewHolder) model;
    // super.add runs before the initStates check, so the holder is already registered by the time
    // the initial update is posted.
    super.add(model);
     if (initStates.contains("OverlaySettings.INTENSITY")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
        @Override
        public void run() {
          holder.onValueChanged(getStateModel(OverlaySettings.class));
        }
      });
    }
  }

  @Override
  public final String[] getMainThreadEventNames() {
    return c_2.mainThreadEventNames;
  }

  @Override
  public final String[] getSynchronyEventNames() {
    return c_2.synchronyEventNames;
  }

  @Override
  public final String[] getWorkerThreadEventNames() {
    return c_2.workerThreadEventNames;
  }
}
