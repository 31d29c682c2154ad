/*
 * Creates a new MoreIndexViewComposable on each get() call, resolving the stored AppLabelReplacer
 * supplier at that moment and passing the result to its constructor.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreIndexViewComposableProvider implements Factory {
    private final Provider<AppLabelReplacer> moreScreenHelper;

    public MoreIndexViewComposableProvider(Provider<AppLabelReplacer> moreScreenHelper) {
        this.moreScreenHelper = moreScreenHelper;
    }

    @Override
    public final Object get() {
        return new MoreIndexViewComposable(moreScreenHelper.get());
    }
}
