package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * Menu item which acts as button for text design actions such as invert, bring to front, delete, undo, redo and add.
 */
public class g0_2 extends OptionItem {
  /**
   * Restores an item through the parcel constructor, which reads back only what OptionItem wrote.
   */
  public static final Parcelable.Creator<g0_2> CREATOR = new Parcelable.Creator<g0_2>() {
    @Override
    public g0_2 createFromParcel(Parcel source) {
      return new g0_2(source);
    }

    @Override
    public g0_2[] newArray(int size) {
      return new g0_2[size];
    }
  };

  /**
   * Create an option item.
   *
   * @param id A id for the underlying option.
   */
  public g0_2(final int id) {
    // The title lookup runs before the icon lookup, so an id outside 0 to 5 throws there and never
    // reaches the icon fallback.
    super(id, getTitleResId(id), ImageSource.create(getIconResId(id)));
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_quick_option;
  }

  /**
   * Get the resource of the title for the option id.
   *
   * @return The resource id of the title.
   */
  private static int getTitleResId(final int id) {
    final int titleId;
    switch (id) {
      case 0:
        titleId = R.string.lannovo_obviLix_button_invert;
        break;
      case 1:
        titleId = R.string.lannovo_obviLix_button_bringToFront;
        break;
      case 2:
        titleId = R.string.lannovo_obviLix_button_delete;
        break;
      case 5:
        titleId = R.string.lannovo_obviLix_button_add;
        break;
      case 3:
        titleId = R.string.lannovo_common_button_undo;
        break;
      case 4:
        titleId = R.string.lannovo_common_button_redo;
        break;
      // Only ids 0 to 5 are valid; any other id fails construction with a RuntimeException.
      default:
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
    switch (id) {
      case 0:
        iconId = R.drawable.imgly_icon_option_text_design_inverted_disabled;
        break;
      case 1:
        iconId = R.drawable.imgly_icon_to_front;
        break;
      case 2:
        iconId = R.drawable.imgly_icon_delete;
        break;
      case 5:
        iconId = R.drawable.imgly_icon_add;
        break;
      // Undo (3) and redo (4) have no icon of their own and land here, so they show the
      // bring-to-front icon.
      default: {
        iconId = R.drawable.imgly_icon_to_front;
      }
    }
    return iconId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * No fields are added, so the parcel holds exactly what OptionItem writes.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected g0_2(Parcel in) {
    super(in);
  }
}
