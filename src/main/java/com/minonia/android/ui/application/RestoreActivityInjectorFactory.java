/*
 * Makes the member injector for a RestoreActivity. create casts the argument, rejects null, and
 * returns a new RestoreActivityInjector over the ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.RestoreActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class RestoreActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent appComponent;

    RestoreActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public AndroidInjector create(Object object) {
        RestoreActivity restoreActivity = (RestoreActivity) object;
        // A null activity throws NullPointerException, and the wrong type fails at the cast above.
        Objects.requireNonNull(restoreActivity);
        return new RestoreActivityInjector(appComponent);
    }
}
