/*
 * Drives the option panel for ObviLix layers. onAttached fills a design list from
 * UiConfigObviLix.b0() and an optional quick row from Z(), then marks the current layer's design
 * as selected. The current layer is whatever layerListSettings.e0() returns when it is an
 * ObviLixLayerSettings. Design clicks set a new design and seed on that layer and save local
 * state. Quick clicks undo, redo, commit, finish, invert or switch the menu. updateToggleStates
 * and updateLayerToggleOptions refresh the quick toggles and need onAttached to have run first.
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
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.InvertToggleOption;
import ly.img.android.lannovo.ui.panels.item.ObviLixItem;
import ly.img.android.lannovo.ui.panels.item.OptionItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.DataSourceArrayList;

public class ObviLixOptionToolPanel extends AbstractToolPanel {

  /**
   * Cached layer, set only in onAttached and refresh. It stays null when e0() was not an
   * ObviLixLayerSettings at those times, and setSelection then selects nothing.
   */
  private ObviLixLayerSettings obviLixSettings;

  /**
   * These initializers run right after super(stateHandler) returns and before the constructor
   * body, so each state object is looked up once per panel.
   */
  private LayerListSettings layerListSettings = getStateHandler().b(LayerListSettings.class);
  private UiConfigObviLix uiConfigObviLix = getStateHandler().b(UiConfigObviLix.class);
  private DataSourceIdItemList<ObviLixItem> optionItems;
  private AssetConfig assetConfig = getStateHandler().b(AssetConfig.class);

  private HorizontalListView optionList;
  private BaseItem optionAdapter;

  private HorizontalListView quickOptionList;
  private BaseItem quickAdapter;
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

    // The option adapter is created before setSelection because setSelection selects into it. It
    // is attached to optionList only at the end of onAttached.
    optionAdapter = new BaseItem();
    optionAdapter.setItems(optionItems);
    optionAdapter.setItemClickListener(new DesignItemClickListener());


    if (layerListSettings.e0() instanceof ObviLixLayerSettings) {
      obviLixSettings = (ObviLixLayerSettings) layerListSettings.e0();
    }
    setSelection();

    if (quickOptionList != null) {
      quickOptions = uiConfigObviLix.Z();
      quickAdapter = new BaseItem();
      quickAdapter.setItems(quickOptions);
      quickAdapter.setItemClickListener(new OptionClickListener());
      quickOptionList.setAdapter(quickAdapter);

      for (OptionItem item
          : (DataSourceArrayList<OptionItem>) quickOptions) {
        // Each invert item starts from the layer's inverted state.
        if (item instanceof InvertToggleOption && obviLixSettings != null) {
          ((InvertToggleOption) item).setInverted(obviLixSettings.isObviLixInverted());
        }
      }
    }

    // optionList may be absent from the layout. The adapter still exists, so setSelection and
    // refresh keep working without it.
    if (optionList != null) {
      optionList.setAdapter(optionAdapter);
    }
  }

  @Override
  protected final int onBeforeDetach(View animate, boolean immediately) {
    // Hides the current ObviLix layer before the base class detaches. It reads the live layer, not
    // the cached field.
    AbsLayerSettings obviLixSettings = getObviLixSettings();
    if (obviLixSettings != null) {
      obviLixSettings.setVisible(false);
    }
    return super.onBeforeDetach(animate, immediately);
  }

  @Override
  public final void refresh() {
    // When e0() is not an ObviLix layer, the cached field and the list selection keep their
    // previous values.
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
      // The layer's sticker config id is looked up in the design list with findById, and the
      // result becomes the adapter's selection.
      String name = obviLixSettings.getStickerConfig().getId();

      optionAdapter.setSelection(optionItems.findById(name));
    }
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected final Animator createExitAnimator(View animate) {
    // Fades the passed view over 300 ms, but slides it by optionList's height whatever view is
    // passed.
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
    // Ignores the passed view and animates optionList and quickOptionList directly. Each rises
    // from one of its own heights below while fading in over 300 ms.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0, 1),
        ObjectAnimator.ofFloat(quickOptionList, "alpha", 0, 1),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(quickOptionList, "translationY", quickOptionList.getHeight(), 0)
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(optionList));
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(quickOptionList));
    animatorSet.setDuration(300);
    return animatorSet;
  }



  @Override
  protected final void onDetached() {
  }


  public final class DesignItemClickListener implements BaseItem.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterItem adapterItem) {
      // The design is resolved from the item with assetConfig.Y(ObviLix.class). Nothing changes
      // unless both the live layer and that design exist.
      ObviLixItem item = (ObviLixItem) adapterItem;
      ObviLixLayerSettings obviLixLayerSettings = getObviLixSettings();
      ObviLix design = item.k(assetConfig.Y(ObviLix.class));
      if (obviLixLayerSettings != null && design != null) {
        uiStateObviLix.z(design.getId());
        obviLixLayerSettings.setObviLix(design);
        // A fresh System.nanoTime() value means picking the same design twice still gives the
        // layer a new seed.
        obviLixLayerSettings.setSeed(System.nanoTime());
        saveLocalState();
      }
    }
  }

  public final void commitObviLixSettings() {
    ObviLixLayerSettings obviLixSettings = getObviLixSettings();
    if (obviLixSettings != null) {
      // Passes the live layer to layerListSettings.Y and then saves local state. Nothing happens
      // when no ObviLix layer is current.
      layerListSettings.Y(obviLixSettings);
      saveLocalState();
    }
  }

  public final void updateQuickOptionVisibility(UiStateMenu stateMenu) {
    if (quickOptionList != null) {
      // Visible only when stateMenu.z() is this panel; otherwise INVISIBLE, so the row's space is
      // kept.
      quickOptionList.setVisibility(stateMenu.z() == this
          ? View.VISIBLE
          : View.INVISIBLE);
    }
  }

  public final void finishObviLixEdit() {
    ObviLixLayerSettings obviLixSettings = getObviLixSettings();
    if (obviLixSettings != null) {
      // Unlike commitObviLixSettings, this passes the layer to h0 and ends with saveEndState
      // instead of saveLocalState.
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
   * Both checks use history level 1 and do nothing before onAttached. Only modes 3 and 4 get a new
   * checked state, but updateItem still runs for every ToggleOption in the quick row.
   */
  protected final void updateToggleStates(HistoryState historySettings) {
    if (quickOptions != null) {
      for (OptionItem optionItem
          : (ArrayList<OptionItem>) quickOptions) {
        if (optionItem instanceof ToggleOption) {
          ToggleOption o = (ToggleOption) optionItem;
          // 3: undo, 4: redo
          if (o.getMode() == 4 || o.getMode() == 3) {

            o.setChecked(
                o.getMode() == 4 && historySettings.canRedo(1)
                    || o.getMode() == 3 && historySettings.canUndo(1)
            );
          }
          quickAdapter.updateItem(o);
        }
      }
    }
  }

  protected final void updateLayerToggleOptions() {
    if (quickOptions != null) {
      for (OptionItem optionItem
          : (ArrayList<OptionItem>) quickOptions) {
        if (optionItem instanceof ToggleOption) {
          ToggleOption o = (ToggleOption) optionItem;
          // Mode 1 is checked when layerListSettings.f0 returns false for the layer from e0().
          // Other toggles keep their state but are still redrawn.
          if (o.getMode() == 1) {
            o.setChecked(!layerListSettings.f0(layerListSettings.e0()));
          }
          quickAdapter.updateItem(o);
        }
      }
    }
  }

  public final void toggleTextOption(InvertToggleOption toggleTextOption) {
    // Reads and writes the cached field, not the live layer, so an ObviLix layer must have been
    // cached at attach or refresh. The item then mirrors the layer's new value, e.g. false becomes
    // true on both.
    obviLixSettings.setInverted(!obviLixSettings.isObviLixInverted());
    toggleTextOption.setInverted(obviLixSettings.isObviLixInverted());
    quickAdapter.updateItem(toggleTextOption);
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_text_design_option;
  }


  public final class OptionClickListener implements BaseItem.OnItemClickListener {
    @Override
    public final void onItemClick(AdapterItem adapterItem) {
      OptionItem item = (OptionItem) adapterItem;
      // Id 0 must be the invert item, or the cast in case 0 throws ClassCastException. Ids outside 0
      // to 5 are ignored.
      switch (item.getMode()) {
        case 3:
          undoLocalState();
          break;
        case 4:
          redoLocalState();
          break;
        case 1:
          // Modes 1 and 2 both act on the live layer and do nothing when none is current.
          commitObviLixSettings();
          break;
        case 0:
          toggleTextOption((InvertToggleOption) item);
          break;
        case 2:
          finishObviLixEdit();
          break;
        case 5:
          // Mode 5 passes the fixed string "imgly_tool_text_design" to UiStateMenu.P, looking that
          // state up again on each click.
          getStateHandler().l(UiStateMenu.class).P("imgly_tool_text_design");
          break;
        default:
          break;
      }
    }
  }
}
