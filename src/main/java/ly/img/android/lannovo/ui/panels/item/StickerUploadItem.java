/*
 * A keyed list entry drawn with the sticker upload layout and DefaultViewHolder, never reported as
 * selectable. It declares only the Parcel constructor, so instances are made through its CREATOR.
 * It writes nothing of its own, and describeContents comes from its parent.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.DefaultViewHolder;

/**
 * Upload functionality
 *
 * @exclude
 */
public final class StickerUploadItem extends KeyedListItem {
  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_sticker_upload;
  }

  @Override
  public final boolean isSelected() {
    return false;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected StickerUploadItem(Parcel in) {
    // This reads exactly what KeyedListItem wrote, which is everything writeToParcel emits for
    // this class.
    super(in);
  }

  public static final Parcelable.Creator<StickerUploadItem> CREATOR = new Parcelable.Creator<StickerUploadItem>() {
    @Override
    public StickerUploadItem createFromParcel(Parcel source) {
      return new StickerUploadItem(source);
    }

    @Override
    public StickerUploadItem[] newArray(int size) {
      return new StickerUploadItem[size];
    }
  };


  @Override
  public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return DefaultViewHolder.class;
  }
}
