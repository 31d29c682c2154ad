package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.DefaultViewHolder;

/**
 * Default option item shown with the tool layout.
 */
public final class m0_2 extends KeyedListItem {
  public static final Parcelable.Creator<m0_2> CREATOR = new Parcelable.Creator<m0_2>() {
    @Override
    public m0_2 createFromParcel(Parcel source) {
      return new m0_2(source);
    }

    @Override
    public m0_2[] newArray(int size) {
      return new m0_2[size];
    }
  };

  /**
   * Creates an item with a key, a title and an icon.
   *
   * @param key       Key of the corresponding asset.
   * @param titleId   Resource identifier for the title.
   * @param imageInfo Source Information of the icon.
   */
  public m0_2(final String key, final int titleId, final ImageSource imageInfo) {
    // Key, title and icon are all supplied; the item shows with the tool layout and the default
    // view holder.
    super(key, titleId, imageInfo);
  }

  @Override
  public boolean isSelected() {
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_tool;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected m0_2(Parcel in) {
    super(in);
  }

  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return DefaultViewHolder.class;
  }
}
