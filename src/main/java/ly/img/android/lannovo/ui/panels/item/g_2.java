package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import assets.ColorSource;
import ly.img.android.ImglyUtils;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder;

/**
 * The color item in the color list.
 */
public class g_2 extends SourceListItem {
  public static final Parcelable.Creator<g_2> CREATOR = new Parcelable.Creator<g_2>() {
    @Override
    public g_2 createFromParcel(Parcel source) {
      return new g_2(source);
    }

    @Override
    public g_2[] newArray(int size) {
      return new g_2[size];
    }
  };

  /**
   * The source of the color swatch.
   */
  private ColorSource s;

  /**
   * Creates a color item with a localized name.
   *
   * @param nameRes   Resource id of the name.
   * @param colorInfo The source color information.
   */
  public g_2(final int nameRes, final ColorSource colorInfo) {
    // The name becomes a string once, at construction. No image source is passed because the
    // swatch is drawn by getBitmap.
    super(ImglyUtils.getResources().getString(nameRes), null);
    this.s = colorInfo;
  }

  @Override
  public boolean isSelected() {
    return true;
  }

  @Override
  public Bitmap getBitmap(final int size) {
    final int colorSize = s.l();
    return Bitmap.createBitmap(new int[]{colorSize, colorSize}, 1, 1, Bitmap.Config.ARGB_8888);
  }

  @Override
  public boolean hasImage() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_color;
  }

  /**
   * @return The color source.
   */
  public ColorSource k() {
    return s;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(k(), flags);
  }

  protected g_2(Parcel in) {
    super(in);
    this.s = in.readParcelable(ColorSource.class.getClassLoader());
  }

  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return ColorViewHolder.class;
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof g_2
        && s.equals(((g_2) obj).s);
  }

  @Override
  public int hashCode() {
    return s.hashCode();
  }
}
