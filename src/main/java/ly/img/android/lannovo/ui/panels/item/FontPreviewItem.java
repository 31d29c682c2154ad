/*
 * A font entry drawn with the larger font layout and FontPreviewViewHolder; in every other way it
 * behaves as a FontItem, including equality by key. It adds no fields, so parceling writes and
 * reads only what FontItem does. It still needs its own CREATOR so that an entry restored from a
 * Parcel keeps this class.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.FontPreviewViewHolder;

/**
 * @exclude
 */
public final class FontPreviewItem extends FontItem {
  public FontPreviewItem(String key, String name) {
    super(key, name);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_font_big;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  protected FontPreviewItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<FontPreviewItem> CREATOR = new Parcelable.Creator<FontPreviewItem>() {
    @Override
    public FontPreviewItem createFromParcel(Parcel source) {
      return new FontPreviewItem(source);
    }

    @Override
    public FontPreviewItem[] newArray(int size) {
      return new FontPreviewItem[size];
    }
  };


  @Override
  public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return FontPreviewViewHolder.class;
  }
}
