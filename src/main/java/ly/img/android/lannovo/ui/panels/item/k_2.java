/*
 * Reset crop item with a fixed key, name and reset icon. i_2.isSelected returns false for this
 * class, and it parcels nothing beyond what i_2 writes.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * Reset crop aspect item.
 */
public final class k_2 extends i_2 {
  public static final Parcelable.Creator<k_2> CREATOR = new Parcelable.Creator<k_2>() {
    @Override
    public k_2 createFromParcel(Parcel source) {
      return new k_2(source);
    }

    @Override
    public k_2[] newArray(int size) {
      return new k_2[size];
    }
  };

  /**
   * Creates the reset crop item with its icon.
   */
  public k_2() {
    // The fixed key imgly_crop_reset differs from the free crop item's key, imgly_crop_free.
    super("imgly_crop_reset", R.string.lannovo_transform_button_resetCrop,
        ImageSource.create(R.drawable.imgly_icon_reset));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected k_2(Parcel in) {
    super(in);
  }
}
