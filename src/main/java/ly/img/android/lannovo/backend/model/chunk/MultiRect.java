package ly.img.android.lannovo.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import debug.log.DebugLog;

import ly.img.android.lannovo.backend.model.constant.RectEdge;
import util.ClampUtils;

/**
 * RectF whose mutators re-apply the aspect ratio, minimum size and clip constraints after each
 * change. Instances come from a shared pool. Get them from the static factories and give them back
 * with recycle(), except permanent ones.
 */
public final class MultiRect extends RectF implements Recyclable, Resettable {
    private static final ObjectPool<MultiRect> POOL = new ObjectPool<>(1000, MultiRect::new);
    private RectF clipRect;
    private boolean clipped;

    private boolean permanent = false;
    private float minSize;
    private boolean keepAspect;
    private Double aspectRatio;

    private Recyclable owner = null;
    /**
     * Guards against a second recycle; volatile so a flag set in one thread is seen by others.
     */
    private volatile boolean recycled;

    /**
     * Pool constructor. Use {@link MultiRect#obtainEmpty()} if you want an empty MultiRect,
     * {@link MultiRect#obtainFromCoords(float, float, float, float)} if you already know the coordinates or
     * {@link MultiRect#obtainCopy(MultiRect)} if you want a copy of another {@link MultiRect}.
     */
    protected MultiRect() {
        super();
        recycled = false;
        // Float.MIN_VALUE is the smallest positive float, not a negative one, so the default
        // minimum size is effectively zero.
        minSize = Float.MIN_VALUE;
        clipped = false;
        keepAspect = false;
        clipRect = new RectF();
        aspectRatio = null;
    }

    /**
     * Set the coordinates of the Rect corresponding to given RectEdge
     * Has to handle bound-rects independetly
     * If rectEdge == null, keep it at the center
     *
     * @param rectEdge which edge should be set
     */
    private void setEdgeOffset(RectEdge rectEdge, float width, float height) {
        // The anchor is read before the rect is moved to the origin, because the old edge
        // positions are lost after that.
        float origCenterX = rectEdge != null ? rectEdge.getPosX(this) : centerX();
        float origCenterY = rectEdge != null ? rectEdge.getPosY(this) : centerY();

        left = 0;
        right = width;
        top = 0;
        bottom = height;

        // After the reset these equal the requested width and height.
        float thisWidth = width(), thisHeight = height();
        if (rectEdge == null) {
            // With no edge given, the new rect is centered on the old center and then clamped into
            // the clip rect.
            offsetClamped(origCenterX - width() / 2f, origCenterY - height() / 2f);
        } else {
            switch (rectEdge) {
                case TOP_LEFT:
                    // Each case keeps the named edge at its old position. For example, TOP_RIGHT
                    // with anchor x 100 and width 40 gives left 60.
                    offsetClamped(origCenterX, origCenterY);
                    break;
                case TOP_RIGHT:
                    offsetClamped(origCenterX - thisWidth, origCenterY);
                    break;
                case BOTTOM_RIGHT:
                    offsetClamped(origCenterX - thisWidth, origCenterY - thisHeight);
                    break;
                case BOTTOM_LEFT:
                    offsetClamped(origCenterX, origCenterY - thisHeight);
                    break;
                case TOP:
                    offsetClamped(origCenterX - thisWidth / 2f, origCenterY);
                    break;
                case LEFT:
                    offsetClamped(origCenterX, origCenterY - thisHeight / 2f);
                    break;
                case RIGHT:
                    offsetClamped(origCenterX - thisWidth, origCenterY - thisHeight / 2f);
                    break;
                case BOTTOM:
                    offsetClamped(origCenterX - thisWidth / 2f, origCenterY - thisHeight);
                    break;
                default:
                    // Only reached by an enum constant not listed above.
                    throw new RuntimeException("Edge: " + rectEdge.name() + " not supported by iSetEdgeOffset()");
            }
        }
    }

    /**
     * Obtain a MultiRect from an empty pool.
     *
     * @return new MultiRect
     */
    public static MultiRect obtainEmpty() {
        return POOL.obtain();
    }

