package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

/**
 * Each get() wraps the current Resources in a new ResourceHelper.
 */
public final class ResourceHelperFactory implements n50.d_2 {

    private final q50.a_2<Resources> resourcesProvider;

    public ResourceHelperFactory(q50.a_2<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourceHelper(this.resourcesProvider.get());
    }
}
