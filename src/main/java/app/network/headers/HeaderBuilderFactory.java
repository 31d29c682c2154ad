package app.network.headers;

import app.feature.id.FeatureMatcher;
import brabefen.DvtUserApi;

import n50.d_2;
import q50.a_2;

/**
 * Creates a new HeaderBuilder on each get(), bound to the session and feature matcher the
 * providers return at that moment.
 */
public final class HeaderBuilderFactory implements d_2 {

    private final a_2<DvtUserApi> sessionProvider;

    private final a_2<FeatureMatcher> featureProvider;

    public HeaderBuilderFactory(a_2<DvtUserApi> sessionProvider,
                                a_2<FeatureMatcher> featureProvider) {
        this.sessionProvider = sessionProvider;
        this.featureProvider = featureProvider;
    }

    @Override
	public final Object get() {
        DvtUserApi session = sessionProvider.get();
        FeatureMatcher featureToggles = featureProvider.get();
        return new HeaderBuilder(session,  featureToggles);
	}
}
