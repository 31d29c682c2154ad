/*
 * Fills three fields of a PrintPuzzleLaunchActivity from the shared ApplicationComponent, a
 * logger, looper utilities and the puzzle launcher, each resolved with get() when inject runs.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity;
import dagger.android.AndroidInjector;
import app.tallavio.PuzzleController;

final class PrintPuzzleLaunchActivityInjector implements AndroidInjector<PrintPuzzleLaunchActivity> {
    private final ApplicationComponent component;

    PrintPuzzleLaunchActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(PrintPuzzleLaunchActivity printPuzzleLaunchActivity) {
        printPuzzleLaunchActivity.log = this.component.utilProvider.get();
        printPuzzleLaunchActivity.looperUtils = this.component.looperUtilsProvider.get();
        // puzzleLaunchable is filled from shareLinkProvider; trace it by that binding.
        printPuzzleLaunchActivity.puzzleLaunchable = this.component.shareLinkProvider.get();
    }
}
