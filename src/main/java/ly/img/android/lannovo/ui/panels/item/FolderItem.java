/*
 * A folder entry in a filter list that groups keyed child items and finds them by key. The
 * children live in a DataSourceIdItemList; writeToParcel writes them after the parent's fields,
 * and the Parcel constructor reads them back in the same order. There are two selection flags:
 * isSelected always returns true, while isSelected2 returns the selected field that setSelected
 * changes.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.List;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;
import ly.img.android.lannovo.ui.viewholder.FolderViewHolder;

/**
 * @exclude
 */
public final class FolderItem<T extends KeyedListItem> extends FilterItem {
  /**
   * This field is not written to the Parcel, so a restored folder starts unselected.
   */
  private boolean selected = false;
  private DataSourceIdItemList<T> items;

  public FolderItem(String key, int name, ImageSource thumbnail, List<T> categories) {
    super(key, name, thumbnail);
    items = new DataSourceIdItemList<>(categories);
  }

  /**
   * Matching is by key only, so a different object with an equal key counts as contained; a null
   * item throws on getKey.
   */
  public final boolean containsItem(final KeyedListItem item) {
    return items.findById(item.getKey()) != null;
  }

  public final int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public final DataSourceIdItemList<T> getItems() {
    return items;
  }

  @Override
  public final boolean isSelected() {
    return true;
  }

  public final boolean isSelected2() {
    return selected;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_folder;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // This must stay after super's fields, because the Parcel constructor reads the list only
    // after the parent has read its own fields.
    dest.writeList(items);
  }

  protected FolderItem(Parcel in) {
    super(in);
    items = DataSourceIdItemList.createTypedDataSourceIdItemList(in, KeyedListItem.class.getClassLoader());
  }

  public static final Parcelable.Creator<FolderItem> CREATOR = new Parcelable.Creator<FolderItem>() {
    @Override
    public FolderItem createFromParcel(Parcel source) {
      return new FolderItem(source);
    }

    @Override
    public FolderItem[] newArray(int size) {
      return new FolderItem[size];
    }
  };


  @Override
  public final Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return FolderViewHolder.class;
  }
}
