/*
 * Dagger factory that returns a new AlbumIntentFactoryProvider on each get(). It passes its four
 * providers through without resolving them, so no dependency is created until that provider's
 * create() runs. Null checks happen in the AlbumIntentFactoryProvider constructor, so a null
 * provider stored here only fails when get() is called.
 */
package com.bridato.syncdrive.android.ui.util;

import app.actions2.ActivityDialogFactory;
import app.actions2.PlaylistAlbumUpdaterFactory;
import app.welbevik.WelbeVikNavigator;
import app.bundle.DescriptionBundleBuilder;

public final class AlbumIntentFactoryProviderFactory
        implements dagger.internal.Factory {

    private final javax.inject.Provider<DescriptionBundleBuilder> bundleFactoryProvider;
    private final javax.inject.Provider<ActivityDialogFactory> navigatorProvider;
    private final javax.inject.Provider<PlaylistAlbumUpdaterFactory> dialogFactoryProvider;
    private final javax.inject.Provider<WelbeVikNavigator> intentFactoryProvider;

    public AlbumIntentFactoryProviderFactory(
            javax.inject.Provider<DescriptionBundleBuilder> bundleFactoryProvider,
            javax.inject.Provider<ActivityDialogFactory> navigatorProvider,
            javax.inject.Provider<PlaylistAlbumUpdaterFactory> dialogFactoryProvider,
            javax.inject.Provider<WelbeVikNavigator> intentFactoryProvider) {
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public Object get() {
        // The order is bundle builder, navigator, dialog factory, intent factory, matching the
        // constructor parameters. The four providers have different type parameters, so a swap
        // here fails to compile.
        return new AlbumIntentFactoryProvider(
                this.bundleFactoryProvider,
                this.navigatorProvider,
                this.dialogFactoryProvider,
                this.intentFactoryProvider);
    }
}
