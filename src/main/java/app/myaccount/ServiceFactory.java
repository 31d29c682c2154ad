/*
 * Dependency-injection factory that builds a new MyAccountNavigator on every get call, handing it
 * the FeatureChecker provider itself rather than an already resolved checker.
 */
package app.myaccount;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory {

    private final javax.inject.Provider<FeatureChecker> featureChecker;

    public ServiceFactory(javax.inject.Provider<FeatureChecker> featureChecker) {
        this.featureChecker = featureChecker;
    }

    @Override
    public final Object get() {
        return new MyAccountNavigator(this.featureChecker);
    }
}
