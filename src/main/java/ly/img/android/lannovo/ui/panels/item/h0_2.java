/*
 * Alignment option in the text option list, titled through the id 5 it passes to j0_2. At
 * construction it builds one icon per Paint.Align value, and getBitmap shows the icon for the
 * current alignment, which n changes. The alignment and the icons travel through a parcel in a
 * fixed order.
 */
package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * The item for text alignment options.
 */
public final class h0_2 extends j0_2 {
  public static final Parcelable.Creator<h0_2> CREATOR = new Parcelable.Creator<h0_2>() {
    @Override
    public h0_2 createFromParcel(Parcel source) {
      return new h0_2(source);
    }

    @Override
    public h0_2[] newArray(int size) {
      return new h0_2[size];
    }
  };

  /**
   * Current alignment, which picks the icon index in getBitmap. It is null only after restoring a
   * parcel that held -1.
   */
  private Paint.Align t;
  /**
   * Icons indexed by Align ordinal; for example, CENTER has ordinal 1, so it reads u[1].
   */
  private ImageSource[] u;

  public h0_2(final Paint.Align defaultState) {
    super(5);
    t = defaultState;
    u = new ImageSource[Paint.Align.values().length];

    for (Paint.Align align : Paint.Align.values()) {
      u[align.ordinal()] = ImageSource.create(getIconResId(align));
    }
  }

  private static int getIconResId(final Paint.Align align) {
    final int id;
    switch (align) {
      case LEFT:
        id = R.drawable.imgly_icon_option_align_left_normal;
        break;
      case CENTER:
        id = R.drawable.imgly_icon_option_align_center_normal;
        break;
      case RIGHT:
        id = R.drawable.imgly_icon_option_align_right_normal;
        break;
      default:
        throw new RuntimeException("Unsupported align");
    }
    return id;
  }

  public final void n(Paint.Align alignment) {
    this.t = alignment;
  }

  @Override
  public Bitmap getBitmap(final int size) {
    return u[t.ordinal()].getBitmap();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // A null alignment is written as -1. The parcel constructor must read in this same order:
    // super fields, then ordinal, then icons.
    dest.writeInt(this.t == null ? -1 : this.t.ordinal());
    dest.writeTypedArray(this.u, flags);
  }

  protected h0_2(Parcel in) {
    super(in);
    int tmpAlignment = in.readInt();
    this.t = tmpAlignment == -1 ? null : Paint.Align.values()[tmpAlignment];
    this.u = in.createTypedArray(ImageSource.CREATOR);
  }
}
