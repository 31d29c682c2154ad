/*
 * Maps a focus mode number from 0 to 4 to a title string, an icon and a FocusSettings.MODE value,
 * giving one option entry per mode. The constructor resolves the string and the icon through two
 * static switches before the parent runs, so an unsupported mode throws before an object exists.
 * The three switches must stay in step: each mode number has to appear in all of them, or that
 * mode fails in one lookup but not in another.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.FocusSettings;

/**
 * @exclude
 */
public final class FocusItem extends OptionItem {
  public FocusItem(int mode) {
    // The helpers run as arguments to super, which is why they are static: they cannot read the
    // mode field, which is only set inside the parent constructor.
    super(mode, setTextId(mode), ImageSource.create(setIconId(mode)));
  }

  private static int setTextId(int mode) {
    int id;
    switch (mode) {
      case 0:
        id = R.string.lannovo_focus_title_disabled;
        break;
      case 1:
        id = R.string.lannovo_focus_button_radial;
        break;
      case 2:
        id = R.string.lannovo_focus_button_mirrored;
        break;
      case 3:
        id = R.string.lannovo_focus_button_linear;
        break;
      case 4:
        id = R.string.lannovo_focus_button_gaussian;
        break;
      default:
        throw new RuntimeException("Unsupported focus mode.");
    }
    return id;
  }

  private static int setIconId(int mode) {
    int id;
    switch (mode) {
      case 0:
        id = R.drawable.imgly_icon_option_focus_none;
        break;
      case 1:
        id = R.drawable.imgly_icon_option_focus_radial;
        break;
      case 2:
        id = R.drawable.imgly_icon_option_focus_mirrored;
        break;
      case 3:
        id = R.drawable.imgly_icon_option_focus_linear;
        break;
      case 4:
        id = R.drawable.imgly_icon_option_focus_gaussian;
        break;
      default:
        throw new RuntimeException("Unsupported focus mode.");
    }
    return id;
  }

  /**
   * This also reads a mode restored from a Parcel. The Parcel constructor does not check the
   * range, so a parceled mode outside 0 to 4 throws here rather than when the item is created.
   */
  public final FocusSettings.MODE getFocusMode() {
    switch (mode) {
      case 0:
        return FocusSettings.MODE.NO_FOCUS;
      case 1:
        return FocusSettings.MODE.RADIAL;
      case 2:
        return FocusSettings.MODE.MIRRORED;
      case 3:
        return FocusSettings.MODE.LINEAR;
      case 4:
        return FocusSettings.MODE.GAUSSIAN;
    }
    throw new RuntimeException("Unsupported focus mode.");
  }

  @Override
  public final boolean hasImage() {
    return true;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.imgly_list_item_option;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected FocusItem(Parcel in) {
    super(in);
  }

  public static final Parcelable.Creator<FocusItem> CREATOR = new Parcelable.Creator<FocusItem>() {
    @Override
    public FocusItem createFromParcel(Parcel source) {
      return new FocusItem(source);
    }

    @Override
    public FocusItem[] newArray(int size) {
      return new FocusItem[size];
    }
  };
}
