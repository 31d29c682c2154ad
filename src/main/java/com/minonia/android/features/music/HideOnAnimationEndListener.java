/*
 * Animation listener that sets the given view to GONE when the animation ends, so the view no
 * longer takes up layout space; start and repeat are ignored.
 */
package com.minonia.android.features.music;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
	final View view;
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);	
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { }

	@Override
	public final void onAnimationStart(Animation animation) { }

	HideOnAnimationEndListener(View songTextBlock) {
		this.view = songTextBlock;
	}
}
