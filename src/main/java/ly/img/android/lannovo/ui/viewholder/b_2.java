/*
 * Connects an ImageFilterViewHolder to the filter intensity event on the main thread, passing it
 * the FilterSettings state model each time. add registers the holder. If initStates already
 * contains the intensity event, add also posts one update so a new holder starts with the current
 * intensity.
 */
package ly.img.android.lannovo.ui.viewholder;

import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.lannovo.backend.model.state.FilterSettings;
import ly.img.android.lannovo.utils.ThreadUtils;

/**
 * State listener that forwards filter intensity events to an ImageFilterViewHolder.
 */
@SuppressWarnings("unchecked")
@Deprecated
public final class b_2 extends ly.img.android.lannovo.backend.model.state.manager.AbstractStateListener implements
    $EventCall_FilterSettings_INTENSITY.MainThread<ImageFilterViewHolder> {

  private final static String[] synchronyEventNames = new String[] {
  };

  private final static String[] mainThreadEventNames = new String[] {
      "FilterSettings.INTENSITY"
  };

  private final static String[] workerThreadEventNames = new String[] {
  };

  @Override
  public final synchronized void add(Object model) {
    final ImageFilterViewHolder holder = (ImageFilterViewHolder) model;
    super.add(model);
    if (initStates.contains("FilterSettings.INTENSITY")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.b_2() {
        @Override
        public void run() {
          // The settings are looked up inside the posted task, so the holder gets the model as it
          // is when the task runs on the main thread, not as it was when add was called.
          final FilterSettings settings = getStateModel(FilterSettings.class);
          holder.onValueChanged(settings);
        }
      });
    }
  }

  @Override
  public final void onFilterIntensityMain(final Object o) {
    final ImageFilterViewHolder holder = (ImageFilterViewHolder) o;
    final FilterSettings settings = getStateModel(FilterSettings.class);
    holder.onValueChanged(settings);
  }

  @Override
  public final String[] getMainThreadEventNames() {
    return b_2.mainThreadEventNames;
  }

  @Override
  public final String[] getSynchronyEventNames() {
    return b_2.synchronyEventNames;
  }

  @Override
  public final String[] getWorkerThreadEventNames() {
    return b_2.workerThreadEventNames;
  }
}
