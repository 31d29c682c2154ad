package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.FocusSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.model.state.UiConfigFocus;
import ly.img.android.lannovo.ui.panels.item.FocusItem;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;

/**
 * This Panel is used to configure the Focus Tool Settings
 */
public class FocusToolPanel extends AbstractToolPanel implements SeekSlider.SeekSliderListener, BaseItem.OnItemClickListener {
  private FocusSettings focusSettings;
  private UiConfigFocus uiConfigFocus;
  private HorizontalListView optionList;
  private SeekSlider seekSlider;

  /**
   * We get the StateHandler and catch the Focus Settings, so we don't need to call
   * the State Handler all the time.
   *
   * @param stateHandler that handles the state of this editor.
   */
    @Keep
  public FocusToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    focusSettings = stateHandler.b(FocusSettings.class);
    uiConfigFocus = stateHandler.b(UiConfigFocus.class);
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_focus;
  }

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    focusSettings.setVisible(true);

    // load Views and connect with custom classes
    // ########################################
    this.seekSlider = (SeekSlider) view.findViewById(R.id.seekBar);

    // if no focus mode is set at init, hide slider
    if (focusSettings.getFocusMode() == FocusSettings.MODE.NO_FOCUS) {
      // The focus layout must contain R.id.seekBar, because the slider is used here without a null
      // check.
      this.seekSlider.setAlpha(0);
      // Posted so it runs after layout, when getHeight() returns the measured height instead of 0.
      // Alpha 0 keeps the slider invisible until then.
      this.seekSlider.post(new Runnable() {
        @Override
        public void run() {
          seekSlider.setTranslationY(seekSlider.getHeight());
        }
      });
    }

    // connect Slider, Models and Listener
    // ########################################
    this.seekSlider.setMinimumValue(0f);
    this.seekSlider.setMaximum(1f);
    //noinspection ConstantConditions
    this.seekSlider.setProgressNormalized(focusSettings.getIntensity());
    this.seekSlider.setListener(this);

    this.optionList = (HorizontalListView) view.findViewById(R.id.optionList);
    BaseItem adapter = new BaseItem();

    // get the right Item, that has the same Focus Mode as the Settings
    ArrayList dataSource = uiConfigFocus.getFocusList();
    // If several items share the mode, the last one wins. If none matches, selected stays null and
    // null is handed to setSelection.
    FocusItem selected = null;
    for (FocusItem focusItem : (ArrayList<FocusItem>) dataSource) {
      if (focusItem.getFocusMode() == focusSettings.getFocusMode()) {
        selected = focusItem;
      }
    }

    adapter.setItems(dataSource);
    adapter.setItemClickListener(this);
    adapter.setSelection(selected);
    optionList.setAdapter(adapter);

    // Runs after the adapter is set. It uses the delayed variant because the panel itself is still
    // animating in.
    animateSliderVisibility((FocusSettings.MODE.NO_FOCUS != focusSettings.getFocusMode()), true);

  }

  @Override
  protected final int onBeforeDetach(View nextPanel, boolean back) {
    focusSettings.setVisible(false);
    return super.onBeforeDetach(nextPanel, back);
  }

  @Override
  protected final Animator createShowAnimator(View view) {
    AnimatorSet set = new AnimatorSet();

    set.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(view, "translationY", optionList.getHeight(), 0)
    );

    set.addListener(new ly.img.android.lannovo.utils.m_2(view));

    set.setDuration(300);
    return set;
  }

  @Override
  protected final Animator createExitAnimator(View view) {
    AnimatorSet set = new AnimatorSet();

    set.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight())
    );

    set.addListener(new ly.img.android.lannovo.utils.m_2(view));
    set.setDuration(300);

    return set;
  }

  /**
   * Animate the Position and Alpha of SeekSlider e.g. if a FocusMode is selected
   * SeekSlider will fade in and rise up, otherwise it will fade out and hide.
   *
   * @param isVisible true for visible, false for hide
   * @param withDelay true if the animation should start delayed, false if animation should start
   *                  immediately
   */
  protected final void animateSliderVisibility(boolean isVisible, boolean withDelay) {
    // Animation on Show and Hide the slider Button
    AnimatorSet set = new AnimatorSet();

    // Both properties start from their current values, so a toggle during a running animation
    // continues from where it is instead of jumping.
    set.playTogether(
        ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), isVisible ? 1f : 0f),
        ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(), !isVisible ? seekSlider.getHeight() : 0)
    );

    if (isVisible) {
      int[] location = new int[2];
      seekSlider.getLocationOnScreen(location);
      // Screen y minus translationY is where the slider's top rests at translation 0, e.g. 1700
      // minus 200 gives 1500. -1 marks the hidden state.
      updateStageOverlapping((int) (location[1] - seekSlider.getTranslationY()));
    } else {
        updateStageOverlapping(-1);
    }

    set.addListener(new ly.img.android.lannovo.utils.m_2(seekSlider));

    if (withDelay) {
      // 300 ms matches the show animator, so with the delay the slider animates from 300 to 600
      // ms, once the panel has slid in.
      set.setStartDelay(300);
    }
    set.setDuration(300);

    set.start();

  }

  @Override
  protected final void onDetached() {
    if (seekSlider != null) {
      // Counterpart of setListener(this) in onAttached.
      seekSlider.setListener(null);
    }
  }

  @Override
  public final void onItemClick(AdapterItem clickedItem) {
    FocusItem item = (FocusItem)clickedItem;
    //apply easy changes
    focusSettings.setFocusMode(item.getFocusMode());

    // change SeekBar visibility depending on the selected mode
    animateSliderVisibility((focusSettings.getFocusMode() != FocusSettings.MODE.NO_FOCUS), false);
  }

  /**
   * @return the settings tracked by the history.
   *         Here it is only the FocusSettings.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{FocusSettings.class};
  }

  @Override
  public final void onValueChanged(SeekSlider slider, float value) {
    focusSettings.setIntensity(value);
    focusSettings.refresh();
  }

  @Override
  public final void onTrackingStopped(SeekSlider slider) {
    // The intensity is written on every change; nothing is left to do when tracking stops.
  }
}
