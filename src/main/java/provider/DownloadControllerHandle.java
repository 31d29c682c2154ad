package provider;

import apiconfig.FeatureChecker;

import javax.inject.Provider;

/**
 * Handle of the download controller; it keeps the feature checker provider unresolved, so the
 * checker is fetched only when it is used.
 */
public final class DownloadControllerHandle {
    private final Provider<FeatureChecker> featureCheckerProvider;

    public DownloadControllerHandle(Provider<FeatureChecker> featureCheckerProvider) {
        this.featureCheckerProvider = featureCheckerProvider;
    }
}
