package app.myaccount;

import apiconfig.FeatureChecker;

import n50.d_2;

public final class ServiceFactory implements d_2 {

    private final q50.a_2<FeatureChecker> featureChecker;

    public ServiceFactory(q50.a_2<FeatureChecker> featureChecker) {
        this.featureChecker = featureChecker;
    }

    @Override
    public final Object get() {
        // Each call builds a new navigator and passes the provider on, not a resolved checker.
        return new MyAccountNavigator(this.featureChecker);
    }
}
