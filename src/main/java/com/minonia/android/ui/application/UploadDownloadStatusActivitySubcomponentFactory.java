/*
 * Builds the injector for UploadDownloadStatusActivity instances. create checks the argument's
 * type and that it is not null, then returns a new UploadDownloadStatusActivitySubcomponent from
 * the component cast to ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.UploadDownloadStatusActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class UploadDownloadStatusActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    UploadDownloadStatusActivitySubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The activity is only checked, not passed on to the subcomponent.
        Objects.requireNonNull((UploadDownloadStatusActivity) instance);
        return new UploadDownloadStatusActivitySubcomponent((ApplicationComponent) component);
    }
}
