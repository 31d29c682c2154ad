/*
 * Dagger factory that builds a new DataViewFragmentFactory on each get call. It resolves the
 * context, logger, preference store, bundle factory, fragment factory and filter manager at that
 * moment. It passes the FeatureChecker provider itself, so feature flags are read each time tabs
 * are built.
 */
package app.gallery4;

import android.content.Context;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import app.feature.BundleFactory;
import app.gallery.filter.FilterManager;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;
import preferences.PreferenceStore;

public final class DataViewFragmentFactoryProvider implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<BundleFactory> resourceProvider;
    private final Provider<FeatureChecker> listProvider;
    private final Provider<PreferenceStore> provider;
    private final Provider<Logger> utilProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<FragmentFactory> fragmentFactory;
    private final Provider<FilterManager> statisticsProvider;

    /**
     * The parameter order differs from the field order. Callers pass context, logger, preference
     * store, bundle factory, SncConfigManager, FeatureChecker, FragmentFactory, then
     * FilterManager.
     */
    public DataViewFragmentFactoryProvider(Provider<Context> contextProvider,
                                           Provider<Logger> utilProvider,
                                           Provider<PreferenceStore> provider,
                                           Provider<BundleFactory> resourceProvider,
                                           Provider<SncConfigManager> settingsProvider,
                                           Provider<FeatureChecker> listProvider,
                                           Provider<FragmentFactory> fragmentFactory,
                                           Provider<FilterManager> statisticsProvider) {
        this.contextProvider = contextProvider;
        this.utilProvider = utilProvider;
        this.provider = provider;
        this.resourceProvider = resourceProvider;
        this.settingsProvider = settingsProvider;
        this.listProvider = listProvider;
        this.fragmentFactory = fragmentFactory;
        this.statisticsProvider = statisticsProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        Logger logger = this.utilProvider.get();
        PreferenceStore preferenceStore = this.provider.get();
        BundleFactory bundleFactory = this.resourceProvider.get();
        this.settingsProvider.get();
        FragmentFactory factory = this.fragmentFactory.get();
        FilterManager filterManager = this.statisticsProvider.get();
        // listProvider goes on unresolved, matching the Provider<FeatureChecker> parameter of the
        // built factory.
        return new DataViewFragmentFactory(context, logger, preferenceStore, bundleFactory, this.listProvider, factory, filterManager);
    }
}
