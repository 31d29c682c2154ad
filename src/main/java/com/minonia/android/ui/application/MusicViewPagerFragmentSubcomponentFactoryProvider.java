/*
 * Hands out a new MusicViewPagerFragmentSubcomponentFactory per get(), wired to the stored
 * component's appComponent; the Provider<Object> typing means callers must cast the result.
 */
package com.minonia.android.ui.application;

import javax.inject.Provider;

final class MusicViewPagerFragmentSubcomponentFactoryProvider implements Provider<Object> {
    final ApplicationComponent component;
    MusicViewPagerFragmentSubcomponentFactoryProvider(ApplicationComponent component) { this.component = component; }
    @Override
    public final Object get() { return new MusicViewPagerFragmentSubcomponentFactory(this.component.appComponent); }
}
