/*
 * Dagger factory that resolves the Resources provider on each get() and wraps the result in a new
 * ResourceHelper.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.res.Resources;

public final class ResourceHelperFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Resources> resourcesProvider;

    public ResourceHelperFactory(javax.inject.Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ResourceHelper(this.resourcesProvider.get());
    }
}
