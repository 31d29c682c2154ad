/*
 * Makes the member injector for a PrintPuzzleLaunchActivity. create casts and null-checks the
 * activity, then returns a new PrintPuzzleLaunchActivityInjector built from the held component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tallavio.view.PrintPuzzleLaunchActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PrintPuzzleLaunchActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    PrintPuzzleLaunchActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        PrintPuzzleLaunchActivity printPuzzleLaunchActivity = (PrintPuzzleLaunchActivity) object;
        // The activity is checked here and then dropped, because the injector takes only the
        // component.
        Objects.requireNonNull(printPuzzleLaunchActivity);
        return new PrintPuzzleLaunchActivityInjector(appComponent);
    }
}
