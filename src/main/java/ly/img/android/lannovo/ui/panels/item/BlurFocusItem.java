/*
 * A list entry for a blur option that holds a mode number, a label from a string resource and an
 * image, and draws with the shared option layout. Whether it counts as selectable depends only on
 * the mode. It keeps no fields of its own, so a Parcel round trip goes entirely through
 * OptionItem's writeToParcel and Parcel constructor.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * @exclude
 */
public final class BlurFocusItem extends OptionItem {
  public BlurFocusItem(int mode, int text, ImageSource image) {
    super(mode, text, image);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_option;
  }

  /**
   * Any other mode number, for example 1 or -1, yields false.
   */
  @Override
  public final boolean isSelected() {
    // gaussian or linear mode
    return mode == 4
        || mode == 3;
  }

  @Override
  public final boolean hasImage() {
    return true;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected BlurFocusItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<BlurFocusItem> CREATOR = new Parcelable.Creator<BlurFocusItem>() {
    @Override
    public BlurFocusItem createFromParcel(Parcel source) {
      return new BlurFocusItem(source);
    }

    @Override
    public BlurFocusItem[] newArray(int size) {
      return new BlurFocusItem[size];
    }
  };
}
