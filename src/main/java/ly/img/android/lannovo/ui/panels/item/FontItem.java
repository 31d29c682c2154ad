/*
 * A font entry keyed by a font id, shown with the font list layout and FontViewHolder. Equality
 * and hashing use only the key: two entries with the same id are equal even if their names differ,
 * and a null key equals only another null key.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.FontViewHolder;

/**
 * @exclude
 */
public class FontItem extends KeyedListItem {
  public FontItem(String fontId, String fontName) {
    // The thumbnail is passed as null, so font entries carry no image.
    super(fontId, fontName, null);
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_font;
  }

  @Override
  public boolean isSelected() {
    return true;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Comparing exact classes keeps a FontItem unequal to a FontPreviewItem with the same key, so
    // equals gives the same answer whichever side it is called on.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    FontItem fontItem = (FontItem) o;

    return key != null ? key.equals(fontItem.key) : fontItem.key == null;

  }

  @Override
  public final int hashCode() {
    return key != null ? key.hashCode() : 0;
  }

  @Override
  public final boolean isEnabled() {
    return enabled;
  }

  @Override
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected FontItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<FontItem> CREATOR = new Parcelable.Creator<FontItem>() {
    @Override
    public FontItem createFromParcel(Parcel source) {
      return new FontItem(source);
    }

    @Override
    public FontItem[] newArray(int size) {
      return new FontItem[size];
    }
  };


  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return FontViewHolder.class;
  }
}
