/*
 * Creates a FeatureChecker on each get() call. Three dependencies are resolved on the spot, and a
 * fourth is passed in as a provider.
 */
package apiconfig;

import app.analytics5.AnalyticsInboxManager;
import app.featureflags.FeatureFlags;
import clock.TextComparator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeatureConfigFactory implements Factory
{
    private final Provider<SncConfigManager> a;
    private final Provider<TextComparator> b;
    private final Provider<FeatureFlags> c;
    private final Provider<AnalyticsInboxManager> d;

    public FeatureConfigFactory(Provider<SncConfigManager> a, Provider<TextComparator> b, Provider<FeatureFlags> c, Provider<AnalyticsInboxManager> d)
    {
        this.a = (a);
        this.b = (b);
        this.c = (c);
        this.d = (d);
    }

    @Override
    public final Object get()
    {
        SncConfigManager apiConfig = this.a.get();
        TextComparator textUtils = this.b.get();
        // The FeatureFlags provider is handed over unresolved. The checker obtains flags itself
        // whenever it calls get() on it, rather than holding a value fixed when it was built.
        Provider<FeatureFlags> featureFlagProvider = c;
        AnalyticsInboxManager analyticsInboxManager = this.d.get();
        return new FeatureChecker(apiConfig, textUtils, featureFlagProvider, analyticsInboxManager);
    }
}
