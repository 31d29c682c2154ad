/*
 * Quick option button for text actions, shown with the quick option layout. Its title comes from
 * j0_2.l, so ids outside 0 to 12 throw. Its icon comes from its own switch, which uses different
 * drawables than j0_2 does.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * Menu item which acts as button for text actions such as add, edit, flip, delete and straighten.
 */
public final class k0_2 extends OptionItem {
  public static final Parcelable.Creator<k0_2> CREATOR = new Parcelable.Creator<k0_2>() {
    @Override
    public k0_2 createFromParcel(Parcel source) {
      return new k0_2(source);
    }

    @Override
    public k0_2[] newArray(int size) {
      return new k0_2[size];
    }
  };

  /**
   * Create an option item.
   *
   * @param id A id for the underlying option.
   */
  public k0_2(final int id) {
    super(id, j0_2.l(id), ImageSource.create(getIconResId(id)));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_quick_option;
  }

  private static int getIconResId(final int id) {
    final int iconId;
    // The order of the labels does not matter: id 0 still matches its own case. Ids 2, 3, 4, 5, 11
    // and 12 reach the default and share the to-front icon with id 8.
    switch (id) {
      case 1:
        iconId = R.drawable.imgly_icon_edit;
        break;
      case 6:
        iconId = R.drawable.imgly_icon_horizontal_flip;
        break;
      case 7:
        iconId = R.drawable.imgly_icon_vertical_flip;
        break;
      case 9:
        iconId = R.drawable.imgly_icon_delete;
        break;
      case 10:
        iconId = R.drawable.imgly_icon_straighten;
        break;
      default:
      case 8:
        iconId = R.drawable.imgly_icon_to_front;
        break;
      case 0:
        iconId = R.drawable.imgly_icon_add;
        break;
    }
    return iconId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // No fields of its own are parceled.
    super.writeToParcel(dest, flags);
  }

  protected k0_2(Parcel in) {
    super(in);
  }
}
