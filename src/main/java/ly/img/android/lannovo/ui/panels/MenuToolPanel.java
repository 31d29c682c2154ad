/*
 * Builds the main menu panel: onAttached fills the tool list from UiConfigMainMenu and, when the
 * layout has a quickOptionList view, a second row of quick options. Tool clicks go to onItemClick,
 * which hands the item's l() value to UiStateMenu.P. Quick option clicks go to
 * QuickOptionClickListener, which calls history, trim or video state directly. updateToggleOptions
 * recomputes the checked state of the quick toggles from HistoryState, TrimSettings and
 * VideoState, and does nothing until onAttached has set quickOptions.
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

import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.TrimSettings;
import ly.img.android.lannovo.backend.model.state.VideoState;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigMainMenu;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.OptionItem;
import ly.img.android.lannovo.ui.panels.item.ToggleOption;
import ly.img.android.lannovo.ui.panels.item.m0_2;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.DataSourceArrayList;

public class MenuToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener {
  /**
   * These state objects are resolved once, when the panel is constructed. updateToggleOptions and
   * QuickOptionClickListener then read them on every call without looking them up again.
   */
  private final UiStateMenu uiStateMenu;
  private final UiConfigMainMenu uiConfigMainMenu;
  private final VideoState videoState;
  private final TrimSettings trimSettings;
  private final HistoryState historyState;
  /**
   * optionAdapter and quickOptions stay null until onAttached finds a quickOptionList view. Both
   * are set together, so whenever quickOptions is non-null there is an adapter to refresh.
   */
  private BaseItem optionAdapter;
  private HorizontalListView quickOptionList;

  private DataSourceArrayList quickOptions;

  @Keep
  public MenuToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    uiStateMenu = stateHandler.l(UiStateMenu.class);
    uiConfigMainMenu = stateHandler.l(UiConfigMainMenu.class);
    videoState = stateHandler.l(VideoState.class);
    trimSettings = stateHandler.l(TrimSettings.class);
    historyState = stateHandler.l(HistoryState.class);
  }

  @Override
  protected final void onDetached() { /* do nothing */ }

  @Override
  protected final int getHistoryLevel() {
    return 0;
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_menu;
  }

  @Override
  protected final Animator createExitAnimator(View animate) {
    // Fades the view from opaque to transparent while sliding it down by its own height over 300
    // ms, e.g. 120 px down for a 120 px bar.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(animate, "alpha", 1, 0),
        ObjectAnimator.ofFloat(animate, "translationY", 0, animate.getHeight())
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(animate));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected final Animator createShowAnimator(View animate) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(animate, "alpha", 0, 1),
        ObjectAnimator.ofFloat(animate, "translationY", animate.getHeight(), 0)
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(animate));
    // A duration of 0 makes the show jump straight to alpha 1 and translationY 0 instead of
    // animating.
    animatorSet.setDuration(0);
    return animatorSet;
  }

  public final void updateVisibility(UiStateMenu stateMenu) {
    if (quickOptionList != null) {
      // The row is shown only when stateMenu.z() is this very panel, by reference comparison.
      // INVISIBLE rather than GONE keeps the row's layout space.
      quickOptionList.setVisibility(stateMenu.z() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  protected final void updateToggleOptions() {
    // Does nothing before onAttached or when the layout has no quickOptionList. Items that are not
    // ToggleOption are left untouched.
    if (quickOptions != null) {
      for (OptionItem optionItem
          : (ArrayList<OptionItem>) quickOptions) {
        if (optionItem instanceof ToggleOption) {
          // Each clause tests a different mode, so an item is checked only when its own condition
          // holds. A mode outside 0 to 3 always ends unchecked.
          ToggleOption o = (ToggleOption) optionItem;
          // 0: undo, 1: redo, 2: video playback, 3: trim
          o.setChecked(
              o.getMode() == 1 && historyState.canRedo(0)
                  || o.getMode() == 0 && historyState.canUndo(0)
                  || o.getMode() == 3 && trimSettings.d0()
                  || o.getMode() == 2 && videoState.E()
          );
          // updateItem runs for every toggle, checked or not, so the row redraws each state.
          optionAdapter.updateItem(o);
        }
      }
    }
  }

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);
    // The tool list comes from this fresh b lookup, while the quick options come from the
    // uiConfigMainMenu field resolved in the constructor.
    UiConfigMainMenu menuConfig = getStateHandler().b(UiConfigMainMenu.class);

    HorizontalListView optionList = (HorizontalListView) view.findViewById(R.id.optionList);

    BaseItem adapter = new BaseItem();
    adapter.setItems((java.util.List) menuConfig.getToolList());
    adapter.setItemClickListener(this);
    optionList.setAdapter(adapter);

    quickOptionList = (HorizontalListView) view.findViewById(R.id.quickOptionList);
    if (quickOptionList != null) {
      optionAdapter = new BaseItem();
      quickOptions = uiConfigMainMenu.getQuickOptionsList();
      optionAdapter.setItems(quickOptions);
      optionAdapter.setItemClickListener(new QuickOptionClickListener());
      quickOptionList.setAdapter(optionAdapter);
    }
    // Runs after the quick row is built so the initial checked states are filled in. Without a
    // quickOptionList it is a no-op.
    updateToggleOptions();
  }


  @Override
  public final void onItemClick(AdapterItem adapterItem) {
    // Tool-list items must be m0_2 instances, or this cast throws ClassCastException. A null item
    // returns without touching the menu state.
    m0_2 optionItem = (m0_2) (Object) adapterItem;

    if (optionItem == null) {
      return;
    }
    uiStateMenu.P(optionItem.l());
  }


  /**
   * Handles the quick row only. Modes 0 and 1 call undoLocalState and redoLocalState, mode 3
   * writes the negation of d0() through f0(), and mode 2 calls L() or K() depending on E(). The
   * listener does not refresh the toggle states itself.
   */
  protected final class QuickOptionClickListener implements BaseItem.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterItem adapterItem) {
      OptionItem item = (OptionItem) adapterItem;
      switch (item.getMode()) {
        case 0:
          undoLocalState();
          break;
        case 1:
          redoLocalState();
          break;
        case 3:
          // toggle trim flag of TrimSettings
          trimSettings.f0(!trimSettings.d0());
          break;
        case 2:
          if (videoState.E()) {
            videoState.L();
          } else {
            videoState.K();
          }
          break;
        default:
          break;
      }
    }
  }

}
