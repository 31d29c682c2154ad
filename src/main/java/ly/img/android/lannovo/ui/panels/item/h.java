package ly.img.android.lannovo.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import assets.ColorSource;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.viewholder.ColorViewHolder;

/**
 * Color item whose color is picked with the pipette.
 */
public final class h extends g_2 {
  public static final Parcelable.Creator<h> CREATOR = new Parcelable.Creator<h>() {
    @Override
    public h createFromParcel(Parcel source) {
      return new h(source);
    }

    @Override
    public h[] newArray(int size) {
      return new h[size];
    }
  };
  /**
   * Second sample value, -1 until set.
   */
  private float v = -1f;
  /**
   * First sample value, -1 until set.
   */
  private float u = -1f;

  /**
   * Holds the picked color of the pipette item.
   */
  private b_2 t = (b_2) super.k();

  /**
   * Field initializers run after the g_2 constructor, so t is this same b_2 instance. Calling q
   * updates the color that k and getBitmap report.
   */
  public h() {
    super(R.string.lannovo_common_title_pipettableColor, new b_2());
  }

  public final float l() {
    return u;
  }

  public final float n() {
    return v;
  }

  /**
   * @return true if both sample values are set.
   */
  public final boolean p() {
    // The check is strictly positive, so zero counts as unset, the same as the initial -1.
    return u > 0 && v > 0;
  }

  public final void q(int color) {
    t.n(color);
  }

  public final void r(float sampleWidth) {
    this.u = sampleWidth;
  }

  public final void s(float sampleHeight) {
    this.v = sampleHeight;
  }

  @Override
  public int getLayoutId() {
    return R.layout.imgly_list_item_color_pipette;
  }

  @Override
  public final Bitmap getBitmap(final int size) {
    final int colorSize = t.l();
    return Bitmap.createBitmap(new int[]{colorSize, colorSize}, 1, 1, Bitmap.Config.ARGB_8888);
  }

  @Override
  public Class<? extends BaseItem.ItemViewHolder> getItemViewHolderClass() {
    return ColorViewHolder.class;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  /**
   * After super reads the source, the field initializer casts it to b_2, so a parcel for this
   * class must hold a b_2. u and v are not parcelled and come back as -1.
   */
  protected h(Parcel in) {
    super(in);
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof h
        && t.equals(((h) obj).t);
  }

  @Override
  public int hashCode() {
    return t.hashCode();
  }

  @Override
  public ColorSource k() {
    return t;
  }

  /**
   * Holds the color picked with the pipette.
   */
  public static final class b_2 extends ColorSource {
    public static final Parcelable.Creator<b_2> CREATOR = new Creator<b_2>() {
      @Override
      public b_2 createFromParcel(final Parcel source) {
        return new b_2(source);
      }

      @Override
      public b_2[] newArray(final int size) {
        return new b_2[size];
      }
    };
    /**
     * The picked color as color int.
     */
    private int t;

    protected b_2() {
      // The picked color t starts at 0 until n is called.
      super(0);
    }

    protected b_2(Parcel parcel) {
      super(parcel);
      this.t = parcel.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(t);
    }

    public final void n(final int color) {
      this.t = color;
    }

    /**
     * Reports the picked color, not the value given to the ColorSource constructor.
     */
    @Override
    public final int l() {
      return t;
    }

    @Override
    public boolean equals(final Object obj) {
      // Equal only for the exact same class, equal base state and the same picked color.
      if (this == obj) {
        return true;
      }
      if (obj == null || b_2.class != obj.getClass()) {
        return false;
      }
      if (!super.equals(obj)) {
        return false;
      }
      final b_2 other = (b_2) obj;
      return t == other.t;
    }
  }
}
