package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.HistoryState;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.text_design.layout.ObviLix;
import ly.img.android.lannovo.ui.model.state.UiConfigObviLix;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.model.state.UiStateObviLix;
import ly.img.android.lannovo.ui.panels.item.ToggleOption;
import ly.img.android.lannovo.ui.panels.item.e0_2;
import ly.img.android.lannovo.ui.panels.item.f0_2;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * Text design options panel. One list picks a design for the selected text design layer, and the
 * optional quick list holds undo, redo, commit, toggle, finish and menu switch actions.
 */
public class ObviLixOptionToolPanel extends AbstractToolPanel {

  private ObviLixLayerSettings obviLixSettings;

  /**
   * Field initializers run after super(stateHandler) returns, so getStateHandler() is already
   * usable here.
   */
  private LayerListSettings layerListSettings = getStateHandler().b(LayerListSettings.class);
  private UiConfigObviLix uiConfigObviLix = getStateHandler().b(UiConfigObviLix.class);
  private DataSourceIdItemList<f0_2> optionItems;
  private AssetConfig assetConfig = getStateHandler().b(AssetConfig.class);

  private HorizontalListView optionList;
  private ly.img.android.lannovo.ui.adapter.b_2 optionAdapter;

  private HorizontalListView quickOptionList;
  private ly.img.android.lannovo.ui.adapter.b_2 quickAdapter;
  private UiStateObviLix uiStateObviLix = getStateHandler().l(UiStateObviLix.class);

  private DataSourceArrayList quickOptions;

