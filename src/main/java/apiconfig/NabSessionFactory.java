/*
 * Creates an ObtaZoFeatureChecker with the same config, text, feature-flag and analytics inputs
 * that FeatureChecker receives. It also adds a VzNabUtil.
 */
package apiconfig;

import app.analytics5.AnalyticsInboxManager;
import app.featureflags.FeatureFlags;
import clock.TextComparator;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ObtaZoFeatureChecker on every get() call. Four dependencies are resolved at
 * that moment.
 */
public final class NabSessionFactory implements Factory
{
    /**
     * Each provider is stored once and consulted only inside get(), so two get() calls can receive
     * different dependency instances if the providers return different ones.
     */
    private final Provider<SncConfigManager> a;
    private final Provider<TextComparator> b;
    private final Provider<FeatureFlags> c;
    private final Provider<AnalyticsInboxManager> d;
    private final Provider<VzNabUtil> e;

    public NabSessionFactory(Provider<SncConfigManager> a, Provider<TextComparator> b, Provider<FeatureFlags> c, Provider<AnalyticsInboxManager> d, Provider<VzNabUtil> e)
    {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final Object get()
    {
        final SncConfigManager apiConfig = this.a.get();
        final TextComparator textUtils = this.b.get();
        // This is the only dependency passed as the provider itself. The checker decides when to
        // read feature flags, so it can see their values as of each read rather than at
        // construction.
        final Provider<FeatureFlags> featureFlagProvider = c;
        final AnalyticsInboxManager analyticsInboxManager = this.d.get();
        final VzNabUtil nabUtil = this.e.get();
        return new ObtaZoFeatureChecker(apiConfig, textUtils, featureFlagProvider, analyticsInboxManager, nabUtil);
    }
}
