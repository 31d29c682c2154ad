package com.minonia.android.ui.application;

import android.app.Application;

import java.util.Objects;

/**
 * Builds the application component for the application: {@link #init(Application)} names the application,
 * {@link #build()} makes the component through {@link AppComponentBuilder}.
 */
public final class AppBaseActivityComponentDaggerHelper {

    private Application application;

    public void init(Application application) {
        this.application = Objects.requireNonNull(application);
    }

    /**
     * A new component for the application given to {@link #init(Application)}.
     */
    public ApplicationComponent build() {
        if (application == null) {
            throw new IllegalStateException("init(Application) must be called before build()");
        }
        AppComponentBuilder builder = new AppComponentBuilder();
        builder.setApplication(application);
        return builder.build();
    }
}