  @Keep
  public ObviLixOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
  }

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    optionItems = uiConfigObviLix.b0();

    optionList = (HorizontalListView) view.findViewById(R.id.optionList);
    quickOptionList = (HorizontalListView) view.findViewById(R.id.quickOptionList);

    optionAdapter = new ly.img.android.lannovo.ui.adapter.b_2();
    optionAdapter.y(optionItems);
    optionAdapter.z(new DesignItemClickListener());


    // Left null when the selected layer is not a text design, and then setSelection does nothing.
    if (layerListSettings.e0() instanceof ObviLixLayerSettings) {
      obviLixSettings = (ObviLixLayerSettings) layerListSettings.e0();
    }
    // Selection is applied to the adapter before it is attached to optionList.
    setSelection();

    if (quickOptionList != null) {
      quickOptions = uiConfigObviLix.Z();
      quickAdapter = new ly.img.android.lannovo.ui.adapter.b_2();
      quickAdapter.y(quickOptions);
      quickAdapter.z(new OptionClickListener());
      quickOptionList.V0(quickAdapter);

      for (ly.img.android.lannovo.ui.panels.item.u_2 item
          : (DataSourceArrayList<ly.img.android.lannovo.ui.panels.item.u_2>) quickOptions) {
        // Each e0_2 item starts from the layer's K0() value.
        if (item instanceof e0_2) {
          ((e0_2) item).l(obviLixSettings.K0());
        }
      }
    }

    if (optionList != null) {
      optionList.V0(optionAdapter);
    }
  }

  @Override
  protected final int onBeforeDetach(View animate, boolean immediately) {
    AbsLayerSettings obviLixSettings = getObviLixSettings();
    if (obviLixSettings != null) {
      // Runs before the base detach for the layer selected at that moment.
      obviLixSettings.m0(false);
    }
    return super.onBeforeDetach(animate, immediately);
  }

  @Override
  public final void refresh() {
    // If the selection is no longer a text design layer, the cached settings and the list
    // selection stay as they were.
    if (layerListSettings.e0() instanceof ObviLixLayerSettings) {
      obviLixSettings = (ObviLixLayerSettings) layerListSettings.e0();
      setSelection();
    }
  }

  /**
   * Selects the item of the current text design in the option list.
   */
  protected final void setSelection() {
    if (obviLixSettings != null) {
      String name = obviLixSettings.z0().h();

      optionAdapter.B(optionItems.findById(name));
    }
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected final Animator createExitAnimator(View animate) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(animate, "alpha", 1, 0),
        ObjectAnimator.ofFloat(animate, "translationY", 0, optionList.getHeight())
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(animate));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected final Animator createShowAnimator(View animate) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0, 1),
        ObjectAnimator.ofFloat(quickOptionList, "alpha", 0, 1),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(quickOptionList, "translationY", quickOptionList.getHeight(), 0)
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(optionList, quickOptionList));
    animatorSet.setDuration(300);
    return animatorSet;
  }



  @Override
  protected final void onDetached() {
  }


  public final class DesignItemClickListener implements ly.img.android.lannovo.ui.adapter.b_2.l_2 {
    @Override
    public final void onItemClick(ly.img.android.lannovo.ui.adapter.a_2 adapterItem) {
      ly.img.android.lannovo.ui.panels.item.a_2 item = (f0_2) adapterItem;
      ObviLixLayerSettings obviLixLayerSettings = getObviLixSettings();
      // Nothing changes unless a text design layer is selected and the design resolves from the
      // asset config.
      ObviLix design = item.k(assetConfig.Y(ObviLix.class));
      if (obviLixLayerSettings != null && design != null) {
        uiStateObviLix.z(design.g());
        obviLixLayerSettings.V0(design);
        // nanoTime gives a new value on every click, even when the same design is picked again.
        obviLixLayerSettings.S0(System.nanoTime());
        saveLocalState();
      }
    }
  }

  public final void commitObviLixSettings() {
    ObviLixLayerSettings obviLixSettings = getObviLixSettings();
    if (obviLixSettings != null) {
      layerListSettings.Y(obviLixSettings);
      saveLocalState();
    }
  }

  public final void updateQuickOptionVisibility(UiStateMenu stateMenu) {
    if (quickOptionList != null) {
      quickOptionList.setVisibility(stateMenu.z() == this
          ? View.VISIBLE
          : View.INVISIBLE);
    }
  }

  public final void finishObviLixEdit() {
    ObviLixLayerSettings obviLixSettings = getObviLixSettings();
    if (obviLixSettings != null) {
      layerListSettings.h0(obviLixSettings);
      saveEndState();
    }
  }


  /**
   * Reads the live selection on each call, unlike the obviLixSettings field, which is only
   * updated in onAttached and refresh.
   */
  public final ObviLixLayerSettings getObviLixSettings() {
    AbsLayerSettings settings = layerListSettings.e0();
    if (settings instanceof ObviLixLayerSettings) {
      return (ObviLixLayerSettings) settings;
    }
    return null;
  }

  /**
   * Only ids 3 and 4 are recomputed, using history level 1. All other toggles are passed to the
   * adapter unchanged.
   */
  protected final void updateToggleStates(HistoryState historySettings) {
    if (quickOptions != null) {
      for (ly.img.android.lannovo.ui.panels.item.u_2 optionItem
          : (ArrayList<ly.img.android.lannovo.ui.panels.item.u_2>) quickOptions) {
        if (optionItem instanceof ToggleOption) {
          ToggleOption o = (ToggleOption) optionItem;
          // 3: undo, 4: redo
          if (o.k() == 4 || o.k() == 3) {

            o.n(
                o.k() == 4 && historySettings.D(1)
                    || o.k() == 3 && historySettings.E(1)
            );
          }
          quickAdapter.w(o);
        }
      }
    }
  }

  protected final void updateLayerToggleOptions() {
    if (quickOptions != null) {
      for (ly.img.android.lannovo.ui.panels.item.u_2 optionItem
          : (ArrayList<ly.img.android.lannovo.ui.panels.item.u_2>) quickOptions) {
        if (optionItem instanceof ToggleOption) {
          ToggleOption o = (ToggleOption) optionItem;
          // Id 1 is set to the negation of f0 for the selected layer.
          if (o.k() == 1) {
            o.n(!layerListSettings.f0(layerListSettings.e0()));
          }
          quickAdapter.w(o);
        }
      }
    }
  }

  public final void toggleTextOption(e0_2 toggleTextOption) {
    // Uses the cached field, which onAttached or refresh must have set to a text design layer.
    obviLixSettings.N0(!obviLixSettings.K0());
    toggleTextOption.l(obviLixSettings.K0());
    quickAdapter.w(toggleTextOption);
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_text_design_option;
  }


  public final class OptionClickListener implements ly.img.android.lannovo.ui.adapter.b_2.l_2 {
    @Override
    public final void onItemClick(ly.img.android.lannovo.ui.adapter.a_2 adapterItem) {
      ly.img.android.lannovo.ui.panels.item.u_2 item = (ly.img.android.lannovo.ui.panels.item.u_2) adapterItem;
      // Id 0 must be an e0_2 item, or the cast in case 0 throws ClassCastException. Ids outside 0
      // to 5 are ignored.
      switch (item.k()) {
        case 3:
          undoLocalState();
          break;
        case 4:
          redoLocalState();
          break;
        case 1:
          commitObviLixSettings();
          break;
        case 0:
          toggleTextOption((e0_2) item);
          break;
        case 2:
          finishObviLixEdit();
          break;
        case 5:
          getStateHandler().l(UiStateMenu.class).P("imgly_tool_text_design");
          break;
        default:
          break;
      }
    }
  }
}
