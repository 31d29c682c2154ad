/*
 * Horizontal slider view that draws a track and a thumb bitmap and keeps its position as a
 * fraction from 0 to 1 of the range between minValue and maxValue. Without a step value, fractions
 * map linearly onto the track. With a step value, that value is pinned to its own x position, a
 * gap of trackInset pixels is left on each side of it, and touches inside that gap snap to it
 * exactly. progressToX and updateProgressFromTouch are inverse mappings used by onDraw and
 * onTouchEvent. Dragging starts only from a touch on the thumb, and the listener receives values
 * converted back to range units.
 */
package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import com.minonia.pcloud.android.syncdrive.R;

import util.ClampUtils;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIView;

public class SeekSlider extends ImgLyUIView {

  private static final int DEFAULT_ACTIVE_COLOR = Color.argb(255, 51, 181, 229);
  /**
   * Reused for every segment drawn in onDraw, so no rectangle is allocated per frame.
   */
  final RectF trackRect = new RectF();
  private final int inactiveColor;
  private final int activeColor;
  private final float thumbHalfWidth;
  private final float thumbHalfHeight;
  /**
   * onDraw uses this as the track's thickness: 2dp in pixels.
   */
  private final float gestureSlop;
  /**
   * Half-width, in pixels, of the snap gap around the step value; it also shifts both track halves
   * away from that point in progressToX.
   */
  private int trackInset = Math.round(density * 10);
  private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Bitmap thumbBitmap;
  private Bitmap thumbPressedBitmap;
  private boolean touchingThumb;
  private float touchDownX;
  /**
   * Normalized fraction from 0 to 1, not a value in range units.
   */
  private float progress = 0;
  /**
   * Equals half the thumb width, so the thumb stays fully inside the view at both ends of the
   * track.
   */
  private final float padding;
  private boolean dragging;
  private int touchSlop;
  private int activePointerId = 255;
  /**
   * Null selects linear mapping; otherwise this range value gets its own x position and snap gap.
   */
  private Float stepValue = null;
  /**
   * Kept in range units, unlike progress; onDraw normalizes it before use.
   */
  private float secondaryProgress = 0;
  private float minValue;
  private float maxValue;
  private Rect leftGestureRect = new Rect();
  private Rect rightGestureRect = new Rect();
  private ArrayList gestureExclusionRects = new ArrayList();
  private SeekSliderListener listener;

