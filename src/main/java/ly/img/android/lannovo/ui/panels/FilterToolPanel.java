package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import filter.FilterBase;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.FilterSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigFilter;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.KeyedListItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;

/**
 * This Panel is used to configure the Filter Tool Settings
 */
public class FilterToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener, SeekSlider.SeekSliderListener {

  /**
   * Paired with m0(false) in onBeforeDetach so the flag set on attach is reset when the panel
   * leaves.
   */
  private FilterSettings filterSettings;
  private HorizontalListView optionList;
  private SeekSlider seekSlider;
  private BaseItem adapter;
  private AssetConfig assetConfig;

  /**
   * We get the StateHandler and catch some Models, so we don't need to call
   * the State Handler all the time.
   *
   * @param stateHandler that handles the state of this editor.
   */
    @Keep
  public FilterToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    filterSettings = stateHandler.b(FilterSettings.class);
    assetConfig = stateHandler.b(AssetConfig.class);
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_filter;
  }

  @Override
  protected final void onAttached(Context context, final View view) {
    super.onAttached(context, view);

    // init Views and connect to custom classes
    // ########################################
    this.seekSlider = (SeekSlider) view.findViewById(R.id.seekBar);
    this.optionList = (HorizontalListView) view.findViewById(R.id.optionList);

    UiConfigFilter ui_config = getStateHandler().b(UiConfigFilter.class);
    DataSourceIdItemList<KeyedListItem> dataSource = ui_config.J();

    adapter = new BaseItem();
    adapter.setItems(dataSource);
    adapter.setItemClickListener(this);

    KeyedListItem selected = dataSource.findById(filterSettings
        .W()
        .getId());

    optionList.setAdapter(adapter);

    // Initial select the current filter item
    adapter.setSelection(selected);
    // scrolls to the selected item
    scrollToItem(selected, false);

    // configure seek bar
    // ########################################
    if (seekSlider != null) {
      this.seekSlider.setMinimum(0f);
      //noinspection ConstantConditions
      this.seekSlider.setProgressNormalized(filterSettings.X());
      this.seekSlider.setListener(this);

      // transform the slider View so it is not visible and the user can't interact with it
      seekSlider.setTranslationY(seekSlider.getHeight());
    }
  }

  @Override
  protected final Animator createShowAnimator(View view) {
    AnimatorSet set = new AnimatorSet();

    set.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            optionList.getHeight(),
            0
        )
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
        ObjectAnimator.ofFloat(
            view,
            "translationY",
            0,
            optionList.getHeight()
        )
    );

    set.addListener(new ly.img.android.lannovo.utils.m_2(view));

    set.setDuration(300);
    return set;
  }

  @Override
  protected final void onDetached() {

  }

  @Override
  public final void onItemClick(AdapterItem clickedItem) {
    KeyedListItem item = (KeyedListItem) clickedItem;

    if (item instanceof ly.img.android.lannovo.ui.panels.item.l_2) {
      FilterBase newFilter = item.k(
          assetConfig.Y(FilterBase.class)
      );

      if (newFilter != null) {
        FilterBase oldFilter = filterSettings.W();

        // Updating Neutral start point
        float newValue = newFilter.getScale();
        if (seekSlider != null) {
          seekSlider.setStepValue(newValue);

          if (newValue == oldFilter.getScale()) {
            // if the jump remains in the same neutral point we only update the secondary point.
            seekSlider.setSecondaryProgress(newFilter.getOffset());
          } else {
            // if the jump remains not in the same neutral point we make a jump.
            seekSlider.setStepValue(newValue);
            filterSettings.Z(newValue);

            float secondaryNewValue = newFilter.getOffset();

            if (this.seekSlider != null) {
              AnimatorSet set = new AnimatorSet();

              set.playTogether(
                  ObjectAnimator.ofFloat(seekSlider, "secondaryProgress", seekSlider.getSecondaryProgress(), secondaryNewValue),
                  ObjectAnimator.ofFloat(seekSlider, "progressNormalized", seekSlider.getCurrentValue(), newValue)
              );

              set.start();
            }
          }
        }

        filterSettings.Y(newFilter);

        scrollToItem(item, true);

        boolean hidden = newFilter instanceof FilterBase.FilterMarker; // true: the filter has an intensity, the slider shows
        // Show Slider
        if (seekSlider != null) {
          AnimatorSet set = new AnimatorSet();

          set.playTogether(
              ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), hidden ? 1f : 0f),
              ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(), !hidden ? seekSlider.getHeight() : 0)
          );

          if (hidden) {
            int[] location = new int[2];
            seekSlider.getLocationOnScreen(location);
            updateStageOverlapping((int) (location[1] - seekSlider.getTranslationY()));
          } else {
            updateStageOverlapping(-1);
          }

          set.addListener(new ly.img.android.lannovo.utils.m_2(seekSlider));
          set.start();
        }
      }
    }
  }

  @Override
  public final void onValueChanged(SeekSlider slider, float value) {
    filterSettings.Z(value);
  }

  @Override
  public final void onTrackingStopped(SeekSlider slider) {
    // The intensity is written on every change; nothing is left to do when tracking stops.

  }

  /**
   * Scrolls the option list so that the item is shown; an item that is not in the list is ignored.
   */
  private void scrollToItem(AdapterItem item, boolean smooth) {
    int position = item == null ? -1 : adapter.getItems().indexOf(item);
    if (position >= 0) {
      if (smooth) {
        optionList.smoothScrollToPosition(position);
      } else {
        optionList.scrollToPosition(position);
      }
    }
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{FilterSettings.class};
  }
}
