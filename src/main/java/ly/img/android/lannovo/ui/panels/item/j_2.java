/*
 * Crop item whose b and O0 return the crop mask layout and CropMaskViewHolder; everything else
 * comes from i_2.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.viewholder.CropMaskViewHolder;

/**
 * Crop item shown with the crop mask layout and view holder.
 */
public final class j_2 extends i_2 {
  public static final Parcelable.Creator<j_2> CREATOR = new Parcelable.Creator<j_2>() {
    @Override
    public j_2 createFromParcel(Parcel source) {
      return new j_2(source);
    }

    @Override
    public j_2[] newArray(int size) {
      return new j_2[size];
    }
  };

  @Override
  public int b() {
    return R.layout.imgly_list_item_crop_mask;
  }

  @Override
  public Class<? extends ly.img.android.lannovo.ui.adapter.b_2.g_2> O0() {
    return CropMaskViewHolder.class;
  }

  /**
   * This is the only constructor, so instances exist only when CREATOR restores them from a
   * parcel.
   */
  protected j_2(Parcel in) {
    super(in);
  }
}
