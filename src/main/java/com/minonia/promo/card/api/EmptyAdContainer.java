package com.minonia.promo.card.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.view.Visibility2;

/**
 * A plain View placeholder whose show, hide and stop do nothing; they are final so subclasses
 * cannot change that.
 */
public class EmptyAdContainer extends View implements Visibility2 {

  public EmptyAdContainer(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Does nothing.
   */
  @Override
  public final void show() {
    // nothing to show
  }

  /**
   * Does nothing.
   */
  @Override
  public final void hide() {
    // nothing to hide
  }

  /**
   * Does nothing.
   */
  @Override
  public final void stop() {
    // nothing to stop
  }
}
