/*
 * Adds over-scroll glows at the left and right edges of a ViewFlipper. Callers must feed touch
 * events to handleTouch, because onTouchEvent here does not call it; handleTouch turns horizontal
 * drags into pulls on two EdgeEffectCompat instances, and draw paints those effects rotated onto
 * the view's sides. Neither method does useful work until setFlipCallback supplies a callback,
 * which decides whether the first or last item is showing. onTouchEvent separately forwards every
 * event to an optional TouchEventListener.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ViewFlipper;

import androidx.core.widget.EdgeEffectCompat;
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity;

public class CustomViewFlipper extends ViewFlipper
{
	/**
	 * Asked during a leftward drag; true lets the right edge glow.
	 */
	public interface FlipCallback{
		public boolean isLastPage();
	}

	public interface TouchEventListener{
		boolean onTouchEvent2(MotionEvent ev);
	}
	
	/**
	 * The pointer whose X drives the drag. It resets to INVALID_POINTER_ID on up or cancel and
	 * moves to another finger when this one lifts.
	 */
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private EdgeEffectCompat leftEdgeEffect, rightEdgeEffect;
	/**
	 * The X where the active pointer touched down. Moves never update it, so each move measures
	 * the whole drag from that point.
	 */
	private float lastTouchX;
	private int touchSlop;
	private boolean dragging;
	private FlipCallback flipCallback;
	private TouchEventListener touchListener;
    
    
	public CustomViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
	    leftEdgeEffect = new EdgeEffectCompat(context);
	    rightEdgeEffect = new EdgeEffectCompat(context);
	    final ViewConfiguration configuration = ViewConfiguration.get(context);
		// Paging slop in pixels: a drag must pass it before any glow starts, so small jitters
		// during taps leave the edges still.
		touchSlop = configuration.getScaledPagingTouchSlop();
	    // Without clearing will-not-draw, the framework can skip this group's own drawing,
	    // including the overridden draw, and the glows would never be painted.
	    setWillNotDraw(false);
	}

	public final void handleTouch(MotionEvent ev) {
		if(flipCallback == null) return;
        boolean invalidate = false; 
        final int action = ev.getAction();

        // a plain up or cancel releases the edge effects and ends the drag
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // The non-short-circuit | releases both effects even when the first one reports that
            // it was pulling.
            if (dragging && (leftEdgeEffect.onRelease() | rightEdgeEffect.onRelease())) {
                invalidate();
            }
            dragging = false;
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            return;
        }

        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            dragging = true;
            final float x = ev.getX();
            lastTouchX = x;
            activePointerId = ev.getPointerId(0);
            break;
        }

        case MotionEvent.ACTION_MOVE:
            if (dragging) { 
	            try{
		            // findPointerIndex gives -1 once the pointer is gone, and getX then throws;
		            // the catches below turn that into an ignored move.
		            final int pointerIndex = ev.findPointerIndex(activePointerId);
		            final float x = ev.getX(pointerIndex);
		            // Example: with slop 16 and a touch-down at 100, a finger now at 140 gives
		            // deltaX 40, so a 400-pixel-wide view pulls the left edge by 0.1; a finger at
		            // 110 does nothing.
		            final float deltaX = x - lastTouchX;
		            if (deltaX > touchSlop) {
		            	// A positive delta is a rightward drag, which glows only while the first
		            	// item shows. This branch casts the callback to GalleryViewActivity, so
		            	// here the callback must be one.
		            	if(flipCallback != null && !((GalleryViewActivity)flipCallback).isNotFirstItem()) {
		                	leftEdgeEffect.onPull(Math.abs(deltaX / getWidth()));
		                	invalidate = true;
		            	}
		            } else if (deltaX < -touchSlop) {
		            	if(flipCallback != null && !flipCallback.isLastPage()){
		                	rightEdgeEffect.onPull(Math.abs(deltaX / getWidth()));
		                	invalidate = true;
		            	}
		            }
	            }
	            catch(ArrayIndexOutOfBoundsException aioobe){}
	            catch(IllegalArgumentException illegalArgExc){}
            }
            
            break;

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            activePointerId = MotionEvent.INVALID_POINTER_ID;
            if (dragging) {
                invalidate = leftEdgeEffect.onRelease();
                invalidate |= rightEdgeEffect.onRelease();
            }
            break;

        case MotionEvent.ACTION_POINTER_DOWN: {
        	try
        	{
	            // A second finger takes over the drag, and the delta restarts from where it
	            // touched.
	            final int index = ev.getActionIndex();
	            final float x = ev.getX(index);
	            lastTouchX = x;
	            activePointerId = ev.getPointerId(index);
        	}
            catch(ArrayIndexOutOfBoundsException aioobe){}
            catch(IllegalArgumentException illegalArgExc){}
            break;
        }

        case MotionEvent.ACTION_POINTER_UP: {
        	try
        	{
	            final int pointerIndex = ev.getActionIndex();
	            final int pointerId = ev.getPointerId(pointerIndex);
	            if (pointerId == activePointerId) {
	                // When the active finger lifts, the other of the first two pointers becomes
	                // active and its X becomes the new reference point.
	                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                lastTouchX = ev.getX(newPointerIndex);
	                activePointerId = ev.getPointerId(newPointerIndex);
	            }
	            final int index = ev.findPointerIndex(activePointerId);
	            lastTouchX = ev.getX(index);
        	}
            catch(ArrayIndexOutOfBoundsException aioobe){}
            catch(IllegalArgumentException illegalArgExc){}
        }
        }
        if (invalidate) {
            invalidate();
        }
    }
	
	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
        boolean needsInvalidate = false;
        if(flipCallback != null){
            if (!leftEdgeEffect.isFinished()) {
                // Rotating 270 degrees and shifting by the padded height turns the effect's top
                // edge into the view's left side, so setSize takes the height as its width.
                final int restoreCount = canvas.save();
                final int height = getHeight() - getPaddingTop() - getPaddingBottom();
                final int width = getWidth();

                canvas.rotate(270);
                canvas.translate(-height + getPaddingTop(), 0);
                leftEdgeEffect.setSize(height, width);
                needsInvalidate |= leftEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
            }
            if (!rightEdgeEffect.isFinished()) {
                final int restoreCount = canvas.save();
                final int width = getWidth();
                final int height = getHeight() - getPaddingTop() - getPaddingBottom();

                // Rotating 90 degrees and shifting by the width places the effect along the right
                // side.
                canvas.rotate(90);
                canvas.translate(-getPaddingTop(), -width);
                rightEdgeEffect.setSize(height, width);
                needsInvalidate |= rightEdgeEffect.draw(canvas);
                canvas.restoreToCount(restoreCount);
              }
        } else {
            // With no callback, any running glow is stopped so it does not linger.
            leftEdgeEffect.finish();
            rightEdgeEffect.finish();
          }			
        // Keep invalidating for as long as either effect's draw(canvas) returns true.
        if(needsInvalidate){
        	invalidate();
        }
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		// The listener sees every event even when the flipper consumed it, and the result is true
		// if either one consumed it.
		boolean retVal = super.onTouchEvent(ev);
        if(null != touchListener){
        	retVal |= touchListener.onTouchEvent2(ev);
        }
		return retVal;
	}
	
	public final void setTouchEventListener(TouchEventListener te){
		touchListener = te;
	}

	public final void setFlipCallback(FlipCallback flipCallback) {
		this.flipCallback = flipCallback;
	}
}
