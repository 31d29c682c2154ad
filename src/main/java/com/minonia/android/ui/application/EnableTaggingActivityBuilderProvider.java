/*
 * Each get() builds a new EnableTaggingActivityBuilder from the component's parentComponent, which
 * is read at the moment get() runs.
 */
package com.minonia.android.ui.application;

final class EnableTaggingActivityBuilderProvider implements javax.inject.Provider<Object> {
    final ApplicationComponent component;

    @Override
    public final Object get() {
        return new EnableTaggingActivityBuilder(this.component.parentComponent);
    }

    EnableTaggingActivityBuilderProvider(ApplicationComponent paramApplicationComponent) {
        this.component = paramApplicationComponent;
    }
}
