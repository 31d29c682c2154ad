/*
 * Dagger factory that, on each get(), builds a new DownloadControllerHandle from the
 * FeatureChecker provider itself, leaving resolution to the handle.
 */
package provider;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerProviderFactory implements Factory {
    private final Provider<FeatureChecker> controller10;

    public ControllerProviderFactory(Provider<FeatureChecker> controller) {
        controller10 = controller;
    }

    @Override
    public final Object get() {
        return new DownloadControllerHandle(this.controller10);
    }
}