    /**
     * The same as {@link #obtainEmpty()}.
     */
    public static MultiRect obtain() {
        return obtainEmpty();
    }

    /**
     * The same as {@link #obtainCopy(MultiRect)}.
     */
    public static MultiRect obtain(MultiRect rect) {
        return obtainCopy(rect);
    }

    /**
     * Obtain a MultiRect from an empty pool, with given marker, to use in an UI Thread
     *
     * @param mark for the MultiRect pool
     * @return new MultiRect
     */
    public static MultiRect obtainWithMark(RecyclerMark mark) {
        return POOL.obtainMarked(mark);
    }

    /**
     * Obtain a MultiRect with a left coordinate of 0 and the given other coordinates.
     *
     * @param top    Top coordinate
     * @param right  Right coordinate
     * @param bottom Bottom coordinate
     * @return new MultiRect
     */
    public static MultiRect obtainFromInts(int top, int right, int bottom) {
        return obtainFromCoords(0, top, right, bottom);
    }

    /**
     * Obtain a MultiRect from given coordinates.
     *
     * @param left   Left coordinate
     * @param top    Top coordinate
     * @param right  Right coordinate
     * @param bottom Bottom coordinate
     * @return new MultiRect
     */
    public static MultiRect obtainFromCoords(float left, float top, float right, float bottom) {
        MultiRect multiRect = obtainEmpty();
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    /**
     * Obtain a MultiRect from given other rect.
     *
     * @param rect The other rect to take in.
     * @return new MultiRect
     */
    public static MultiRect obtainFromRect(RectF rect) {
        MultiRect multiRect = obtainEmpty();
        multiRect.set(rect);
        return multiRect;
    }

    /**
     * Obtain a copy of the given MultiRect
     *
     * @param rect to copy
     * @return MultiRect copy
     */
    public static MultiRect obtainCopy(MultiRect rect) {
        MultiRect copy = obtainEmpty();
        copy.copyFrom(rect);
        return copy;
    }

    /**
     * Obtain a copy of the given MultiRect for use in UI Thread
     *
     * @param rect to copy
     * @return MultiRect copy
     */
    public static MultiRect obtainCopyWithMark(RecyclerMark mark, MultiRect rect) {
        MultiRect copy = obtainWithMark(mark);
        copy.copyFrom(rect);
        return copy;
    }

    /**
     * A permanent rect is refused by recycle(). reset() clears the flag again.
     */
    public static MultiRect obtainPermanent() {
        MultiRect multiRectPermanent = POOL.obtain();
        multiRectPermanent.permanent = true;
        return multiRectPermanent;
    }

    /**
     * Returns a permanent MultiRect spanning from (0,0) to (width, height).
     *
     * @param width  of the MultiRect
     * @param height of the MultiRect
     * @return new MultiRect
     */
    public static MultiRect obtainPermanentSized(float width, float height) {
        MultiRect multiRectSized = obtainFromCoords(0, 0, width, height);
        multiRectSized.permanent = true;
        return multiRectSized;
    }

	
	/**
	 * Example: inner 200x100 in outer 100x100 scales to 100x50. It is placed at (0, 25, 100, 75).
	 */
	public static MultiRect obtainFitted(double innerWidth, double innerHeight, double outerWidth, double outerHeight) {
		return fitRect(obtainEmpty(), innerWidth, innerHeight, outerWidth, outerHeight, true);
	}
	
    public static MultiRect fitRect(MultiRect result, double innerWidth, double innerHeight, double outerWidth, double outerHeight, boolean fitInside) {
        // A zero inner size gives an infinite scale. Scaling is skipped only when both scales are
        // infinite.
        double scaleX = outerWidth / innerWidth, scaleY = outerHeight / innerHeight;
        if (scaleX != Double.POSITIVE_INFINITY || scaleY != Double.POSITIVE_INFINITY) {
            // With fitInside the smaller scale is used, so the result fits. Otherwise the larger
            // one is used: the result covers the outer box and gets a negative offset on the other
            // axis.
            if (fitInside == (scaleX <= scaleY)) {
                innerHeight = innerHeight * outerWidth / innerWidth;
                innerWidth = outerWidth;
            } else {
                innerWidth = innerWidth * outerHeight / innerHeight;
                innerHeight = outerHeight;
            }
        }

        double left = 0;
        double top = 0;

        // The axis that already matches the outer size keeps offset 0; the other one is centered.
        if (innerWidth == outerWidth) {
            top = (outerHeight - innerHeight) / 2f;
        } else if (innerHeight == outerHeight) {
            left = (outerWidth - innerWidth) / 2f;
        } else {
            left = (outerWidth - innerWidth) / 2f;
            top = (outerHeight - innerHeight) / 2f;
        }

        result.set((float) left, (float) top, (float) (left + innerWidth), (float) (top + innerHeight));
        return result;
    }

    /**
     * Checks weather float is valid (only true if it is not NaN or INF)
     *
     * @param val float to check
     * @return weather float is valid
     */
    private static boolean isValid(float val) {
        // val == val is false only for NaN.
        return val == val && !Float.isInfinite(val);
    }

    /**
     * A set aspect ratio wins. Otherwise width/height is used, and a zero side gives 0 rather than
     * Infinity or NaN.
     */
    public final double getAspectRatio() {
        return aspectRatio != null
            ? aspectRatio
            : ((this.width() == 0) || (this.height() == 0)) ? 0 : (((double) this.width()) / ((double) this.height()));
    }

    /**
     * Fill the pre-allocated corners array with the four corners as x/y pairs.
     *
     * Array contains data in the given order:
     * <ul>
     * <li>0 - 1: left corner at top (bottom if flipY)</li>
     * <li>2 - 3: left corner at bottom (top if flipY)</li>
     * <li>4 - 5: right corner at top (bottom if flipY)</li>
     * <li>6 - 7: right corner at bottom (top if flipY)</li>
     * </ul>
     *
     * @return this rect
     */
    public final MultiRect fillCorners(float[] corners, boolean flipY) {
        // Example: left 0, top 10, right 20, bottom 30, without flip, gives {0,10, 0,30, 20,10,
        // 20,30}.
        corners[0] = left;
        corners[1] = flipY ? bottom : top;
        corners[2] = left;
        corners[3] = flipY ? top : bottom;
        corners[4] = right;
        corners[5] = flipY ? bottom : top;
        corners[6] = right;
        corners[7] = flipY ? top : bottom;
        return this;
    }

    /**
     * Multiplies a scalar to every value of the rect
     *
     * @param f The scalar
     */
    public final MultiRect multiplyBy(float f) {
        top *= f;
        left *= f;
        right *= f;
        bottom *= f;
        applyConstraints(null);
        return this;
    }

    /**
     * Moves the given {@link RectEdge} to the position in the array.
     *
     * @param targetEdge {@link RectEdge} to replace
     * @param xy         x- and y-coordinate to be replaced by
     * @return this rect
     */
    public final MultiRect setEdgeFromArray(RectEdge targetEdge, float[] xy) {
        setEdgePosition(targetEdge, xy[0], xy[1]);
        return this;
    }

    /**
     * Moves the given {@link RectEdge} to the given position, keeping the opposite edge in place.
     *
     * @param targetEdge {@link RectEdge} to replace
     * @param x          x-coordinate to be replaced by
     * @param y          y-coordinate to be replaced by
     * @return clamped rect at the new position
     */
    public final MultiRect setEdgePosition(RectEdge targetEdge, float x, float y) {
        // The opposite edge is passed as the anchor, so while one corner or side is dragged the
        // other one stays in place.
        RectEdge nextClamp = targetEdge.opposite();
        switch (targetEdge) {
            case TOP_LEFT:
                left = x;
                top = y;
                break;
            case TOP_RIGHT:
                right = x;
                top = y;
                break;
            case BOTTOM_RIGHT:
                right = x;
                bottom = y;
                break;
            case BOTTOM_LEFT:
                left = x;
                bottom = y;
                break;
            case TOP:
                top = y;
                break;
            case LEFT:
                left = x;
                break;
            case RIGHT:
                right = x;
                break;
            case BOTTOM:
                bottom = y;
                break;
        }
        applyConstraints(nextClamp);
        return this;
    }

    /**
     * Flips this Rect's Y-Coordinates (Swaps bottom and top)
     */
    public final void flip() {
        set(left, bottom, right, top);
    }

    /**
     * Insets the Rect by dx/dy on each side
     *
     * @param dx pixels of displacement in x
     * @param dy pixels of displacement in y
     */
    @Override
    public final void inset(float dx, float dy) {
        super.inset(dx, dy);
        applyConstraints(null);
    }

    /**
     * Returns this MultiRect to the pool. Permanent or already recycled rects are not recycled.
     */
    @Override
    public final void recycle() {
        // A permanent rect is only logged and stays out of the pool.
        if (permanent) {
            Log.e("IllegalState", "recycle of a permanent MultiRect is not allowed with recycle() " +
                    "use forcedRecycle() instead, " + DebugLog.Companion.callerLocation(1));
            return;
        }

        // A second recycle is logged instead of adding the rect to the pool again. Adding it twice
        // would hand the same object to two users.
        if (!recycled) {
            recycled = true;
            POOL.recycle(this);
        } else {
            Log.e("IllegalState", "MultiRect already recycled, " + DebugLog.Companion.callerStackTrace());
        }
    }

    /**
     * Resets this MultiRect to its initial state.
     * Sets recycled flag to false.
     */
    @Override
    public final void reset() {
        // clipRect keeps its values; with clipped false they are ignored until a new clip is set.
        left = top = right = bottom = 0;
        recycled = false;
        minSize = Float.MIN_VALUE;
        clipped = false;
        keepAspect = false;
        aspectRatio = null;
        permanent = false;
    }

    public final void onRecycle() {
    }

    /**
     * Clamps this Rect to the given Rect's boundaries
     */
    public final MultiRect setClipRect(Rect cutoutRect) {
        // Passing null removes clipping; setClipRectF has no such path.
        clipped = cutoutRect != null;
        if (clipped) {
            clipRect.set(cutoutRect);
        }
        applyConstraints(null);
        return this;
    }

    /**
     * Clamps this Rect to the given Rect's boundaries
     */
    public final MultiRect setClipRectF(RectF cutoutRect) {
        clipped = true;
        clipRect.set(cutoutRect);
        applyConstraints(null);
        return this;
    }

    /**
     * Minimum size for the MultiRect that will be clamped to after any resize operation performed
     * on the MultiRect.
     */
    public final MultiRect setMinSize(float minSize) {
        this.minSize = minSize;
        // Also turns on keepAspect. The minimum size is only used in the keepAspect branches of
        // applyConstraints.
        keepAspect = true;
        applyConstraints(null);
        return this;
    }

    /**
     * Moves the rect to the given position, keeping it inside the clip rect when clipped.
     *
     * @param xOffSet The new left coordinate.
     * @param yOffSet The new top coordinate.
     */
    private void offsetClamped(float xOffSet, float yOffSet) {
        // Only the position is clamped, never the size, so a rect larger than the clip still
        // extends past one side.
        if (clipped) {
            if (xOffSet < clipRect.left) {
                xOffSet = clipRect.left;
            } else if (width() + xOffSet > clipRect.right) {
                xOffSet = clipRect.right - width();
            }

            if (yOffSet < clipRect.top) {
                yOffSet = clipRect.top;
            } else if (height() + yOffSet > clipRect.bottom) {
                yOffSet = clipRect.bottom - height();
            }
        }

        // Calls RectF's offsetTo directly, since the override below calls back into this method.
        super.offsetTo(xOffSet, yOffSet);
    }

    /**
     * Translate this Rect (top, left) coordinates
     * Has to handle bound-rects independetly
     */
    @Override
    public final void offset(float dx, float dy) {
        // The delta is shortened so the rect stops at the border. Example: right 90, clip right
        // 100, dx 20 gives dx 10.
        if (clipped) {
            if (right + dx > clipRect.right) {
                dx = clipRect.right - right;
            } else if (left + dx < clipRect.left) {
                dx = clipRect.left - left;
            }

            if (bottom + dy > clipRect.bottom) {
                dy = clipRect.bottom - bottom;
            } else if (top + dy < clipRect.top) {
                dy = clipRect.top - top;
            }
        }

        super.offset(dx, dy);
        applyConstraints(null);
    }

    @Override
    public final void offsetTo(float newLeft, float newTop) {
        offsetClamped(newLeft, newTop);
        applyConstraints(null);
    }

    /**
     * Expands the Rect by delta values
     *
     * @return expanded Rect
     */
    public final MultiRect expand(float inc) {
        top -= inc;
        left -= inc;
        right += inc;
        bottom += inc;
        applyConstraints(null);
        return this;
    }

    /**
     * Expands the Rect by delta values
     *
     * @return expanded Rect
     */
    public final MultiRect expandBy(float leftInc, float topInc, float rightInc, float bottomInc) {
        top -= topInc;
        left -= leftInc;
        right += rightInc;
        bottom += bottomInc;
        applyConstraints(null);
        return this;
    }

    public final void setSize(float width, float height) {
        setEdgeOffset(null, width, height);
        applyConstraints(null);
    }

    /**
     * Applies the aspect ratio, minimum size and clip constraints. The given edge is kept in
     * place, or the center if it is null.
     */
    private void applyConstraints(RectEdge lastChangedEdge) {
        // NaN or infinite coordinates skip all constraints and leave the rect as it is, so NaN
        // does not spread into the computed sizes.
        if (!isValid(top) || !isValid(left) || !isValid(right) || !isValid(bottom)) {
            return;
        }

        // Starts as the minimum size; it is only read as such in the keepAspect branches.
        double newWidth = minSize;
        double newHeight;

        // Example: ratio 2 on a 100x100 rect gives current aspect 1. Height shrinks to 50 and
        // width stays 100.
        if (aspectRatio != null) {
            // First calculate to keep aspect ratio
            double currentWidth = width();
            newHeight = height();
            double currentAspect = currentWidth / newHeight;
            if (aspectRatio > currentAspect) {
                newHeight = currentWidth / aspectRatio;
            } else if (aspectRatio < currentAspect) {
                currentWidth = aspectRatio * newHeight;
            }

            // Then grow to the minimum size
            if (keepAspect) {
                // The minimum applies to the shorter side. Example: ratio 2, minSize 30, height 20
                // gives 60x30.
                if (aspectRatio >= 1 && newHeight < newWidth) {
                    double minHeight = newWidth;
                    newWidth = aspectRatio * minHeight;
                    newHeight = minHeight;
                } else if (aspectRatio <= 1 && currentWidth < newWidth) {
                    newHeight = newWidth / aspectRatio;
                } else {
                    newWidth = currentWidth;
                }
            } else {
                newWidth = currentWidth;
            }

            // Shrink to bounds
            if (clipped) {
                double clipWidth = clipRect.width();
                double clipHeight = clipRect.height();
                double newClipAspect = clipWidth / clipHeight;
                // Shrinks to the clip while keeping the ratio. Example: ratio 2, clip 100x100,
                // width 160 gives 100x50.
                if ((aspectRatio >= newClipAspect) && (newWidth > clipWidth)) {
                    newHeight = clipWidth / aspectRatio;
                    newWidth = clipWidth;
                } else if ((aspectRatio <= newClipAspect) && (newHeight > clipHeight)) {
                    newWidth = aspectRatio * clipHeight;
                    newHeight = clipHeight;
                }
            }

        } else if (clipped && keepAspect) {
            // Each side is clamped using the minimum size and the clip size.
            double clampedWidth = ClampUtils.clamp(width(), (float) newWidth, clipRect.width());
            newHeight = ClampUtils.clamp(height(), (float) newWidth, clipRect.height());
            newWidth = clampedWidth;
        } else if (keepAspect) {
            // Without a clip, each side is only grown to at least the minimum size.
            double maxWidth = Math.max(width(), newWidth);
            newHeight = Math.max(height(), newWidth);
            newWidth = maxWidth;
        } else if (clipped) {
            newWidth = Math.min(width(), clipRect.width());
            newHeight = Math.min(height(), clipRect.height());
        } else {
            // No constraint is active, so the rect stays exactly as it was set.
            return;
        }

        // The rect is rebuilt around the anchor edge, or around the center when it is null.
        setEdgeOffset(lastChangedEdge, (float) newWidth, (float) newHeight);
    }

    public final boolean intersectsWith(MultiRect currentRect) {
        // Strict comparisons: rects that only touch at an edge do not count as intersecting.
        return currentRect.left < right && left < currentRect.right && currentRect.top < bottom && top < currentRect.bottom;
    }

    /**
     * Roundout this Rect (Take the floors of top/left and the ceil of right/bottom)
     *
     * @return In. rounded Rect
     */
    public final Rect toRoundOutRect() {
        // The returned Rect comes from RectRecycler instead of being allocated.
        Rect rect = RectRecycler.obtain();
        roundOut(rect);
        return rect;
    }

    /**
     * Round this Rect's boundaries
     *
     * @return In. rounded Rect
     */
    public final Rect toRoundRect() {
        Rect rect = RectRecycler.obtain();
        round(rect);
        return rect;
    }

    /**
     * Round out the boundaries of this MultiRect in place:
     * left and top become floor(left) and floor(top), right and bottom become ceil(right) and ceil(bottom).
     */
    public final void roundOutInPlace() {
        set((int) Math.floor(left), (int) Math.floor(top),
                (int) Math.ceil(right), (int) Math.ceil(bottom));
    }

    /**
     * Divides every value of the rect by a given scalar and returns the rect.
     *
     * @param scalar The scalar to divide by.
     * @return The divided rect.
     */
    public final MultiRect divideBy(float scalar) {
        top /= scalar;
        left /= scalar;
        right /= scalar;
        bottom /= scalar;
        applyConstraints(null);
        return this;
    }

    /**
     * Sets the width of the rect.
     *
     * @param newWidth The new width of the Rect.
     */
    public final void setWidth(float newWidth) {
        // Anchored at TOP_LEFT so the left edge stays fixed when constraints resize it.
        this.right = this.left + newWidth;
        applyConstraints(RectEdge.TOP_LEFT);
    }

    public final void copyFrom(MultiRect sourceRect) {
        // RectF's set is used so constraints are not applied with the old settings. They are
        // applied once after all fields are copied.
        super.set(sourceRect);

        minSize = sourceRect.minSize;
        clipped = sourceRect.clipped;
        clipRect.set(sourceRect.clipRect);
        keepAspect = sourceRect.keepAspect;
        aspectRatio = sourceRect.aspectRatio;

        applyConstraints(null);
    }

    /**
     * Sets the height of the Rect.
     *
     * @param newHeight The new height of the rect.
     */
    public final void setHeight(float newHeight) {
        this.bottom = this.top + newHeight;
        applyConstraints(RectEdge.TOP_LEFT);
    }

    public final MultiRect setLeftClamped(float newLeft) {
        // These setters only respect the clip. Aspect ratio and minimum size are not re-applied.
        left = (clipped) ? Math.max(newLeft, clipRect.left) : newLeft;
        return this;
    }

    public final MultiRect setBottomClamped(float newBottom) {
        bottom = (clipped) ? Math.min(newBottom, clipRect.bottom) : newBottom;
        return this;
    }

    public final MultiRect setRightClamped(float newRight) {
        right = (clipped) ? Math.min(newRight, clipRect.right) : newRight;
        return this;
    }

    public final MultiRect setTopClamped(float newTop) {
        top = (clipped) ? Math.max(newTop, clipRect.top) : newTop;
        return this;
    }

    public final MultiRect centerAt(float x, float y) {
        offsetClamped(x - width() / 2f, y - height() / 2f);
        applyConstraints(null);
        return this;
    }

    /**
     * Scales this Rect by given Scaling-factor
     *
     * @param f Scaling factor
     */
    public final MultiRect scaleAroundCenter(float f) {
        float w = width() / 2f * f;
        float h = height() / 2f * f;
        float oldCenterX = centerX();
        float oldCenterY = centerY();
        this.top = oldCenterY - h;
        this.left = oldCenterX - w;
        this.right = oldCenterX + w;
        this.bottom = oldCenterY + h;
        applyConstraints(null);
        applyConstraints(null);
        return this;
    }

    /**
     * Scales this Rect by given Scaling-factors
     *
     * @param x Scaling factor along x
     * @param y Scaling factor along y
     */
    public final MultiRect scaleXY(float x, float y) {
        top *= y;
        left *= x;
        right *= x;
        bottom *= y;
        applyConstraints(null);
        return this;
    }

    public final void setAspectCenteredSize(double aspectRatio) {
        // The values below are half extents around the center. Example: 100x60 with ratio 2 gives
        // half height 30 and half width 60, so the result is 120x60.
        double aspectSize = Math.min(width(), height());
        double newWidth, newHeight;
        double centerX = centerX(), centerY = centerY();
        if (aspectRatio > 1.0d) {
            newHeight = aspectSize / 2d;
            newWidth = newHeight * aspectRatio;
        } else {
            newWidth = aspectSize / 2d;
            newHeight = newWidth / aspectRatio;
        }

        set((float) (centerX - newWidth), (float) (centerY - newHeight),
                (float) (centerX + newWidth), (float) (centerY + newHeight));
    }

    public final MultiRect setAspectRatio(double aspectRatio) {
        // The centered size is computed before the new ratio is stored. The applyConstraints call
        // after it then enforces the ratio together with the minimum size and the clip.
        setAspectCenteredSize(aspectRatio);

        this.aspectRatio = aspectRatio;

        applyConstraints(null);
        return this;
    }

    @Override
    public final void readFromParcel(Parcel read) {
        // RectF parcels only the four coordinates; clip, minimum size and aspect ratio are not
        // restored.
        super.readFromParcel(read);
        applyConstraints(null);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final boolean intersect(float left, float top, float right, float bottom) {
        boolean result = super.intersect(left, top, right, bottom);
        applyConstraints(null);
        return result;
    }

    /**
     * Every RectF mutator is overridden like this so the constraints are re-applied after each
     * change.
     */
    @Override
    public final void set(float left, float top, float right, float bottom) {
        super.set(left, top, right, bottom);
        applyConstraints(null);
    }

    @Override
    public final void setEmpty() {
        super.setEmpty();
        applyConstraints(null);
    }

    @Override
    public final boolean intersect(RectF r) {
        boolean result = super.intersect(r);
        applyConstraints(null);
        return result;
    }

    @Override
    public final boolean setIntersect(RectF a, RectF b) {
        boolean result = super.setIntersect(a, b);
        applyConstraints(null);
        return result;
    }

    @Override
    public final void set(RectF src) {
        super.set(src);
        applyConstraints(null);
    }

    @Override
    public final void set(Rect src) {
        super.set(src);
        applyConstraints(null);
    }

    // ----------- RectF Methods -----------

    @Override
    public final void union(float x, float y) {
        super.union(x, y);
        applyConstraints(null);
    }

    @Override
    public final void union(float left, float top, float right, float bottom) {
        super.union(left, top, right, bottom);
        applyConstraints(null);
    }

    @Override
    public final void union(RectF r) {
        super.union(r);
        applyConstraints(null);
    }

    @Override
    public final void sort() {
        super.sort();
        applyConstraints(null);
    }

    @Override
    public final Recyclable getOwner() {
        return owner;
    }

    @Override
    public final void setOwner(Recyclable owner) {
        this.owner = owner;
    }

    /**
     * Creator which handles the Parcelable implementation.
     *
     * @see Parcelable.Creator
     */
    public static final Parcelable.Creator<MultiRect> CREATOR = new Parcelable.Creator<MultiRect>() {
        @Override
        public MultiRect createFromParcel(Parcel parcel) {
            // Created directly instead of taken from the pool.
            MultiRect readRect = new MultiRect();
            readRect.readFromParcel(parcel);

            return readRect;
        }

        @Override
        public MultiRect[] newArray(int i) {
            return new MultiRect[i];
        }
    };

}
