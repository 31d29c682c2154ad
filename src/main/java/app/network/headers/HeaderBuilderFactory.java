/*
 * Dagger factory that constructs a new HeaderBuilder on every get(), pairing the DvtUserApi
 * session and the FeatureMatcher obtained from their providers at call time, session first.
 */
package app.network.headers;

import app.feature.id.FeatureMatcher;
import brabefen.DvtUserApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeaderBuilderFactory implements Factory {

    private final Provider<DvtUserApi> sessionProvider;

    private final Provider<FeatureMatcher> featureProvider;

    public HeaderBuilderFactory(Provider<DvtUserApi> sessionProvider,
                                Provider<FeatureMatcher> featureProvider) {
        this.sessionProvider = sessionProvider;
        this.featureProvider = featureProvider;
    }

    @Override
	public final Object get() {
        // Neither value is cached, so each builder reflects the providers' bindings at the time
        // get() runs.
        DvtUserApi session = sessionProvider.get();
        FeatureMatcher featureToggles = featureProvider.get();
        return new HeaderBuilder(session,  featureToggles);
	}
}
