/*
 * Reports every completed single tap as handled, so GestureDetector.onTouchEvent returns true for
 * it.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
  @Override
  public final boolean onSingleTapUp(MotionEvent e) {
    return true;
  }
}
