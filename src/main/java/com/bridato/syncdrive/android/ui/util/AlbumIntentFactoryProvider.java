/*
 * Creates one AlbumIntentFactory per call to create(activity), from four injected providers plus
 * the activity given at call time. The constructor rejects null providers with a
 * NullPointerException that names the argument index. create() repeats that check on each value
 * the providers return and on the activity. The DescriptionBundleBuilder provider is passed on as
 * is, so its value is only resolved later, when an AlbumIntentFactory method builds a bundle.
 */
package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;

import app.actions2.ActivityDialogFactory;
import app.actions2.PlaylistAlbumUpdaterFactory;
import app.welbevik.WelbeVikNavigator;
import app.bundle.DescriptionBundleBuilder;

/**
 * Creates {@link AlbumIntentFactory} instances bound to an activity.
 */

public final class AlbumIntentFactoryProvider {

    private final javax.inject.Provider<ActivityDialogFactory> navigatorProvider;
    private final javax.inject.Provider<DescriptionBundleBuilder> bundleFactoryProvider;
    private final javax.inject.Provider<PlaylistAlbumUpdaterFactory> dialogFactoryProvider;
    private final javax.inject.Provider<WelbeVikNavigator> intentFactoryProvider;

    public AlbumIntentFactoryProvider(
            javax.inject.Provider<DescriptionBundleBuilder> bundleFactoryProvider,
            javax.inject.Provider<ActivityDialogFactory> navigatorProvider,
            javax.inject.Provider<PlaylistAlbumUpdaterFactory> dialogFactoryProvider,
            javax.inject.Provider<WelbeVikNavigator> intentFactoryProvider) {
        this.bundleFactoryProvider = requireNonNullArgument(bundleFactoryProvider, 1);
        this.navigatorProvider = requireNonNullArgument(navigatorProvider, 2);
        this.dialogFactoryProvider = requireNonNullArgument(dialogFactoryProvider, 3);
        this.intentFactoryProvider = requireNonNullArgument(intentFactoryProvider, 4);
    }

    /**
     * Indexes are 1-based positions in the combined argument list: 1 to 4 for the providers and 5
     * for the activity. For example, a null returned by navigatorProvider.get() reports index 2.
     */
    private static <T> T requireNonNullArgument(T t, int index) {
        if (t == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + index);
        }
        return t;
    }

    public final AlbumIntentFactory create(Activity activity) {
        return new AlbumIntentFactory(
                bundleFactoryProvider,
                requireNonNullArgument(navigatorProvider.get(), 2),
                requireNonNullArgument(dialogFactoryProvider.get(), 3),
                requireNonNullArgument(intentFactoryProvider.get(), 4),
                requireNonNullArgument(activity, 5));
    }
}
