package ly.img.android.lannovo.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The RelativeRect represents a Rect in relation to an absolute coordinate system
 * (FloatRect, Rect and similar prepared by the corresponding set methods).
 */
public final class RelativeRect implements Parcelable {
  /**
   * Bounds are fractions of the reference rect: 0 is its left or top edge and 1 its right or
   * bottom edge. With offsetX 50 and scaleX 200, absolute x 150 is stored as 0.5.
   */
  protected double left = 0d;
  protected double top = 0d;
  protected double right = 0d;
  protected double bottom = 0d;
  /**
   * Offset, scale and aspectRatio hold the last reference that was set. A null or empty reference
   * leaves them unchanged, so later conversions keep using the previous one. Every shown setter
   * keeps the scale non-zero, so the divisions in toRelativeX and toRelativeY stay defined.
   */
  protected double offsetX = 0;
  protected double offsetY = 0;
  protected double scaleX = 1;
  protected double scaleY = 1;
  protected double aspectRatio = 1;

  /**
   * Returns the horizontal center of this rect.
   *
   * @return a double representing the horizontal center
   */
  public final double centerX() {
    return (left + right) / 2d;
  }

  /**
   * Returns the vertical center of this rect.
   *
   * @return a double representing the vertical center
   */
  public final double centerY() {
    return (top + bottom) / 2d;
  }

  /**
   * The height of this rect
   *
   * @return a double representing the height of this rect
   */
  public final double height() {
    return bottom - top;
  }

  /**
   * The width of this rect
   *
   * @return a double representing the width of this rect
   */
  public final double width() {
    return right - left;
  }

  //region equals, hashcode

  @Override
  public final boolean equals(Object o) {
    // Only the four bounds take part in equality and in hashCode. Rects with the same relative
    // bounds but different references compare equal.
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RelativeRect that = (RelativeRect) o;

    // Double.compare counts NaN as equal to NaN and tells 0.0 apart from -0.0. This matches the
    // doubleToLongBits values used in hashCode.
    if (Double.compare(that.left, left) != 0) return false;
    if (Double.compare(that.top, top) != 0) return false;
    if (Double.compare(that.right, right) != 0) return false;
    return Double.compare(that.bottom, bottom) == 0;
  }

