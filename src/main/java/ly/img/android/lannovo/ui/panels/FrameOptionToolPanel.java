/*
 * Drives the frame adjustment panel, which has a main option list, a quick option list and a seek
 * slider that edits the frame's width or opacity. Clicks on either list go to onItemClick(), which
 * calls y.Y, steps local history, opens the frame replacement tool or changes the slider mode
 * through l(). The mode field z decides both what animateSeekBar() shows and which FrameSettings
 * value onValueChanged() writes. onTrackingStopped() then saves one local history state per drag.
 * FrameSettings is made visible on attach and hidden again in onBeforeDetach(), and the quick undo
 * and redo toggles follow HistoryState at history level 1.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.FrameSettings;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.model.constants.FrameOptionsSeekBarMode;
import ly.img.android.lannovo.ui.model.state.UiConfigFrame;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.item.ToggleOption;
import ly.img.android.lannovo.ui.panels.item.OptionItem;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;
import ly.img.android.lannovo.utils.DataSourceArrayList;
import ly.img.android.lannovo.utils.m_2;

public class FrameOptionToolPanel extends AbstractToolPanel
    implements BaseItem.OnItemClickListener, SeekSlider.SeekSliderListener {

  /**
   * Active slider mode. NONE is the only mode in which animateSeekBar() hides the slider.
   */
  private FrameOptionsSeekBarMode z;

  /**
   * The slider under the quick list, whose minimum, maximum and progress animateSeekBar() changes
   * to suit the mode in z.
   */
  private SeekSlider v;

  /**
   * q shows the main options and s shows the quick options, and s moves up and down by the
   * slider's height to make room for it.
   */
  private HorizontalListView q;
  private HorizontalListView s;

  private BaseItem p;
  private DataSourceArrayList<OptionItem> r;

  private BaseItem u;
  private DataSourceArrayList<OptionItem> t;

  /**
   * The slider animation that is running, which animateSeekBar() cancels before it builds a new
   * one so two sets never drive the same properties at once.
   */
  private AnimatorSet A;

  private FrameSettings w;
  private LayerListSettings y;
  private UiConfigFrame x;

  /**
   * @param stateHandler The state-handler class.
   */
  @Keep
  public FrameOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);

    // With no animation and mode NONE, the first call to animateSeekBar() starts from a hidden
    // slider.
    A = null;
    z = FrameOptionsSeekBarMode.NONE;
    w = getStateHandler().b(FrameSettings.class);
    x = stateHandler.l(UiConfigFrame.class);
    y = getStateHandler().b(LayerListSettings.class);
  }

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    v = view.findViewById(R.id.seekBar);
    q = view.findViewById(R.id.optionList);
    s = view.findViewById(R.id.quickOptionList);

    // This is undone by setVisible(false) in onBeforeDetach().
    w.setVisible(true);

    // When the current frame has the empty frame id, the menu goes straight to the frame
    // replacement tool through the same call that option 5 makes.
    if ("imgly_frame_none".equals(w.getFrameConfig().getVersionedId())) {
      getStateHandler().l(UiStateMenu.class).Q("imgly_tool_frame_replacement");
    }

    if (v != null) {
      v.setListener(this);
      // This -1 minimum lasts only until animateSeekBar() sets the chosen mode's z.min.
      v.setMinimum(-1f);

      // The slider starts fully transparent and pushed down by its own height, with the quick list
      // pushed down to match, which is the hidden state animateSeekBar() returns to for NONE.
      v.setAlpha(0);
      v.setTranslationY(v.getHeight());
      s.setTranslationY(v.getHeight());
    }

    p = new BaseItem();
    // The cast holds because i() always builds a DataSourceArrayList, even though it is declared
    // to return an ArrayList.
    r = (DataSourceArrayList<OptionItem>) i();
    p.setItems(r);
    p.setItemClickListener(this);
    q.setAdapter(p);

    u = new BaseItem();
    // The quick list is kept in t so updateQuickToggles() and refreshQuickToggles() can change its
    // toggles in place.
    t = x.getQuickOptionList();
    u.setItems(t);
    u.setItemClickListener(this);
    s.setAdapter(u);
  }

  @Override
  protected final int onBeforeDetach(View view, boolean switchPanel) {
    w.setVisible(false);

    return super.onBeforeDetach(view, switchPanel);
  }

  @Override
  protected final void onDetached() {}

  @Override
  protected final int getHistoryLevel() {
    // The same level is passed to canUndo() and canRedo() in updateQuickToggles().
    return 1;
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    //noinspection unchecked
    return new Class[] {
      FrameSettings.class, //
      LayerListSettings.class
    };
  }

  @Override
  public final void onItemClick(AdapterItem item) {
    final OptionItem option = (OptionItem) item;
    // A null step leaves the slider without steps.
    Float stepSize = null;
    // option ids: 0 layer order, 1 redo, 2 undo, 3 width, 4 opacity, 5 frame replacement
    switch (option.getMode()) {
      case 0:
        y.Y(w);
        break;
      case 1:
        redoLocalState();
        break;
      case 2:
        undoLocalState();
        break;
      case 3:
        l(FrameOptionsSeekBarMode.WIDTH);
        final float scale = w.getFrameConfig().getScale();
        // For example, a frame scale of 0.25 gives the slider a step of 0.25, while a scale of 0
        // or less leaves stepSize null, so the width moves freely.
        if (scale > 0) {
          stepSize = scale;
        }
        v.setStepValue(stepSize);
        break;
      case 4:
        l(FrameOptionsSeekBarMode.OPACITY);
        v.setStepValue(null);
        break;
      case 5:
        getStateHandler().l(UiStateMenu.class).Q("imgly_tool_frame_replacement");
        // Passing NONE leaves z at NONE whatever it was before, so the slider always hides when
        // the replacement tool opens.
        l(FrameOptionsSeekBarMode.NONE);
        break;
      default:
        break;
    }
  }

  /**
   * Picking the current mode again resets it to NONE, so the width and opacity options act as
   * toggles. Every call re-runs animateSeekBar().
   */
  private void l(FrameOptionsSeekBarMode newMode) {
    // For example, clicking width while WIDTH is active sets NONE and hides the slider, but
    // clicking opacity while WIDTH is active switches to OPACITY and the slider stays up with a
    // new range.
    if (z == newMode) {
      z = FrameOptionsSeekBarMode.NONE;
    } else {
      z = newMode;
    }

    animateSeekBar();
  }

  @Override
  public final void onTrackingStopped(SeekSlider seekSlider) {
    // History is saved once when a drag ends, while onValueChanged() only writes the setting.
    saveLocalState();
  }

  @Override
  public final void onValueChanged(SeekSlider seekSlider, float value) {
    // In NONE the value is dropped.
    switch (z) {
      case OPACITY:
        if (w != null) {
          w.setFrameOpacity(value);
        }
        break;
      case WIDTH:
        if (w != null) {
          w.setFrameScale(value);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_frame_options;
  }

  @Override
  protected final Animator createExitAnimator(View view) {
    final AnimatorSet set = new AnimatorSet();
    // Fades the whole panel out and slides it down by the height of the main list over 300 ms.
    set.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f),
        ObjectAnimator.ofFloat(view, "translationY", 0, q.getHeight()));
    set.addListener(new m_2(view));
    set.setDuration(300L);
    return set;
  }

  @Override
  protected final Animator createShowAnimator(View view) {
    final AnimatorSet set = new AnimatorSet();
    // The quick list ends offset by the slider's height, which leaves room for the slider.
    // animateSeekBar() moves it to 0 once the slider shows.
    set.playTogether(
        ObjectAnimator.ofFloat(q, "alpha", 0f, 1.0f),
        ObjectAnimator.ofFloat(s, "alpha", 0f, 1.0f),
        ObjectAnimator.ofFloat(q, "translationY", q.getHeight(), 0),
        ObjectAnimator.ofFloat(
            s, "translationY", s.getHeight() / 2, v.getHeight()));
    set.addListener(new m_2(q));
    set.addListener(new m_2(s));
    set.setDuration(300L);
    return set;
  }

  public final void updateVisibility(UiStateMenu stateMenu) {
    if (s != null) {
      // INVISIBLE, unlike GONE, keeps the quick list's space in the layout.
      s.setVisibility(stateMenu.z() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  protected final ArrayList<OptionItem> i() {
    // A new list is built from x.getOptionList() each time, so removing an item here does not
    // touch the configured list.
    final DataSourceArrayList<OptionItem> items = new DataSourceArrayList<>(x.getOptionList());
    // A cropped frame loses the first width option (mode 3), and the break ends the loop right
    // after the removal so the iterator never moves over the changed list.
    if (w.getFrameConfig().isCropped()) {
      for (OptionItem item : items) {
        if (item.getMode() == 3) {
          items.remove(item);
          break;
        }
      }
    }
    return items;
  }

  @Override
  public final void refresh() {
    super.refresh();

    // The list is rebuilt so that a change in the cropped state adds or removes the width option,
    // and p is still null before onAttached().
    r = (DataSourceArrayList<OptionItem>) i();
    if (p != null) {
      p.setItems(r);
    }
  }

  protected final void animateSeekBar() {
    if (v == null) {
      return;
    }

    FrameOptionsSeekBarMode mode;
    // mode is never changed, so visible simply means that z is not NONE.
    mode = FrameOptionsSeekBarMode.NONE;

    // NONE aims the progress at 0, while OPACITY and WIDTH read the current setting from w.
    float newValue = Float.POSITIVE_INFINITY;
    switch (z) {
      case NONE:
        newValue = 0f;
        break;
      case OPACITY:
        if (w != null) {
          newValue = w.getFrameOpacity();
        }
        break;
      case WIDTH:
        if (w != null) {
          newValue = w.getFrameScale();
        }
        break;
      default:
        throw new RuntimeException("Unhandled SeekBar mode");
    }

    final boolean visible = mode != z;

    if (A != null) {
      A.cancel();
      A = null;
    }

    A = new AnimatorSet();

    // Range and progress are animated only when the slider is already showing (alpha above 0.01)
    // and one of them differs by more than 0.1, so switching from WIDTH to OPACITY while visible
    // tweens minimum, maximum and progress together.
    if (visible
        && v.getAlpha() > 0.01f
        && (Math.abs(v.getCurrentValue() - newValue) > 0.1f
            || Math.abs(v.getMinimum() - z.min) > 0.1f
            || Math.abs(v.getMaximum() - z.max) > 0.1f)) {

      A.playTogether(
          ObjectAnimator.ofFloat(v, "minimumValue", v.getMinimum(), z.min),
          ObjectAnimator.ofFloat(v, "maximum", v.getMaximum(), z.max),
          ObjectAnimator.ofFloat(v, "progressNormalized", v.getCurrentValue(), newValue),
          ObjectAnimator.ofFloat(v, "alpha", v.getAlpha(), (visible ? 1f : 0f)),
          ObjectAnimator.ofFloat(
              v, "translationY", v.getTranslationY(), (visible ? 0f : v.getHeight())),
          ObjectAnimator.ofFloat(
              s,
              "translationY",
              v.getTranslationY(),
              (visible ? 0f : v.getHeight())));
    } else {
      // Otherwise the range and progress jump straight to their targets while the slider is
      // hidden, and NONE keeps the old range so hiding does not make the bar jump.
      if (z != FrameOptionsSeekBarMode.NONE) {
        v.setMinimumValue(z.min);
        v.setMaximum(z.max);
        v.setProgressNormalized(newValue);
      }

      A.playTogether(
          ObjectAnimator.ofFloat(v, "alpha", v.getAlpha(), (visible ? 1f : 0f)),
          ObjectAnimator.ofFloat(
              v, "translationY", v.getTranslationY(), (visible ? 0f : v.getHeight())),
          ObjectAnimator.ofFloat(
              s,
              "translationY",
              v.getTranslationY(),
              (visible ? 0f : v.getHeight())));
    }

    final float targetValue = newValue;
    A.addListener(
        new Animator.AnimatorListener() {
          // Android calls onAnimationEnd() after onAnimationCancel() too, so this flag keeps a
          // cancelled set from overwriting the state of the set that replaced it.
          boolean cancelled = false;

          @Override
          public void onAnimationStart(Animator animation) {
            // The slider is made visible at the start so that a fade-in can be seen.
            v.setVisibility(View.VISIBLE);
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            if (!cancelled) {
              // After a fade-out the alpha is 0, so the slider becomes INVISIBLE, and the progress
              // is set to the target so it ends exactly there.
              v.setVisibility(v.getAlpha() == 0 ? View.INVISIBLE : View.VISIBLE);
              v.setProgressNormalized(targetValue);
            }
          }

          @Override
          public void onAnimationCancel(Animator animation) {
            cancelled = true;
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
            // NO-OP
          }
        });

    A.setDuration(300L);
    A.start();

    if (visible) {
      final int[] loc = new int[2];
      v.getLocationOnScreen(loc);
      // getLocationOnScreen() includes the translation, so subtracting it gives the slider's
      // resting top; for example, loc[1] of 1600 in the middle of a slide with translationY 200
      // passes 1400.
      updateStageOverlapping((int) (loc[1] - v.getTranslationY()));
    } else {
      // -1 is passed while the slider is hidden.
      updateStageOverlapping(-1);
    }
  }

  protected final void updateQuickToggles(HistoryState historyState) {
    if (t != null) {
      for (OptionItem item : t) {
        if (item instanceof ToggleOption) {
          final ToggleOption toggle = (ToggleOption) item;
          // The redo toggle (mode 1) is checked when redo is possible at level 1, and the undo
          // toggle (mode 2) when undo is.
          if (toggle.getMode() == 1 || toggle.getMode() == 2) {
            toggle.setChecked(
                (toggle.getMode() == 1 && historyState.canRedo(getHistoryLevel()))
                    || (toggle.getMode() == 2 && historyState.canUndo(getHistoryLevel())));
          }
          // updateItem() runs for every toggle, including those whose mode is neither 1 nor 2.
          u.updateItem(toggle);
        }
      }
    }
  }

  protected final void refreshQuickToggles() {
    if (t != null) {
      for (OptionItem item : t) {
        if (item instanceof ToggleOption) {
          final ToggleOption toggle = (ToggleOption) item;
          if (toggle.getMode() == 0) {
            // Only the mode 0 toggle changes here, and its checked state is the negation of
            // y.f0(y.e0()).
            toggle.setChecked(!y.f0(y.e0()));
          }
          u.updateItem(toggle);
        }
      }
    }
  }
}
