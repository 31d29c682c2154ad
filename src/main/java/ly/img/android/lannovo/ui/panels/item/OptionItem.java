/*
 * Base entry for option lists: it holds an integer mode beside the label and thumbnail kept by
 * SourceListItem. Subclasses read the mode to decide whether an entry is selectable or to map it
 * to settings. The mode is appended to the Parcel after the parent's fields and read back in that
 * order. Equality is identity, so two items with the same mode and label are still different
 * entries.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.ImglyUtils;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.DefaultViewHolder;

/**
 * @exclude
 */
public class OptionItem extends SourceListItem {
  protected int mode;

  public OptionItem() {
    // With no mode given, mode is -1, a value that FocusItem's mapping, for one, has no case for.
    this.mode = -1;
  }

  public OptionItem(int mode, ImageSource thumbnail) {
    super("", thumbnail);
    this.mode = mode;
  }

  /**
   * Neither argument is used: the label always comes from the brush color string, there is no
   * thumbnail, and mode is fixed at 4.
   */
  public OptionItem(int color, int id) {
    super(ImglyUtils.getResources().getString(R.string.lannovo_brush_button_color), null);
    this.mode = 4;
  }

  public OptionItem(int mode, int text, ImageSource image) {
    super(ImglyUtils.getResources().getString(text), image);
    this.mode = mode;
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public boolean equals(Object obj) {
    return obj == this;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(mode);
  }

  protected OptionItem(Parcel in) {
    super(in);
    mode = in.readInt();
  }

  public static final Parcelable.Creator<OptionItem> CREATOR = new Parcelable.Creator<OptionItem>() {
    @Override
    public OptionItem createFromParcel(Parcel source) {
      return new OptionItem(source);
    }

    @Override
    public OptionItem[] newArray(int size) {
      return new OptionItem[size];
    }
  };

  public final int getMode() {
    return mode;
  }

  @Override
  public boolean isSelected() {
    return true;
  }


  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return DefaultViewHolder.class;
  }
}
