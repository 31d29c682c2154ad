/*
 * Shows the sticker panel: a category row (optionList) whose selected StickerCategoryItem fills a
 * four-column grid, plus an upload entry that opens the system image picker. Clicking a
 * StickerItem resolves an ImageStickerAsset and either adds a new image sticker layer or swaps the
 * sticker on the current one. The clicked category's index goes to uiStateSticker.y(), and
 * uiStateSticker.x() is read back to restore the selection on attach and to adjust it after
 * removals. While attached, the panel is a callback of the sticker list; onDetached unregisters it
 * and clears the pending-selection flag.
 */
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
import ly.img.android.lannovo.ui.activity.ImgLyActivity;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.StickerCategoryItem;
import ly.img.android.lannovo.ui.panels.item.StickerItem;
import ly.img.android.lannovo.ui.panels.item.StickerUploadItem;
import ly.img.android.lannovo.ui.widgets.DraggableExpandView;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.utils.DataSourceArrayList;

public class StickerToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener,
    DataSourceArrayList.Callback {

  private static final int layoutRes;

  static {
    layoutRes = R.layout.imgly_panel_tool_sticker;
  }

  /**
   * Static, so it is shared by all instances and reconfigured on each attach. Each upload click
   * copies it into a new Intent before starting the picker.
   */
  public static Intent pickImageIntent = new Intent(Intent.ACTION_PICK);

  DraggableExpandView expandView;
  private UiStateSticker uiStateSticker;

  /**
   * Set in onAttached to the layer from e0() when that is an ImageStickerLayerSettings, otherwise
   * null. A null value makes applyImageSticker create a new layer.
   */
  private ImageStickerLayerSettings imageStickerSettings;
  private LayerListSettings layerListSettings;
  private UiConfigSticker uiConfigSticker;
  private RecyclerView gridView;

  private HorizontalListView optionList;
  private BaseItem optionAdapter;
  private BaseItem gridAdapter;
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
    // Fades the passed view over 300 ms but slides it by optionList's height, so optionList must
    // already be set.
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
    // Ignores the passed view. The category row rises by its full height while the expand view
    // rises by half of its own, e.g. 50 px for a 100 px view, both fading in over 300 ms.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionList, "alpha", 0, 1),
        ObjectAnimator.ofFloat(expandView, "alpha", 0, 1),
        ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2.0f, 0)
    );
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(optionList));
    animatorSet.addListener(new ly.img.android.lannovo.utils.m_2(expandView));
    animatorSet.setDuration(300);
    return animatorSet;
  }


  public final void applyImageSticker(ImageStickerAsset sticker) {
    // Without a current image sticker layer, a new layer is created from the sticker through the
    // state handler. It is passed to X and then to k0 of layerListSettings, and saved as a local
    // state step.
    if (imageStickerSettings == null) {
      SpriteLayerSettings stickerLayer = getStateHandler().e(
          ImageStickerLayerSettings.class,
          sticker
      );
      layerListSettings.X(stickerLayer);
      layerListSettings.k0(stickerLayer);
      saveLocalState();
    } else {
      imageStickerSettings.setStickerConfig(sticker);
      // An existing layer just takes the new sticker, and a sticker whose option mode is
      // NO_OPTIONS also resets tint and ink colour to 0. This branch does not call saveLocalState.
      if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(sticker.getOptionMode())) {
        imageStickerSettings.setTintColor(0);
        imageStickerSettings.setInkColor(0);
      }
    }

    if (expandView != null) {
      // Both branches end by calling a(false) on the expand view when the layout has one.
      expandView.a(false);
    }
  }

  /**
   * Set by the first sticker click and cleared only in onDetached, so later sticker clicks during
   * the same attachment are ignored. Category and upload clicks are not affected.
   */
  private boolean stickerSelectionPending = false;

  @Override
  protected final void onAttached(Context context, View view) {
    super.onAttached(context, view);

    pickImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    pickImageIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

    AbsLayerSettings layer = layerListSettings.e0();
    imageStickerSettings = layer instanceof ImageStickerLayerSettings
        ? (ImageStickerLayerSettings) layer
        : null;

    gridView = (RecyclerView) view.findViewById(R.id.grid);
    optionList = (HorizontalListView) view.findViewById(R.id.optionList);
    expandView = (DraggableExpandView) view.findViewById(R.id.expandView);

    DataSourceArrayList stickers = uiConfigSticker.Z();
    // onDetached removes this callback again through a second Z() call.
    stickers.addCallback(this);

    if (optionList != null) {
      optionAdapter = new BaseItem();
      optionAdapter.setItems(stickers);
      optionAdapter.setItemClickListener(this);
      optionList.setAdapter(optionAdapter);
    }
    if (gridView != null) {
      gridAdapter = new BaseItem();
      gridAdapter.setItemClickListener(this);
      // Four columns per grid row.
      gridView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(context, 4));
      gridView.setAdapter(gridAdapter);
    }

    // Starts from the item at uiStateSticker.x(). If that item is not a category, the loop walks
    // from position 0 until it reaches a StickerCategoryItem or runs out of positions. Example:
    // x() is 1, items 0 and 1 are not categories and item 2 is, so the loop visits 0, 1 and stops
    // at 2. An out-of-range x() gives null and skips both the search and the selection.
    AdapterItem selectedItem = itemAt(optionAdapter, uiStateSticker.x());
    for (int i = 0;
        selectedItem != null
            && !(selectedItem instanceof StickerCategoryItem)
            && i < optionAdapter.getItemCount();
        selectedItem = itemAt(optionAdapter, i), i++
    ) {
      // do nothing
    }

    if (selectedItem != null) {
      optionAdapter.setSelection(selectedItem);
      // Scrolls the row so the chosen item is on screen.
      optionList.scrollToPosition(optionAdapter.getItems().indexOf(selectedItem));
      // The grid shows the stickers of the selected category.
      if (selectedItem instanceof StickerCategoryItem && gridAdapter != null) {
        gridAdapter.setItems(((StickerCategoryItem) selectedItem).getItems());
      }
    }
  }

  /**
   * The entry at the position of the adapter's list, or null outside the list.
   */
  private static AdapterItem itemAt(BaseItem adapter, int position) {
    List<AdapterItem> items = adapter.getItems();
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }

  @Override
  protected final int onBeforeDetach(View animate, boolean immediately) {
    // Only an immediate detach passes null to layerListSettings.k0 before the base detach runs.
    if (immediately) {
      layerListSettings.k0(null);
    }
    return super.onBeforeDetach(animate, immediately);
  }

  @Override
  public final void onItemClick(AdapterItem item) {
    AdapterItem listItem = item;

    if (!stickerSelectionPending && listItem instanceof StickerItem) {
      stickerSelectionPending = true;

      ImageStickerAsset sticker = ((StickerItem) listItem).k(assetConfig.Y(ImageStickerAsset.class));
      applyImageSticker(sticker);
    } else if (listItem instanceof StickerCategoryItem) {
      // The clicked category's row index goes to uiStateSticker.y(). The removal handlers and the
      // next attach compare against or read that value back through x().
      int oldCat = optionAdapter.getItems().indexOf(listItem);
      uiStateSticker.y(oldCat);
      optionAdapter.setSelection(listItem);
      // The grid is scrolled to the top before its items are swapped for the new category's
      // stickers.
      gridView.scrollToPosition(0);
      gridAdapter.setItems(((StickerCategoryItem) listItem).getItems());
      if (expandView != null) {
        // Posting puts StickerPanelRunnable on the expand view's queue, so it runs only after this
        // click handler returns.
        expandView.post(new StickerPanelRunnable(this));
      }
    } else if (listItem instanceof StickerUploadItem) {
      // The hosting activity must be an ImgLyActivity for this cast. Its startActivityForResult
      // takes a StickerImageResultHandler bound to this panel.
      ImgLyActivity activity = (ImgLyActivity) getActivity();
      Intent intent = new Intent(pickImageIntent);
      try {
        activity.startActivityForResult(intent, new StickerImageResultHandler(this));
      } catch (ActivityNotFoundException e) {
        Toast.makeText(ly.img.android.c_2.b(), R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  protected final Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  @Override
  protected final int getLayoutResource() {
    return layoutRes;
  }

  @Override
  protected final void onDetached() {
    // Clearing the flag lets sticker clicks apply again on the next attach.
    stickerSelectionPending = false;
    uiConfigSticker.Z().removeCallback(this);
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
    // The adjustment is deferred 100 ms onto optionList's message queue instead of running inside
    // the callback. pos is final so the runnable can capture it.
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
    // Same deferral as listItemRemoved, passing the start and end of the removed range.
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


  public static void refreshAfterItemRemoved(StickerToolPanel toolPanel, int pos) {
    // When x() equals the removed position, the item that has moved into that slot becomes the
    // selection and is redrawn; this is null past the end. A larger x() is shifted down by one,
    // e.g. 5 with pos 2 becomes 4. A smaller x() is left alone.
    if (toolPanel.uiStateSticker.x() == pos) {
      AdapterItem item = itemAt(toolPanel.optionAdapter, pos);
      toolPanel.optionAdapter.setSelection(item);
      toolPanel.optionAdapter.notifyItemChanged(pos);
    } else if (toolPanel.uiStateSticker.x() > pos) {
      toolPanel.uiStateSticker.y(toolPanel.uiStateSticker.x() - 1);
    }
  }

  public static void refreshAfterItemsRemoved(StickerToolPanel toolPanel, int posStart, int posEnd) {
    // Treats posStart to posEnd as a half-open range. Example: removing 2 to 4 with x() at 3
    // reselects whatever now sits at 3, while x() at 6 becomes 6 - (4 - 2) = 4. An x() below 2 is
    // unchanged.
    if (toolPanel.uiStateSticker.x() >= posStart
        && toolPanel.uiStateSticker.x() < posEnd) {
      AdapterItem item = itemAt(toolPanel.optionAdapter, toolPanel.uiStateSticker.x());
      toolPanel.optionAdapter.setSelection(item);
      toolPanel.optionAdapter.notifyItemChanged(toolPanel.uiStateSticker.x());
    } else if (toolPanel.uiStateSticker.x() >= posEnd) {
      toolPanel.uiStateSticker.y(toolPanel.uiStateSticker.x() - (posEnd - posStart));
    }
  }
}
