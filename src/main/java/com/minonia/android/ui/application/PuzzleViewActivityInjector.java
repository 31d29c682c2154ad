/*
 * Fills four fields of a PuzzleViewActivity with one get call each on providers held by the
 * application component, and does nothing else during injection.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tallavio.view.PuzzleViewActivity;

import dagger.android.AndroidInjector;
import app.tallavio.PuzzleController;

final class PuzzleViewActivityInjector
    implements AndroidInjector {

  private final ApplicationComponentImpl component;

  PuzzleViewActivityInjector(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override
  public void inject(Object object) {
    // Passing any other type fails this cast with ClassCastException before any field is set.
    PuzzleViewActivity instance = (PuzzleViewActivity) object;
    instance.fileFactory = component.fileFactoryProvider.get();
    instance.puzzleLaunchable =
        component.shareLinkProvider.get();
    instance.puzzlePlayAnalayticsManager =
        component.puzzleAnalyticsManagerProvider.get();
    instance.log = component.utilProvider.get();
  }
}
