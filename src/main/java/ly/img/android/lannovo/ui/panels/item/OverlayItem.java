/*
 * An overlay entry keyed by a string, shown through OverlayViewHolder and always reported as
 * selectable. It adds no fields, so parceling is handled entirely by KeyedListItem.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.OverlayViewHolder;

/**
 * @exclude
 */
public final class OverlayItem extends KeyedListItem {
  public OverlayItem(final String key, int name, final ImageSource thumbnail) {
    super(key, name, thumbnail);
  }

  @Override
  public final int getLayoutId() {
    // The thumbnail layout is chosen only when the key is exactly imgly_overlay_none and the view
    // holder's static flag is on; if either is false, the normal overlay layout is used. Unlike in
    // FrameItem, the key is dereferenced first, so a null key throws here.
    return key.equals("imgly_overlay_none") && OverlayViewHolder.SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM ?
        R.layout.imgly_list_item_overlay_thumbnail :
        R.layout.imgly_list_item_overlay;
  }

  @Override
  public final boolean isSelected() {
    return true;
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  protected OverlayItem(final Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<OverlayItem> CREATOR = new Parcelable.Creator<OverlayItem>() {
    @Override
    public OverlayItem createFromParcel(Parcel source) {
      return new OverlayItem(source);
    }

    @Override
    public OverlayItem[] newArray(int size) {
      return new OverlayItem[size];
    }
  };

  @Override
  public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return OverlayViewHolder.class;
  }
}
