package app.factory;

import app.producers.IntentFactory;
import com.minonia.android.tagging.spm.model.EnrollmentAnalytics;
import com.minonia.android.tagging.spm.model.TaggingOptInApi;
import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Builds a new TaggingOptInManager on every get() and caches nothing here.
 */
public final class ProviderFactory implements d_2 {

    private final a_2<Logger> utilProvider;

    private final a_2<IntentFactory> serviceProvider;

    private final a_2<TaggingOptInApi> modelProvider;

    private final a_2<TaggingConfiguration> helperProvider;

    private final a_2<EnrollmentAnalytics> modelAProvider;

    private final a_2<TaggingOptInRepository>  dependencyProvider;

    public ProviderFactory( a_2<Logger> utilProvider,
                            a_2<IntentFactory> serviceProvider,
                            a_2<TaggingOptInApi> modelProvider,
                            a_2<TaggingConfiguration>  helperProvider,
                            a_2<EnrollmentAnalytics> modelAProvider,
                            a_2<TaggingOptInRepository>  dependencyProvider) {
        this.utilProvider = utilProvider;
        this.serviceProvider = serviceProvider;
        this.modelProvider = modelProvider;
        this.helperProvider = helperProvider;
        this.modelAProvider = modelAProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
	public final Object get() {
        Logger util = utilProvider.get();
        IntentFactory service = serviceProvider.get();
        TaggingOptInApi model = modelProvider.get();
        TaggingConfiguration helper = helperProvider.get();
        EnrollmentAnalytics modelA = modelAProvider.get();
        TaggingOptInRepository dependency = dependencyProvider.get();
        return new TaggingOptInManager(util, service, model, helper, modelA, dependency);
	}
}
