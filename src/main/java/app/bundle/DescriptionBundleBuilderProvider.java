package app.bundle;

import app.feature.BundleFactory;

import apiconfig.SncConfigManager;
import remote.description.GroupDescriptionItemManager;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Supplies a new DescriptionBundleBuilder on every get(), taking each dependency from its provider
 * at that moment; nothing is cached here.
 */
public final class DescriptionBundleBuilderProvider implements d_2 {
    private final a_2<SncConfigManager> thumbnailHelperProvider;
    private final a_2<GroupDescriptionItemManager> groupHelperProvider;
    private final a_2<Logger> logProvider;
    private final a_2<BundleFactory> contextProvider;

    public DescriptionBundleBuilderProvider(a_2<SncConfigManager> thumbnailHelperProvider,
                                     a_2<GroupDescriptionItemManager> groupHelperProvider,
                                     a_2<Logger> logProvider, a_2<BundleFactory> contextProvider) {
        this.thumbnailHelperProvider = thumbnailHelperProvider;
        this.groupHelperProvider = groupHelperProvider;
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the builder constructor: config manager, group manager,
        // logger, then bundle factory.
        return new DescriptionBundleBuilder(thumbnailHelperProvider.get(), groupHelperProvider.get(),
                logProvider.get(), contextProvider.get());
    }
}
