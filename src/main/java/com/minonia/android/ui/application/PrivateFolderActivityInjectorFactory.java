package com.minonia.android.ui.application;

import com.minonia.android.privatefolder.view.PrivateFolderActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class PrivateFolderActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    PrivateFolderActivityInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        PrivateFolderActivity privateFolderActivity = (PrivateFolderActivity) obj;
        Objects.requireNonNull(privateFolderActivity);
        // Unlike the other factories, this one passes the activity to the injector, so each create
        // call yields an injector bound to that one activity.
        return new PrivateFolderActivityInjector(this.component, privateFolderActivity);
    }
}
