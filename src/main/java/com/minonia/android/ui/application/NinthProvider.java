/*
 * Returns a new NinthObjectHolder on each get(), constructed from the held component's
 * appComponent field.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class NinthProvider implements Provider<Object> {
    final ApplicationComponent component;
    NinthProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new NinthObjectHolder(this.component.appComponent); }
}
