package com.minonia.android.features.uxrefreshia.lorsavex.screens.morescreen;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;

import n50.d_2;

import q50.a_2;

public final class MoreIndexViewComposableProvider implements d_2 {
    private final a_2<AppLabelReplacer> moreScreenHelper;

    public MoreIndexViewComposableProvider(a_2<AppLabelReplacer> moreScreenHelper) {
        this.moreScreenHelper = moreScreenHelper;
    }

    /**
     * moreScreenHelper is resolved on every call, so each get() builds a new
     * MoreIndexViewComposable.
     */
    @Override
    public final Object get() {
        return new MoreIndexViewComposable(moreScreenHelper.get());
    }
}
