/*
 * Text option item whose title and icon resource are both looked up from one option id. The id
 * must be 0 to 12, because the title lookup throws for anything else. The icon lookup maps ids 1,
 * 3 and 4, and every id it does not list, to resource 0. Subclasses for alignment (id 5) and
 * colors (ids 3 and 4) replace getBitmap with their own icons, and k0_2 reuses the title lookup.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * A text option menu item whose title and icon are chosen by the option id.
 */
public class j0_2 extends OptionItem {
  public static final Parcelable.Creator<j0_2> CREATOR = new Parcelable.Creator<j0_2>() {
    @Override
    public j0_2 createFromParcel(Parcel source) {
      return new j0_2(source);
    }

    @Override
    public j0_2[] newArray(int size) {
      return new j0_2[size];
    }
  };

  /**
   * Create an option item.
   */
  public j0_2(final int id) {
    // Java evaluates arguments left to right, so the title lookup runs first and an unknown id
    // throws before any icon source is created.
    super(id, l(id), ImageSource.create(getIconResId(id)));
  }

  protected j0_2(Parcel in) {
    super(in);
  }

  /**
   * Get the resource of the title.
   *
   * @return The resource id of the title.
   */
  public static int l(final int id) {
    final int titleId;
    switch (id) {
      case 0:
        titleId = R.string.lannovo_text_button_add;
        break;
      case 1:
        titleId = R.string.lannovo_text_button_edit;
        break;
      case 2:
        titleId = R.string.lannovo_text_button_font;
        break;
      case 3:
        titleId = R.string.lannovo_text_button_color;
        break;
      case 4:
        titleId = R.string.lannovo_text_button_backgroundColor;
        break;
      case 5:
        titleId = R.string.lannovo_text_button_alignment;
        break;
      case 6:
        titleId = R.string.lannovo_text_button_flipH;
        break;
      case 7:
        titleId = R.string.lannovo_text_button_flipV;
        break;
      case 8:
        titleId = R.string.lannovo_text_button_bringToFront;
        break;
      case 9:
        titleId = R.string.lannovo_text_button_delete;
        break;
      case 10:
        titleId = R.string.lannovo_text_button_straighten;
        break;
      case 11:
        titleId = R.string.lannovo_common_button_undo;
        break;
      case 12:
        titleId = R.string.lannovo_common_button_redo;
        break;
      default:
        // Ids outside 0 to 12 throw here, which also stops the construction of any k0_2.
        throw new RuntimeException();
    }

    return titleId;
  }

  /**
   * Get the resource of the icon for the option id.
   *
   * @return The resource id of the icon.
   */
  private static int getIconResId(final int id) {
    final int iconId;
    // Ids 0, 5, 10, 11 and 12 fall to the default, and ids 1, 3 and 4 are set to 0 explicitly, so
    // only ids 2, 6, 7, 8 and 9 carry a drawable.
    switch (id) {
      case 1:
        iconId = 0;
        break;
      case 2:
        iconId = R.drawable.imgly_icon_font;
        break;
      case 3:
        iconId = 0;
        break;
      case 4:
        iconId = 0;
        break;
      case 6:
        iconId = R.drawable.imgly_icon_option_flip_horizontal;
        break;
      case 7:
        iconId = R.drawable.imgly_icon_option_flip_vertical;
        break;
      case 8:
        iconId = R.drawable.imgly_icon_option_bring_to_front;
        break;
      case 9:
        iconId = R.drawable.imgly_icon_delete;
        break;
      default:
        iconId = 0;
    }
    return iconId;
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public Bitmap getBitmap(final int size) {
    // Size is ignored: the whole icon is returned, and nothing for the options without an icon.
    return getResourceId() != 0 ? super.getBitmap(-1) : null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean isSelected() {
    // Only h0_2 gets false here. i0_2 overrides this method and returns false itself, and every
    // other instance gets true.
    return !(this instanceof h0_2);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // No fields are added, so the parcel constructor reads back only what OptionItem wrote.
    super.writeToParcel(dest, flags);
  }
}
