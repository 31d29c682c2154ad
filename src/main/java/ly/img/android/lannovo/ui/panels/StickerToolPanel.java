package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.List;

import ly.img.android.lannovo.backend.model.config.ImageStickerAsset;
import ly.img.android.lannovo.backend.model.state.AbsLayerSettings;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.lannovo.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigSticker;
import ly.img.android.lannovo.ui.model.state.UiStateSticker;
import ly.img.android.lannovo.ui.panels.item.a0_2;
import ly.img.android.lannovo.ui.panels.item.t_2;
import ly.img.android.lannovo.ui.widgets.DraggableExpandView;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.DataSourceArrayList;

/**
 * Sticker panel with a category list and a sticker grid. It listens to the category data source so
 * the stored category index can be corrected after removals.
 */
public class StickerToolPanel extends AbstractToolPanel implements ly.img.android.lannovo.ui.adapter.b_2.l_2,
    DataSourceArrayList.b_2 {

  private static final int layoutRes;

  static {
    layoutRes = R.layout.imgly_panel_tool_sticker;
  }

  /**
   * Static, so one intent is shared by all instances. onAttached sets its data and type again each
   * time, and each gallery click launches a copy.
   */
  public static Intent pickImageIntent = new Intent(Intent.ACTION_PICK);

  DraggableExpandView expandView;
  private UiStateSticker uiStateSticker;

  private ImageStickerLayerSettings imageStickerSettings;
  private LayerListSettings layerListSettings;
  private UiConfigSticker uiConfigSticker;
  private RecyclerView gridView;

  private HorizontalListView optionList;
  private ly.img.android.lannovo.ui.adapter.b_2 optionAdapter;
  private ly.img.android.lannovo.ui.adapter.b_2 gridAdapter;
  private AssetConfig assetConfig;

  @Keep
  public StickerToolPanel(StateHandler stateHandler) {
    super(stateHandler);

    assetConfig = stateHandler.b(AssetConfig.class);
    layerListSettings = stateHandler.b(LayerListSettings.class);
    uiConfigSticker = stateHandler.b(UiConfigSticker.class);

    uiStateSticker = stateHandler.l(UiStateSticker.class);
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
        ObjectAnimator.ofFloat(expandView, "alpha", 0, 1),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2.0f, 0)
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(optionList, expandView));
    animatorSet.setDuration(300);
    return animatorSet;
  }


  /**
   * With no image sticker layer selected, creates a layer for the sticker, passes it to X and then
   * k0, and saves a local state. Otherwise it swaps the sticker on the selected layer. NO_OPTIONS
   * stickers also get e1 and Y0 reset to 0.
   */
  public final void applyImageSticker(ImageStickerAsset sticker) {
    if (imageStickerSettings == null) {
      SpriteLayerSettings stickerLayer = getStateHandler().e(
          ImageStickerLayerSettings.class,
          sticker
      );
      layerListSettings.X(stickerLayer);
      layerListSettings.k0(stickerLayer);
      saveLocalState();
    } else {
      imageStickerSettings.b1(sticker);
      if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(sticker.n())) {
        imageStickerSettings.e1(0);
        imageStickerSettings.Y0(0);
      }
    }

    if (expandView != null) {
      expandView.a(false);
    }
  }

  /**
   * Set by the first sticker click and cleared only in onDetached, so repeated taps apply at most
   * one sticker per attachment.
   */
  private boolean stickerSelectionPending = false;

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

    // Only an image sticker layer is edited in place. Any other selection leaves this null, so
    // picking a sticker creates a new layer.
    AbsLayerSettings layer = layerListSettings.e0();
    imageStickerSettings = layer instanceof ImageStickerLayerSettings
        ? (ImageStickerLayerSettings) layer
        : null;

    gridView = (RecyclerView) view.findViewById(R.id.grid);
    optionList = (HorizontalListView) view.findViewById(R.id.optionList);
    expandView = (DraggableExpandView) view.findViewById(R.id.expandView);

    DataSourceArrayList stickers = uiConfigSticker.Z();
    // Registering here makes the removal callbacks below correct the stored category index.
    stickers.addCallback(this);

    if (optionList != null) {
      optionAdapter = new ly.img.android.lannovo.ui.adapter.b_2();
      optionAdapter.y(stickers);
      optionAdapter.z(this);
      optionList.V0(optionAdapter);
    }
    if (gridView != null) {
      gridAdapter = new ly.img.android.lannovo.ui.adapter.b_2();
      gridAdapter.z(this);
      gridView.B0(gridAdapter);
    }

    // Starts at the stored category index. If that item is not a category, it scans from index 0.
    // The update reads s(i) before incrementing i.
    ly.img.android.lannovo.ui.adapter.a_2 selectedItem = optionAdapter.s(uiStateSticker.x());
    for (int i = 0;
        selectedItem != null
            && !(selectedItem instanceof a0_2)
            && i < optionAdapter.getItemCount();
        selectedItem = optionAdapter.s(i), i++
    ) {
      // do nothing
    }

    if (selectedItem != null) {
      optionAdapter.r(selectedItem);
      optionAdapter.B(selectedItem);
    }
  }

  @Override
  protected final int onBeforeDetach(View animate, boolean immediately) {
    // Only an immediate detach passes null to k0. An animated detach leaves the layer list
    // selection as it is.
    if (immediately) {
      layerListSettings.k0(null);
    }
    return super.onBeforeDetach(animate, immediately);
  }

  @Override
  public final void onItemClick(ly.img.android.lannovo.ui.adapter.a_2 item) {
    ly.img.android.lannovo.ui.panels.item.a_2 listItem = (ly.img.android.lannovo.ui.panels.item.a_2) item;

    // The pending flag gates only sticker items. Category and gallery items still respond while it
    // is set.
    if (!stickerSelectionPending && listItem instanceof t_2) {
      stickerSelectionPending = true;

      ImageStickerAsset sticker = ((t_2) listItem).k(assetConfig.Y(ImageStickerAsset.class));
      applyImageSticker(sticker);
    } else if (listItem instanceof a0_2) {
      // The stored index is read again by onAttached and by the removal refresh methods.
      int oldCat = optionAdapter.u(listItem);
      uiStateSticker.y(oldCat);
      gridView.z0(0);
      gridAdapter.y(((a0_2) listItem).n());
      if (expandView != null) {
        // post defers the call to a later pass of the view's message loop.
        expandView.post(new w_2(this));
      }
    } else if (listItem instanceof ly.img.android.lannovo.ui.panels.item.w_2) {
      ly.img.android.lannovo.ui.activity.d_2 activity = getActivity();
      Intent intent = new Intent(pickImageIntent);
      try {
        // With no activity able to handle ACTION_PICK for images, a toast is shown instead.
        activity.i(intent, new u_2(this));
      } catch (ActivityNotFoundException e) {
        Toast.makeText(ly.img.android.c_2.b(), R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    // Undo and redo here cover layer list changes only.
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected final int getLayoutResource() {
    return layoutRes;
  }

  @Override
  protected final void onDetached() {
    // Lets the next attachment accept a sticker click again.
    stickerSelectionPending = false;
  }

  @Override
  public final void listItemAdded(List dataSourceList, int pos) {
  }

  @Override
  public final void listItemsAdded(List dataSourceList, int posStart, int count) {
  }

  @Override
  public final void beforeListItemRemoved(List dataSourceList, int pos) {
  }

  @Override
  public final void listItemRemoved(List dataSourceList, final int pos) {
    // Delayed by 100 ms, so the refresh reads the adapter after the removal has been applied.
    optionList.postDelayed(new Runnable() {
      @Override
      public void run() {
        refreshAfterItemRemoved(StickerToolPanel.this, pos);
      }
    }, 100);
  }

  @Override
  public final void beforeListItemsRemoved(List dataSourceList, int posStart, int count) {
  }

  @Override
  public final void listItemsRemoved(List dataSourceList, final int posStart, final int posEnd) {
    optionList.postDelayed(new Runnable() {
      @Override
      public void run() {
        StickerToolPanel.refreshAfterItemsRemoved(StickerToolPanel.this, posStart, posEnd);
      }
    }, 100);
  }

  @Override
  public final void listItemChanged(List dataSourceList, int pos) {
  }

  @Override
  public final void listInvalid(List dataSourceList) {
  }


  /**
   * If the removed position is the stored category, the item now at that position is fetched. For
   * example, with stored index 2 and index 2 removed, this is the item that was at 3.
   */
  public static void refreshAfterItemRemoved(StickerToolPanel toolPanel, int pos) {
    if (toolPanel.uiStateSticker.x() == pos) {
      ly.img.android.lannovo.ui.adapter.a_2 item = toolPanel.optionAdapter.s(pos);
      toolPanel.optionAdapter.r(item);
      toolPanel.optionAdapter.A(pos);
    }
  }

  /**
   * Range is posStart inclusive and posEnd exclusive. With 1 and 4, stored indices 1, 2 and 3
   * trigger the refresh.
   */
  public static void refreshAfterItemsRemoved(StickerToolPanel toolPanel, int posStart, int posEnd) {
    if (toolPanel.uiStateSticker.x() >= posStart
        && toolPanel.uiStateSticker.x() < posEnd) {
      ly.img.android.lannovo.ui.adapter.a_2 item = toolPanel.optionAdapter.s(toolPanel.uiStateSticker.x());
      toolPanel.optionAdapter.r(item);
      toolPanel.optionAdapter.A(toolPanel.uiStateSticker.x());
    }
  }
}
