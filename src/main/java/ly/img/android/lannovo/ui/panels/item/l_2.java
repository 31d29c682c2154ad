package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder;

/**
 * An menu item with image for filter previews.
 */
public class l_2 extends KeyedListItem {
  public static final Parcelable.Creator<l_2> CREATOR = new Parcelable.Creator<l_2>() {
    @Override
    public l_2 createFromParcel(Parcel source) {
      return new l_2(source);
    }

    @Override
    public l_2[] newArray(int size) {
      return new l_2[size];
    }
  };

  /**
   * Creates a filter item with a key and a name.
   *
   * @param key     Key of the corresponding asset.
   * @param nameRes Resource id of the name.
   */
  public l_2(final String key, final int nameRes) {
    // No icon is passed; the preview is shown through the filter view holder.
    super(key, nameRes);
  }

  /**
   * Creates a filter item with a key, a name and a thumbnail (a folder of filters shows one).
   */
  public l_2(final String key, final int nameRes, final ImageSource thumbnail) {
    super(key, nameRes, thumbnail);
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_filter;
  }

  @Override
  public boolean isSelected() {
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected l_2(Parcel in) {
    super(in);
  }

  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return ImageFilterViewHolder.class;
  }

  /**
   * Returns the layout for the given list flavor.
   */
  @Override
  public int findIndexById(final String key) {
    // key must not be null. Only the folder-subitem flavor gets its own layout; every other
    // flavor, including unknown ones, gets the same layout as getLayoutId.
    if (key.equals("FLAVOR_OPTION_LIST_FOLDER_SUBITEM")) {
      return R.layout.imgly_list_item_filter_folder_subitem;
    }
    return getLayoutId();
  }
}
