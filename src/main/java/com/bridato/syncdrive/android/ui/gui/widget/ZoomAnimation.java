/*
 * Pans a zoomable view by a fixed distance over 300 ms with cubic ease-out. It reposts itself to
 * the view's handler until time is up, then translates by the offset rectangle's left and top if
 * either is nonzero.
 */
package com.bridato.syncdrive.android.ui.gui.widget;

import android.graphics.RectF;

final class ZoomAnimation implements Runnable {

	final float duration;
    final long startTime;
    final float totalDx;
    final float totalDy;
	float lastDx, lastDy;
	final AbstractZoomableImageView target;

	ZoomAnimation(final AbstractZoomableImageView target, final long startTime, final float dx,
			final float dy) {
		this.target = target;
		this.duration = 300;
		this.startTime = startTime;
		this.totalDx = dx;
		this.totalDy = dy;
	}

	@Override
	public void run() {
		long currentMs = System.currentTimeMillis();
		float elapsed = Math.min(duration, currentMs - startTime);
		// Cubic ease-out from 0 to the total distance
		float progress = elapsed / duration - 1;
		float dx = (progress * progress * progress + 1) * totalDx + 0;
		float dy = (progress * progress * progress + 1) * totalDy + 0;
		// Only the change since the last frame is applied, because each call adds to the current
		// position.
		target.translateWithinBounds(dx - lastDx, dy - lastDy);
		lastDx = dx;
		lastDy = dy;
		if (elapsed < duration) {
			target.handler.post(this);
		} else {
			RectF rect = target.getOffsetRect();
			if (0 != rect.left || 0 != rect.top) {
				target.translateWithinBounds(rect.left, rect.top);
			}
		}
	}

}
