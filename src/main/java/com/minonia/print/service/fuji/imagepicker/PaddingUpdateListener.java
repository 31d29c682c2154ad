/*
 * Animator update listener that applies each animated integer as equal padding on all four sides
 * of one view; the animator must produce Integer values, as ValueAnimator.ofInt does.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.animation.ValueAnimator;
import android.view.View;

final class PaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  PaddingUpdateListener(View view) {
    super();
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
    final Integer val = (Integer) valueAnimator.getAnimatedValue();
    this.view.setPadding(val, val, val, val);
  }

  final View view;
}
