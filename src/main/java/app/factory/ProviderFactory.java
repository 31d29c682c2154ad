/*
 * Dagger factory that assembles a TaggingOptInManager from six injected dependencies. The
 * constructor resolves nothing. Each get() asks every provider for its value and passes the values
 * positionally to a new manager, so each call yields a separate manager instance.
 */
package app.factory;

import app.producers.IntentFactory;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.tagging.spm.model.TaggingOptInApi;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderFactory implements Factory {

    private final Provider<Logger> utilProvider;

    private final Provider<IntentFactory> serviceProvider;

    private final Provider<TaggingOptInApi> modelProvider;

    private final Provider<TaggingConfiguration> helperProvider;

    private final Provider<EnrollmentAnalytics> modelAProvider;

    private final Provider<TaggingOptInRepository>  dependencyProvider;

    /**
     * Only stores the providers; no dependency object is created until get() runs.
     */
    public ProviderFactory( Provider<Logger> utilProvider,
                            Provider<IntentFactory> serviceProvider,
                            Provider<TaggingOptInApi> modelProvider,
                            Provider<TaggingConfiguration>  helperProvider,
                            Provider<EnrollmentAnalytics> modelAProvider,
                            Provider<TaggingOptInRepository>  dependencyProvider) {
        this.utilProvider = utilProvider;
        this.serviceProvider = serviceProvider;
        this.modelProvider = modelProvider;
        this.helperProvider = helperProvider;
        this.modelAProvider = modelAProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
	public final Object get() {
        // Providers are queried in this fixed order on every call. Whether repeated calls hand
        // back the same dependency objects depends on how each provider is scoped.
        Logger util = utilProvider.get();
        IntentFactory service = serviceProvider.get();
        TaggingOptInApi model = modelProvider.get();
        TaggingConfiguration helper = helperProvider.get();
        EnrollmentAnalytics modelA = modelAProvider.get();
        TaggingOptInRepository dependency = dependencyProvider.get();
        // Arguments go in the same order as the constructor parameters, so a reordering here must
        // match TaggingOptInManager's parameter list.
        return new TaggingOptInManager(util, service, model, helper, modelA, dependency);
	}
}
