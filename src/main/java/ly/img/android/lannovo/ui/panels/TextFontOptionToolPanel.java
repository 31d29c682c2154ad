/*
 * Lets the user pick the font of a TextLayerSettings layer from two lists over the same font
 * items: a horizontal option list and a vertical big list inside an expand view. On attach, both
 * adapters get uiConfigText.b0(), and both select the current text layer's font when there is one.
 * A click in either list syncs both selections and records the font in UiStateText. If the current
 * layer is a TextLayerSettings, it also sets that font on the layer and invalidates its config.
 * History is tracked at level 2 for LayerListSettings.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import app.asset.FontAsset;
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.FontItem;
import ly.img.android.lannovo.ui.model.state.UiConfigText;
import ly.img.android.lannovo.ui.model.state.UiStateText;
import ly.img.android.lannovo.ui.widgets.DraggableExpandView;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.VerticalListView;
import ly.img.android.lannovo.utils.m_2;

/**
 * Tool panel to choose the font of a text layer.
 */
public class TextFontOptionToolPanel extends AbstractToolPanel implements
    BaseItem.OnItemClickListener {

  private DraggableExpandView expandView;
  private HorizontalListView optionList;
  private VerticalListView bigFontList;

  private BaseItem bigFontAdapter;
  private BaseItem optionAdapter;
  private AssetConfig assetConfig;
  private UiConfigText uiConfigText;
  private UiStateText textState;
  private LayerListSettings layerList;

  @Keep
  public TextFontOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    textState = stateHandler.l(UiStateText.class);
    assetConfig = stateHandler.b(AssetConfig.class);
    uiConfigText = stateHandler.b(UiConfigText.class);
    layerList = stateHandler.b(LayerListSettings.class);
  }

  @Override
  protected final Animator createExitAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1F, 0F),
        ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight()));
    animatorSet.addListener(new m_2(view));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected final Animator createShowAnimator(View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0F, 1F),
        ObjectAnimator.ofFloat(bigFontList, "alpha", 0F, 1F),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(expandView, "alpha", 0F, 1F),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2F, 0));
    animatorSet.addListener(new m_2(optionList));
    animatorSet.addListener(new m_2(bigFontList));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Override
  protected final int getLayoutResource() {
    return R.layout.imgly_panel_tool_font;
  }

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    optionList = view.findViewById(R.id.optionList);
    expandView = view.findViewById(R.id.expandView);
    bigFontList = view.findViewById(R.id.bigFontList);
    // expandView.a is called with true here and with false on detach and on each item click.
    expandView.a(true);

    final AbsLayerSettings absLayerSettings = layerList.e0();
    TextLayerSettings layerSettings = null;
    if (absLayerSettings instanceof TextLayerSettings) {
      layerSettings = (TextLayerSettings) absLayerSettings;
    }

    bigFontAdapter = new BaseItem();
    optionAdapter = new BaseItem();

    // The big list shows the same fonts as the small one, one under the other.
    optionAdapter.setItems(uiConfigText.b0());
    bigFontAdapter.setItems(uiConfigText.b0());

    // Both lists select the item whose id matches the layer's font. FontAsset.fallbackName is
    // static, so the id written here is shared beyond this panel. Without a text layer, no
    // selection is made and fallbackName keeps its old value.
    if (layerSettings != null) {
      optionAdapter.setSelection(uiConfigText.b0()
          .findById(layerSettings.getStickerConfig().getFont().getId()));
      bigFontAdapter.setSelection(uiConfigText.b0()
          .findById(layerSettings.getStickerConfig().getFont().getId()));
      FontAsset.fallbackName = layerSettings.getStickerConfig().getFont().getId();
    }

    optionAdapter.setItemClickListener(this);
    bigFontAdapter.setItemClickListener(this);

    optionList.setAdapter(optionAdapter);
    bigFontList.setAdapter(bigFontAdapter);
  }

  @Override
  protected final int onBeforeDetach(View view, boolean restore) {
    // Passes the parent's duration through unchanged.
    int duration = super.onBeforeDetach(view, restore);
    expandView.a(false);
    return duration;
  }

  @Override
  protected final void onDetached() {
  }

  @Override
  protected final int getHistoryLevel() {
    return 2;
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    // Only LayerListSettings is listed, paired with the level 2 returned above.
    return new Class[] { LayerListSettings.class };
  }

  @Override
  public final void onItemClick(AdapterItem item) {
    // The cast relies on both adapters holding only items from uiConfigText.b0().
    FontItem fontItem = (FontItem) item;

    // Update state
    expandView.a(false);
    optionAdapter.setSelection(fontItem);
    bigFontAdapter.setSelection(fontItem);
    // Only the option list is scrolled to the chosen item; the big list keeps its position.
    optionList.scrollToPosition(optionAdapter.getItems().indexOf(fontItem));
    // The font is recorded in UiStateText even when no text layer is current.
    textState.E(fontItem.l());

    AbsLayerSettings settings = layerList.e0();
    TextLayerSettings layerSettings = null;
    if (settings instanceof TextLayerSettings) {
      layerSettings = (TextLayerSettings) settings;
    }
    // The layer changes only when the current layer is a TextLayerSettings. invalidateConfig runs only after the
    // font update.
    if (layerSettings != null) {
      layerSettings.getStickerConfig().setFont(fontItem.k(assetConfig
          .Y(FontAsset.class)));
      layerSettings.invalidateConfig();
    }
  }
}