  @Override
  public final int hashCode() {
    long temp;
    temp = Double.doubleToLongBits(left);
    int result = (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(top);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(right);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    temp = Double.doubleToLongBits(bottom);
    result = 31 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  //endregion

  /**
   * take this rect and flip is vertically such that the top of this rect equals the bottom of the new rect
   * and the bottom of this rect equals the top of the new rect.
   */
  public final void flipVertical() {
    double t = top;
    // Mirrors around 0.5 in relative space: top 0.2 and bottom 0.6 become top 0.4 and bottom 0.8.
    // The old top is saved in t because it is overwritten before bottom is computed.
    top = 1 - bottom;
    bottom = 1 - t;
  }

  //region reference max rect

  /**
   * Map this rect into the given rectangle.
   *
   * @param multiRectDst the rectangle to map the coordinates into it
   * @param newMax       the new reference rect that is referenced by the relative coordinates
   * @return the MultiRect that was given as param
   * @see #fitToSize(int, int)
   */
  public final MultiRect mapInto(MultiRect multiRectDst, Rect newMax) {
    // If newMax is null or empty, the mapping uses the previous reference.
    setReference(newMax);
    multiRectDst.set(
        toAbsoluteX(left),
        toAbsoluteY(top),
        toAbsoluteX(right),
        toAbsoluteY(bottom)
    );
    return multiRectDst;
  }

  /**
   * Sets the reference size to the given width and height (only if both are positive)
   * and returns the absolute coordinates of this rect within it.
   *
   * @param maxWidth  reference width
   * @param maxHeight reference height
   * @return a new MultiRect with the absolute coordinates of this rect
   */
  public final MultiRect fitToSize(int maxWidth, int maxHeight) {
    // A non-positive width or height keeps the previous reference, and the result is computed
    // against that reference.
    if (maxWidth > 0 && maxHeight > 0) {
      offsetX = 0;
      offsetY = 0;
      scaleX = maxWidth == 0 ? 1 : maxWidth;
      scaleY = maxHeight == 0 ? 1 : maxHeight;
      // For example, 1920 by 1080 gives about 1.78.
      aspectRatio = maxWidth / (double) maxHeight;
    }

    return MultiRect.obtainFromCoords(
        toAbsoluteX(left),
        toAbsoluteY(top),
        toAbsoluteX(right),
        toAbsoluteY(bottom)
    );
  }

  /**
   * set the bounds of this rect to the given values.
   *
   * @param newLeft   the new left position
   * @param newTop    the new top position
   * @param newRight  the new right position
   * @param newBottom the new bottom position
   */
  public final void setBounds(double newLeft, double newTop, double newRight, double newBottom) {
    left = newLeft;
    top = newTop;
    right = newRight;
    bottom = newBottom;
  }

  /**
   * This is an optimised shortcut to store absolute rects to an RelativeRect
   *
   * @param rect         The used max rect
   * @param absoluteRect the absolute rect
   */
  public final void setFromRects(Rect rect, RectF absoluteRect) {
    float l = absoluteRect.left;
    float t = absoluteRect.top;
    float r = absoluteRect.right;
    float b = absoluteRect.bottom;

    // If rect is null or empty, the old reference converts the new bounds.
    setReference(rect);

    left = toRelativeX(l);
    top = toRelativeY(t);
    right = toRelativeX(r);
    bottom = toRelativeY(b);
  }
  //endregion

  //region absolute to relative and reverse

  /**
   * This is an optimised shortcut to store absolute rects to an RelativeRect
   *
   * @param reference    The used reference rect
   * @param absoluteRect the absolute rect
   */
  public final void setFromReference(RectF reference, RectF absoluteRect) {
    float l = absoluteRect.left;
    float t = absoluteRect.top;
    float r = absoluteRect.right;
    float b = absoluteRect.bottom;

    // A null reference keeps the previous offset and scale. A zero-sized axis falls back to scale
    // 1 and maps as a plain offset, and a zero height gives aspectRatio 1. For example, 300 by 200
    // gives 1.5.
    if (reference != null) {
      offsetX = reference.left;
      offsetY = reference.top;
      scaleX = reference.width() == 0 ? 1 : reference.width();
      scaleY = reference.height() == 0 ? 1 : reference.height();
      aspectRatio = reference.height() == 0 ? 1 : reference.width() / (double) reference.height();
    }

    left = toRelativeX(l);
    top = toRelativeY(t);
    right = toRelativeX(r);
    bottom = toRelativeY(b);
  }

  /**
   * Makes a rect relative to the given one
   *
   * @param max rect bounds
   */
  protected final void setReference(Rect max) {
    if (max != null && max.width() > 0 && max.height() > 0) {
      offsetX = max.left;
      offsetY = max.top;
      scaleX = max.width() == 0 ? 1 : max.width();
      scaleY = max.height() == 0 ? 1 : max.height();
      aspectRatio = max.width() / (double) max.height();
    }
  }

  public final boolean approxEquals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RelativeRect that = (RelativeRect) o;
    // Each bound must be within 0.001 of the other, which is 0.1% of the reference size. The
    // nested ifs return true only if all four bounds match.
    float error = .001f;

    if (Math.abs(that.left - left) <= error)
    if (Math.abs(that.top - top) <= error)
    if (Math.abs(that.right - right) <= error)
    if (Math.abs(that.bottom - bottom) <= error)
      return true;
    return false;
  }

  //endregion

  private double toRelativeX(float x) {
    // Relative = (absolute - offset) / scale. The toAbsolute methods reverse this: 0.5 * 200 + 50
    // = 150, cast to float.
    return (x - offsetX) / scaleX;
  }

  private float toAbsoluteX(double relX) {
    return (float) (relX * scaleX + offsetX);
  }

  private double toRelativeY(float y) {
    return (y - offsetY) / scaleY;
  }

  private float toAbsoluteY(double relY) {
    return (float) (relY * scaleY + offsetY);
  }

  /**
   * True when all four bounds lie within 0.001 of (0, 0, 1, 1), which covers the whole reference.
   */
  public final boolean isFullRect() {
    float error = .001f;
    if (Math.abs(0 - left) <= error)
    if (Math.abs(0 - top) <= error)
    if (Math.abs(1 - right) <= error)
    if (Math.abs(1 - bottom) <= error)
      return true;
    return false;
  }

  public RelativeRect() {
  }

  /**
   * Creates a full rect (0, 0, 1, 1); the given values are not applied.
   *
   * @param left   left of the Rect
   * @param top    top of the Rect
   * @param right  right of the Rect
   * @param bottom bottom of the Rect
   */
  public RelativeRect(double left, double top, double right, double bottom, double absoluteMaxAspectRatio) {
    this.left = 0d;
    this.top = 0d;
    this.right = 1d;
    this.bottom = 1d;
  }

  @Override
  public final String toString() {
    return "RelativeRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // These nine values must be written in the same order the Parcel constructor reads them.
    dest.writeSerializable(left);
    dest.writeSerializable(top);
    dest.writeSerializable(right);
    dest.writeSerializable(bottom);
    dest.writeSerializable(offsetX);
    dest.writeSerializable(offsetY);
    dest.writeSerializable(scaleX);
    dest.writeSerializable(scaleY);
    dest.writeSerializable(aspectRatio);
  }

  public static final Parcelable.Creator<RelativeRect> CREATOR = new Parcelable.Creator<RelativeRect>() {
    @Override
    public RelativeRect createFromParcel(Parcel in) {
      return new RelativeRect(in);
    }

    @Override
    public RelativeRect[] newArray(int size) {
      return new RelativeRect[size];
    }
  };

  protected RelativeRect(Parcel in) {
    // The read order mirrors writeToParcel, and each value is unboxed from Double.
    left = (double) in.readSerializable();
    top = (double) in.readSerializable();
    right = (double) in.readSerializable();
    bottom = (double) in.readSerializable();
    offsetX = (double) in.readSerializable();
    offsetY = (double) in.readSerializable();
    scaleX = (double) in.readSerializable();
    scaleY = (double) in.readSerializable();
    aspectRatio = (double) in.readSerializable();
  }
}
