package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An {@link ImageView} that shows a bitmap and uses touch gestures for
 * pinch zoom, double-tap zoom, pan and fling. Zooming out slightly below
 * one is allowed while pinching; the scale returns to one when the finger
 * is lifted.
 */
public class ZoomableImageView extends AbstractZoomableImageView {

	/**
	 * Kept separate from getScale(); onScaleChanged leaves it alone while a pinch is in progress.
	 */
	float scale;
	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;

	private boolean fitToView = true;

	public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	protected final void init() {
		setScaleType(ScaleType.CENTER);
		GestureListener gestureListener = new GestureListener();
		ScaleListener scaleListener = new ScaleListener();
		scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
		gestureDetector = new GestureDetector(getContext(), gestureListener,
				null, true);
		scale = 1;
	}

	@Override
	protected final void onScaleChanged(final float newScale) {
		if (!scaleDetector.isInProgress()) {
			scale = newScale;
		}
	}

	/**
	 * Handles a touch event for zooming and panning.
	 * 
	 * @param event The motion event.
	 * @return Whether the event has been handled.
	 */
    public final boolean handleTouch(final MotionEvent event) {
		// When centerOnly is false, neither detector sees the event and it is reported as not
		// handled.
		if (!centerOnly) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		// Taps, scrolls and flings are not detected while a pinch is running.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
			// The pinch can reach 0.9, so releasing below 1 snaps back around the view centre.
			if (1 > getScale()) {
				animateZoom(1, getWidth() / 2f, getHeight() / 2f, 50);
			}
			break;
		}
		return true;
	}

	/**
	 * Requests that the next bitmap assigned to this {@link ImageView} be
	 * fitted to the view.
	 */
	public final void requestFit() {
		fitToView = true;
	}

	@Override
	public final void setImageBitmap(final Bitmap bm) {
		setBitmap(bm, fitToView, false);
		fitToView = false;
	}

	final class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public final boolean onDoubleTap(final MotionEvent event) {
			// Toggles: any zoom above 1 returns to 1, otherwise it jumps to the maximum.
			if (1 < getScale()) {
				scale = 1;
			} else {
				scale = getMaxScale();
			}
			animateZoom(scale, event.getX(), event.getY(), 200);
			invalidate();
			return super.onDoubleTap(event);
		}

		/**
		 * On a fast fling, animates a pan by half of the dragged distance.
		 */
		@Override
		public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
				final float velocityX, final float velocityY) {
			if (null == e1 || null == e2) {
				return false;
			}
			if (1 < e1.getPointerCount() || 1 < e2.getPointerCount()) {
				return false;
			}
			if (scaleDetector.isInProgress()) {
				return false;
			}
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();
			// Fling velocities are in pixels per second; slower flings do not pan at all.
			if (800 < Math.abs(velocityX) || 800 < Math.abs(velocityY)) {
				handler.post(new ZoomAnimation(ZoomableImageView.this, System.currentTimeMillis(),
						diffX / 2, diffY / 2));
				invalidate();
			}
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
				final float distanceX, final float distanceY) {
			if (null == e1 || null == e2) {
				return false;
			}
			if (1 < e1.getPointerCount() || 1 < e2.getPointerCount()) {
				return false;
			}
			if (scaleDetector.isInProgress()) {
				return false;
			}
			// An unzoomed image is not panned, though a scale between 0.9 and 1 still is.
			if (1 == getScale()) {
				return false;
			}
			// The scroll distance is the previous position minus the current one, so it is negated
			// to follow the finger.
			translateWithinBounds(-distanceX, -distanceY);
			invalidate();
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}

	final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public final boolean onScale(final ScaleGestureDetector detector) {
			// The detector's factor is relative to the last event, so it is applied to the running
			// scale: 2 × 1.1 = 2.2, then clamped to 0.9 up to the maximum.
			float scaleFactor = scale * detector.getScaleFactor();
			scaleFactor = Math.min(getMaxScale(),
					Math.max(scaleFactor, 0.9f));
			float lastSpanX = detector.getFocusX();
            float lastSpanY = detector.getFocusY();
			zoomTo(scaleFactor, lastSpanX, lastSpanY);
			scale = Math.min(getMaxScale(), Math.max(scaleFactor, 0.9f));
			invalidate();
			return true;
		}
	}
}
