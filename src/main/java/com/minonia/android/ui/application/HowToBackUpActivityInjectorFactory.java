/*
 * Makes the member injector for a HowToBackUpActivity. create casts and null-checks its argument,
 * then returns a new HowToBackUpActivityInjector built from the held ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.settings.backup.HowToBackUpActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class HowToBackUpActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    HowToBackUpActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        HowToBackUpActivity howToBackUpActivity = (HowToBackUpActivity) object;
        // The argument is used only for this check, so the injector does not capture the activity.
        Objects.requireNonNull(howToBackUpActivity);
        return new HowToBackUpActivityInjector(appComponent);
    }
}
