/*
 * A frame entry keyed by a string, shown through FrameViewHolder and always reported as
 * selectable. Its layout depends on the key. It has no fields of its own, so parceling goes
 * entirely through KeyedListItem.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.FrameViewHolder;

/**
 * @exclude
 */
public final class FrameItem extends KeyedListItem {
  public FrameItem(String key, int name, ImageSource thumbnail) {
    super(key, name, thumbnail);
  }

  @Override
  public final int getLayoutId() {
    // The constant comes first, so a null key yields the regular frame layout instead of throwing;
    // only the exact key imgly_frame_none gets the none layout.
    return "imgly_frame_none".equals(key) ?
        R.layout.imgly_list_item_none_frame :
        R.layout.imgly_list_item_frame;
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

  protected FrameItem(final Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<FrameItem> CREATOR = new Parcelable.Creator<FrameItem>() {
    @Override
    public FrameItem createFromParcel(Parcel source) {
      return new FrameItem(source);
    }

    @Override
    public FrameItem[] newArray(int size) {
      return new FrameItem[size];
    }
  };

  @Override
  public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return FrameViewHolder.class;
  }
}
