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
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.SeekSlider;

/**
 * This Panel is used to configure the Filter Tool Settings
 */
public class FilterToolPanel extends AbstractToolPanel implements ly.img.android.lannovo.ui.adapter.b_2.l_2, SeekSlider.a_2 {

  /**
   * Paired with m0(false) in onBeforeDetach so the flag set on attach is reset when the panel
   * leaves.
   */
  private FilterSettings filterSettings;
  private HorizontalListView optionList;
  private SeekSlider seekSlider;
  private ly.img.android.lannovo.ui.adapter.b_2 adapter;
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
    DataSourceIdItemList<ly.img.android.lannovo.ui.panels.item.a_2> dataSource = ui_config.J();

    adapter = new ly.img.android.lannovo.ui.adapter.b_2();
    adapter.y(dataSource);
    adapter.z(this);

    ly.img.android.lannovo.ui.panels.item.a_2 selected = dataSource.findById(filterSettings
        .W()
        .getIdentifier(), true);
    adapter.C(selected);

    optionList.V0(adapter);

    // Initial select the current filter item
    adapter.r(selected);
    // scrolls to the selected item
    optionList.R0(selected);

    // configure seek bar
    // ########################################
    if (seekSlider != null) {
      this.seekSlider.h(0f);
      //noinspection ConstantConditions
      this.seekSlider.p(filterSettings.X());
      this.seekSlider.m(this);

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
  public final void onItemClick(ly.img.android.lannovo.ui.adapter.a_2 clickedItem) {
    ly.img.android.lannovo.ui.panels.item.a_2 item = (ly.img.android.lannovo.ui.panels.item.a_2) clickedItem;

    if (item instanceof ly.img.android.lannovo.ui.panels.item.l_2) {
      FilterBase newFilter = item.k(
          assetConfig.Y(FilterBase.class)
      );

      if (newFilter != null) {
        FilterBase oldFilter = filterSettings.W();

        // Updating Neutral start point
        float newValue = newFilter.getScale();
        if (seekSlider != null) {
          seekSlider.o(newValue);

          if (newValue == oldFilter.getScale()) {
            // if the jump remains in the same neutral point we only update the secondary point.
            seekSlider.l(newFilter.getOffset());
          } else {
            // if the jump remains not in the same neutral point we make a jump.
            seekSlider.o(newValue);
            filterSettings.Z(newValue);

            float secondaryNewValue = newFilter.getOffset();

            if (this.seekSlider != null) {
              AnimatorSet set = new AnimatorSet();

              set.playTogether(
                  ObjectAnimator.ofFloat(seekSlider, "neutralStartPoint", seekSlider.c(), secondaryNewValue),
                  ObjectAnimator.ofFloat(seekSlider, "value", seekSlider.e(), newValue)
              );

              set.start();
            }
          }
        }

        filterSettings.Y(newFilter);

        optionList.S0(item);

        boolean hidden = newFilter instanceof FilterBase.FilterMarker;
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

          set.addListener(new ly.img.android.lannovo.ui.utils.b_2(seekSlider));
          set.start();
        }
      }
    }
  }

  @Override
  public final void a(SeekSlider slider, float value) {
    filterSettings.Z(value);
  }

  @Override
  public final void b(SeekSlider slider) {

  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{FilterSettings.class};
  }
}
