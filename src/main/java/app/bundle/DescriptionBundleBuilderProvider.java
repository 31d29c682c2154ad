/*
 * Dagger factory that constructs a new DescriptionBundleBuilder on each get() call, pulling each
 * of its four dependencies from a Provider at that moment instead of at factory construction.
 */
package app.bundle;

import app.feature.BundleFactory;

import apiconfig.SncConfigManager;
import remote.description.GroupDescriptionItemManager;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DescriptionBundleBuilderProvider implements Factory {
    private final Provider<SncConfigManager> thumbnailHelperProvider;
    private final Provider<GroupDescriptionItemManager> groupHelperProvider;
    private final Provider<Logger> logProvider;
    private final Provider<BundleFactory> contextProvider;

    public DescriptionBundleBuilderProvider(Provider<SncConfigManager> thumbnailHelperProvider,
                                     Provider<GroupDescriptionItemManager> groupHelperProvider,
                                     Provider<Logger> logProvider, Provider<BundleFactory> contextProvider) {
        this.thumbnailHelperProvider = thumbnailHelperProvider;
        this.groupHelperProvider = groupHelperProvider;
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Nothing is cached, so every call returns a separate builder; the providers are queried in
     * constructor-argument order.
     */
    @Override
    public final Object get() {
        return new DescriptionBundleBuilder(thumbnailHelperProvider.get(), groupHelperProvider.get(),
                logProvider.get(), contextProvider.get());
    }
}
