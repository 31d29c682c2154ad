package com.minonia.android.ui.application;

import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity;
import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.feature.Placeholder;
import app.tallavio.PuzzleController;

/**
 * Sets the logger, looper utilities and puzzle controller directly on the activity's fields.
 */
final class PrintPuzzleLaunchActivityInjector implements AndroidInjector<PrintPuzzleLaunchActivity> {
    private final ApplicationComponent component;

    PrintPuzzleLaunchActivityInjector(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final void inject(PrintPuzzleLaunchActivity printPuzzleLaunchActivity) {
        printPuzzleLaunchActivity.log = (Logger) this.component.utilProvider.get();
        printPuzzleLaunchActivity.looperUtils = (Placeholder) this.component.looperUtilsProvider.get();
        // shareLinkProvider supplies the PuzzleController. Go by the cast, not the field name.
        printPuzzleLaunchActivity.puzzleLaunchable = (PuzzleController) this.component.shareLinkProvider.get();
    }
}
