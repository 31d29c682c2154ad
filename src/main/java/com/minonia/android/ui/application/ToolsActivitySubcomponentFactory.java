/*
 * Builds the per-activity injector for ToolsActivity. create turns away null or other types and
 * returns a new ToolsActivitySubcomponent from the component cast to ApplicationComponent.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.ToolsActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ToolsActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ToolsActivitySubcomponentFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public AndroidInjector create(Object instance) {
        Objects.requireNonNull((ToolsActivity) instance);
        return new ToolsActivitySubcomponent((ApplicationComponent) component);
    }
}
