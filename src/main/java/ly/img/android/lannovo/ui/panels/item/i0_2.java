/*
 * Text color or background color option whose icon comes from a pair of image sources built for id
 * 3 or id 4. Each time getBitmap runs, it passes the index set by n to the pair's a method, and
 * getThumbnail reuses that bitmap. The index and the pair are parceled after the j0_2 fields.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * The item for color options.
 */
public final class i0_2 extends j0_2 {
  public static final Parcelable.Creator<i0_2> CREATOR = new Parcelable.Creator<i0_2>() {
    @Override
    public i0_2 createFromParcel(Parcel source) {
      return new i0_2(source);
    }

    @Override
    public i0_2[] newArray(int size) {
      return new i0_2[size];
    }
  };

  /**
   * Index passed to the icon pair to pick the bitmap.
   */
  private int t;
  /**
   * Pair of icon sources, set only for ids 3 and 4; any other id leaves it null, so getBitmap
   * needs one of those two ids.
   */
  private ly.img.android.lannovo.utils.d_2 u;

  public i0_2(final int id) {
    super(id);

    t = 0;

    switch (id) {
      case 3:
        u = new ly.img.android.lannovo.utils.d_2(
            ImageSource.create(R.drawable.imgly_icon_option_text_color_bg),
            ImageSource.create(R.drawable.imgly_icon_option_text_color_fill));
        break;
      case 4:
        u = new ly.img.android.lannovo.utils.d_2(
            ImageSource.create(R.drawable.imgly_icon_option_text_background_color_bg),
            ImageSource.create(R.drawable.imgly_icon_option_text_background_color_fill));
        break;
      default:
        break;
    }
  }

  public final void n(final int index) {
    t = index;
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public Bitmap getThumbnail() {
    // getBitmap ignores its size, so passing 0 has no effect.
    return getBitmap(0);
  }

  @Override
  public Bitmap getBitmap(final int size) {
    return u.a(t);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean isSelected() {
    return false;
  }

  @Override
  public int getResourceId() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written as index, then pair; the parcel constructor reads them back in that same order.
    dest.writeInt(this.t);
    dest.writeParcelable(this.u, flags);
  }

  protected i0_2(Parcel in) {
    super(in);
    this.t = in.readInt();
    this.u = in.readParcelable(ly.img.android.lannovo.utils.d_2.class.getClassLoader());
  }
}
