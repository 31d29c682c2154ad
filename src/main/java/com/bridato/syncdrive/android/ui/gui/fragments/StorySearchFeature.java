package com.bridato.syncdrive.android.ui.gui.fragments;

import apiconfig.FeatureChecker;

import javax.inject.Provider;

/**
 * Whether searching the stories list is switched off, from the "storiesSearch" feature flag. The
 * flag is read on every call.
 */
final class StorySearchFeature {
    static final String FEATURE_KEY = "storiesSearch";

    private final Provider<FeatureChecker> featureManagerProvider;

    StorySearchFeature(Provider<FeatureChecker> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    boolean isDisabled() {
        return !featureManagerProvider.get().isFeatureEnabled(FEATURE_KEY);
    }
}