  public SeekSlider(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SeekSlider(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, androidx.compose.ui.f_2.t, defStyle, 0);
    // Both thumb bitmaps come from the same drawable, one for the enabled state and one for
    // enabled plus pressed.
    final ImageSource imageSource = ImageSource.create(typedArray.getResourceId(4, R.drawable.imgly_slider_thumb));
    thumbBitmap = imageSource.getBitmap(new ly.img.android.lannovo.backend.model.constant.StateSet(new int[] {
        android.R.attr.state_enabled
    }));
    thumbPressedBitmap = imageSource.getBitmap(new ly.img.android.lannovo.backend.model.constant.StateSet(
        android.R.attr.state_enabled, android.R.attr.state_pressed
    ));
    minValue = typedArray.getFloat(1, -100);
    maxValue = typedArray.getFloat(0, 100);
    inactiveColor = typedArray.getColor(2, Color.GRAY);
    activeColor = typedArray.getColor(3, DEFAULT_ACTIVE_COLOR);
    // Every attribute is read before recycling, because the TypedArray must not be used
    // afterwards.
    typedArray.recycle();

    // Thumb sizes come from the unpressed bitmap and also size the hit area and the padding.
    thumbHalfWidth = 0.5f * thumbBitmap.getWidth();
    thumbHalfHeight = 0.5f * thumbBitmap.getHeight();
    gestureSlop = 2 * density;
    padding = thumbHalfWidth;

    setFocusable(true);
    setFocusableInTouchMode(true);

    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  /**
   * Linear case example: view width 220 and padding 10 give a track width of 200, so progress 0.25
   * maps to x 60. Step case example: same width, step fraction 0.5, inset 10, so valueWidth is
   * 100. Progress 0.75 maps to 90*0.5+120 = 165, progress 0.5 maps to 110, and progress 0.25 maps
   * to 90*(-0.5)+100 = 55. Above the step, x runs from step+inset to the right end; below it, from
   * the left end to step-inset.
   */
  private int progressToX(float progress) {
    final int width = Math.round(getWidth() - 2 * padding);
    final Float stepSize = stepValue;
    if (stepSize == null) {
      return (int) ((progress * width) + padding);
    } else {
      // normalize clamps again, so a step value outside the range is pinned to an end.
      final float valuePercent = normalize(ClampUtils.clamp(stepSize, minValue, maxValue));
      final float valueWidth = valuePercent * width;
      final float diff = progress - valuePercent;
      if (diff > 0) {
        return (int) ((width - valueWidth - trackInset) * (diff / (1 - valuePercent)) + padding + valueWidth + trackInset);
      } else if (diff < 0 && valuePercent > 0) {
        return (int) ((valueWidth - trackInset) * (diff / valuePercent) + padding + valueWidth - trackInset);
      } else {
        return (int) (padding + valueWidth);
      }
    }
  }

  /**
   * Inverse of progressToX for the active pointer's x. It stores the result in progress and
   * redraws, but does not notify the listener; callers do that. Example with padding 10, width
   * 200, step fraction 0.5 and inset 10: a touch at x 55 gives tempResult 45 and diff -55, so
   * lowerBorder is -45 and the result is -45/90*0.5+0.5 = 0.25.
   */
  private void updateProgressFromTouch(MotionEvent event) {
    final float x = event.getX(event.findPointerIndex(activePointerId));
    final float result;
    // When the view is no wider than the thumb there is no track to map onto, so progress falls to
    // 0.
    if (getWidth() <= 2 * padding) {
      result = 0;
    } else {
      if (stepValue == null) {
        final int width = Math.round(getWidth() - 2 * padding);
        result = Math.min(1, Math.max(0, (x - padding) / (float) width));
      } else {
        final int width = Math.round(getWidth() - 2 * padding);
        final float tempResult = (x - padding);
        final float valuePercent = normalize(ClampUtils.clamp(stepValue, minValue, maxValue));
        final float valueWidth = valuePercent * width;
        final float diff = tempResult - valueWidth;
        if (Math.abs(diff) < trackInset) {
          // snap to the step value inside the gap around it
          result = valuePercent;
        } else {
          // Removes the gap from the distance, so the first pixel past the gap counts as zero
          // distance from the step.
          final float lowerBorder = diff + (diff > 0 ? -trackInset : trackInset);
          float tempResult2;
          if (lowerBorder > 0) {
            tempResult2 = androidx.compose.animation.a_2.a(1, valuePercent,
                lowerBorder / (width - valueWidth - trackInset), valuePercent);
          } else {
            tempResult2 = (lowerBorder / (valueWidth - trackInset)) * valuePercent + valuePercent;
          }
          result = Math.min(1, Math.max(0, tempResult2));
        }
      }
    }

    progress = Math.max(0, result);

    invalidate();
  }

  /**
   * Example: min -100, max 100, value 50 gives 150/200 = 0.75. A zero-width range returns 0
   * instead of dividing by zero.
   */
  private float normalize(float value) {
    value = ClampUtils.clamp(value, minValue, maxValue);
    if (0 == maxValue - minValue) {
      return 0;
    }
    return (value - minValue) / (maxValue - minValue);
  }

  /**
   * Converts a normalized fraction back to range units for getCurrentValue and the listener.
   */
  private float denormalize(float progress) {
    return androidx.compose.animation.a_2.a(maxValue, minValue, progress, minValue);
  }

  /**
   * Draws two inactive halves split at the step point, or at the zero value when no step is set,
   * then the active segment between secondaryProgress and the current progress, and finally the
   * thumb.
   */
  @Override
  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    final float pixelSize = 1 * density;

    final float secondaryProgressX = progressToX(normalize(secondaryProgress));
    final float zeroPointX = progressToX(normalize(0));
    final float stepSizeX = stepValue != null ? progressToX(normalize(stepValue)) : zeroPointX;
    final float minX = progressToX(normalize(minValue));
    final float maxX = progressToX(normalize(maxValue));

    // The left half ends 1dp short of the step point, leaving a visible notch, unless no step is
    // set or the step is within 2dp of the maximum end.
    trackRect.set(padding, (int) (0.5f * (getHeight() - gestureSlop)), stepSizeX - (
        stepValue != null && stepSizeX < (maxX - 2 * pixelSize) ? pixelSize : 0),
        (int) (0.5f * (getHeight() + gestureSlop)));
    paint.setColor(inactiveColor);
    canvas.drawRect(trackRect, paint);

    trackRect.set(stepSizeX + (stepValue != null && stepSizeX > (minX + 2 * pixelSize) ? pixelSize : 0),
        (int) (0.5f * (getHeight() - gestureSlop)), getWidth() - padding,
        (int) (0.5f * (getHeight() + gestureSlop)));
    canvas.drawRect(trackRect, paint);

    // The edges are swapped depending on which side progress lies, so left stays below right; top
    // and bottom carry over from the previous set call.
    if (secondaryProgressX < progressToX(progress)) {
      trackRect.left = secondaryProgressX + (stepValue != null && stepSizeX > (minX + 2 * pixelSize) ? pixelSize : 0);
      trackRect.right = progressToX(progress);
    } else {
      trackRect.right = secondaryProgressX - (
          stepValue != null && stepSizeX < (maxX - 2 * pixelSize) ? pixelSize : 0);
      trackRect.left = progressToX(progress);
    }
    paint.setColor(activeColor);
    canvas.drawRect(trackRect, paint);

    final float drawingPosition = progressToX(progress);
    // Uses the pressed bitmap while the thumb is touched, centered vertically on the canvas.
    canvas.drawBitmap(touchingThumb ? thumbPressedBitmap : thumbBitmap, drawingPosition - thumbHalfWidth,
        0.5f * canvas.getHeight() - thumbHalfHeight, paint);
  }

