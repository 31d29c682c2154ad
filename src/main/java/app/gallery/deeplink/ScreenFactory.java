/*
 * Builds a GalleryHighlightsUriHandler from seven injected providers. The constructor only stores
 * the providers, and nothing is resolved until get() runs. Every call to get() constructs a new
 * handler. Six dependencies are resolved on that call, while the feature checker reaches the
 * handler as a method reference to its provider.
 */
package app.gallery.deeplink;

import app.deeplink3.DeepLinkRouter;
import dagger.internal.Factory;
import app.feature.BundleFactory;
import app.producers.IntentFactory;
import javax.inject.Provider;

import android.content.Context;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.minonia.android.features.uxrefreshia.lorsavex.screens.PhotosAndVideosCapabilityHelper;

import apiconfig.FeatureChecker;

public final class ScreenFactory implements Factory {

    /**
     * Kept as a Provider so that get() can pass featureCheckerProvider::get instead of a resolved
     * FeatureChecker. The reference binds this provider object now, and its get() runs only when
     * the handler invokes it.
     */
    private final Provider<FeatureChecker> featureCheckerProvider;
    private final Provider<ActivityLauncher> activityLauncherProvider;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<BundleFactory> bundleFactoryProvider;
    private final Provider<PhotosAndVideosCapabilityHelper> capabilityHelperProvider;

    public ScreenFactory(Provider<FeatureChecker> featureCheckerProvider, Provider<ActivityLauncher> activityLauncherProvider, Provider<DeepLinkRouter> deepLinkRouterProvider, Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider, Provider<BundleFactory> bundleFactoryProvider, Provider<PhotosAndVideosCapabilityHelper> capabilityHelperProvider) {
        this.featureCheckerProvider = featureCheckerProvider;
        this.activityLauncherProvider = activityLauncherProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.contextProvider = contextProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.bundleFactoryProvider = bundleFactoryProvider;
        this.capabilityHelperProvider = capabilityHelperProvider;
    }

    /**
     * Returns Object, so callers must cast to GalleryHighlightsUriHandler. Arguments are passed by
     * position in the handler's constructor order. The six direct get() calls run left to right,
     * and an exception from any of them stops construction before the handler exists.
     */
    @Override
    public final Object get() {
        // The feature checker is handed over as a provider, not as a resolved instance.
        return new GalleryHighlightsUriHandler(this.featureCheckerProvider::get, this.activityLauncherProvider.get(), this.deepLinkRouterProvider.get(), this.contextProvider.get(), this.intentFactoryProvider.get(), this.bundleFactoryProvider.get(), this.capabilityHelperProvider.get());
    }
}
