/*
 * A sticker entry keyed by a string with a thumbnail, shown with the sticker layout and never
 * reported as selectable. One constructor takes the label as a string resource; the other passes
 * an empty string as the label. No fields are added, so parceling is handled by KeyedListItem
 * alone.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * @exclude
 */
public final class StickerItem extends KeyedListItem {
  public StickerItem(final String key, final ImageSource thumbnail) {
    super(key, "", thumbnail);
  }

  public StickerItem(String key, int name, ImageSource thumbnail) {
    super(key, name, thumbnail);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_sticker;
  }

  @Override
  public final boolean isSelected() {
    // This returns false for every sticker, unlike the frame and overlay entries, which always
    // return true.
    return false;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  protected StickerItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<StickerItem> CREATOR = new Parcelable.Creator<StickerItem>() {
    @Override
    public StickerItem createFromParcel(Parcel source) {
      return new StickerItem(source);
    }

    @Override
    public StickerItem[] newArray(int size) {
      return new StickerItem[size];
    }
  };

}