  /**
   * On Android 10 and above, excludes the system back-gesture strips at the left and right edges
   * from system gestures, so drags near the edges reach the slider. The rects are reused and the
   * list is cleared first so it never grows across layouts.
   */
  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      final Insets gestureInsets = getRootView().getRootWindowInsets().getSystemGestureInsets();
      leftGestureRect.set(0, 0, gestureInsets.left, getHeight());
      rightGestureRect.set(getWidth() - gestureInsets.right, 0, getWidth(), getHeight());
      gestureExclusionRects.clear();
      gestureExclusionRects.add(leftGestureRect);
      gestureExclusionRects.add(rightGestureRect);
      setSystemGestureExclusionRects(gestureExclusionRects);
    }
  }

  /**
   * Defaults to 200px wide and the thumb's height when unconstrained. Otherwise the width is taken
   * from the spec, and the height is capped by it: a 30px limit with a 48px thumb gives 30.
   */
  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 200;
    int height = thumbBitmap.getHeight();

    if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
      width = View.MeasureSpec.getSize(widthMeasureSpec);
    }
    if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
      height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
    }

    setMeasuredDimension(width, height);
  }

  /**
   * Returns false while disabled, so events go to other handlers. A down that misses the thumb is
   * handed to the base View; every other action returns true.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }

    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      // The pointer at the last index becomes the active one, so its x drives the drag from now
      // on.
      case MotionEvent.ACTION_POINTER_DOWN: {
        final int index = event.getPointerCount() - 1;
        touchDownX = event.getX(index);
        activePointerId = event.getPointerId(index);
        invalidate();
        break;
      }
      case MotionEvent.ACTION_POINTER_UP: {
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
          // When the active pointer lifts, control moves to the other of the first two pointers.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          touchDownX = event.getX(newPointerIndex);
          activePointerId = event.getPointerId(newPointerIndex);
        }
        invalidate();
        break;
      }
      case MotionEvent.ACTION_DOWN: {
        final int index = event.getPointerCount() - 1;
        touchDownX = event.getX(index);
        activePointerId = event.getPointerId(index);

        final float pressedHalfCircleRadius = thumbHalfWidth;
        final float thumbX = (progressToX(progress) - touchDownX);
        // The hit test checks only horizontal distance: within half the thumb width of its current
        // x.
        touchingThumb = Math.abs(thumbX) <= pressedHalfCircleRadius;

        if (touchingThumb) {
          setPressed(true);
          invalidate();
          dragging = true;
          updateProgressFromTouch(event);
          if (getParent() != null) {
            // Stops parents such as scrolling containers from taking the gesture once a drag has
            // begun.
            getParent().requestDisallowInterceptTouchEvent(true);
          }
        } else {
          return super.onTouchEvent(event);
        }
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (touchingThumb) {
          if (dragging) {
            updateProgressFromTouch(event);
          } else {
            final float x = event.getX(event.findPointerIndex(activePointerId));
            final float diff = Math.abs(x - touchDownX);
            if (diff > touchSlop) {
              setPressed(true);
              invalidate();
              dragging = true;
              updateProgressFromTouch(event);
              if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
              }
            }
          }

          // The listener receives a value on every move while the thumb is touched, even if the
          // slop has not yet been passed.
          if (listener != null) {
            listener.onValueChanged(this, denormalize(progress));
          }
        }
        break;
      }
      case MotionEvent.ACTION_UP: {
        if (dragging) {
          updateProgressFromTouch(event);
          dragging = false;
          setPressed(false);
        } else {
          // An up without a drag still moves progress to the lift position, so the value can
          // change without a drag.
          dragging = true;
          updateProgressFromTouch(event);
          dragging = false;
        }
        touchingThumb = false;

        invalidate();

        if (listener != null) {
          listener.onValueChanged(this, denormalize(progress));
          listener.onTrackingStopped(this);
        }

        break;
      }
      // A cancel ends the drag without changing progress; tracking stop is reported only if the
      // thumb had been touched.
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          setPressed(false);
        }
        if (touchingThumb && listener != null) {
          listener.onTrackingStopped(this);
        }
        touchingThumb = false;
        invalidate();
    }
    return true;
  }

  /**
   * Takes a normalized fraction and does not redraw; the caller must invalidate.
   */
  public final void setProgress(float progress) {
    this.progress = progress;
  }

  /**
   * Takes a value in range units, clamps and normalizes it, then redraws.
   */
  public final void setProgressNormalized(float progress) {
    this.progress = normalize(progress);
    invalidate();
  }

  public final float getProgress() {
    return progress;
  }

  /**
   * Like the range setters below, this does not redraw. Because progress is stored normalized,
   * changing the range also changes the value the current position stands for.
   */
  public final void setStepValue(Float stepValue) {
    this.stepValue = stepValue;
  }

  public final void setSecondaryProgress(float secondaryProgress) {
    this.secondaryProgress = secondaryProgress;
  }

  public final float getSecondaryProgress() {
    return secondaryProgress;
  }

  public final float getCurrentValue() {
    return denormalize(progress);
  }

  public final void setMaximum(float maximum) {
    this.maxValue = maximum;
  }

  public final void setMinimum(float minimum) {
    this.minValue = minimum;
  }

  public final float getMinimum() {
    return minValue;
  }

  public final float getMaximum() {
    return maxValue;
  }

  /**
   * Same effect as setMinimum.
   */
  public final void setMinimumValue(float minimumValue) {
    this.minValue = minimumValue;
  }

  public final void setListener(SeekSliderListener listener) {
    this.listener = listener;
  }

  /**
   * onValueChanged receives values in range units; onTrackingStopped is called after an up, and
   * after a cancel that began on the thumb.
   */
  public interface SeekSliderListener {
    void onValueChanged(SeekSlider seekSlider, float value);

    void onTrackingStopped(SeekSlider seekSlider);
  }
}
