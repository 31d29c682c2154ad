package com.bridato.syncdrive.android.ui.util;

import app.actions2.ActivityDialogFactory;
import app.actions2.PlaylistAlbumUpdaterFactory;
import app.welbevik.WelbeVikNavigator;
import app.bundle.DescriptionBundleBuilder;

/**
 * Passes the providers through unresolved, so nothing is fetched until an AlbumIntentFactory is
 * created.
 */
public final class AlbumIntentFactoryProviderFactory
        implements n50.d_2 {

    private final q50.a_2<DescriptionBundleBuilder> bundleFactoryProvider;
    private final q50.a_2<ActivityDialogFactory> navigatorProvider;
    private final q50.a_2<PlaylistAlbumUpdaterFactory> dialogFactoryProvider;
    private final q50.a_2<WelbeVikNavigator> intentFactoryProvider;

    public AlbumIntentFactoryProviderFactory(
            q50.a_2<DescriptionBundleBuilder> bundleFactoryProvider,
            q50.a_2<ActivityDialogFactory> navigatorProvider,
            q50.a_2<PlaylistAlbumUpdaterFactory> dialogFactoryProvider,
            q50.a_2<WelbeVikNavigator> intentFactoryProvider) {
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    @Override
    public Object get() {
        // A null provider throws here, inside AlbumIntentFactoryProvider's constructor, on get()
        // rather than when this factory is built.
        return new AlbumIntentFactoryProvider(
                this.bundleFactoryProvider,
                this.navigatorProvider,
                this.dialogFactoryProvider,
                this.intentFactoryProvider);
    }
}
