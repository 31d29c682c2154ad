package com.minonia.android.features.printservice.sdk;

import apiconfig.FeatureChecker;

import apiconfig.SncConfigManager;

import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NabHelperFactory implements Factory
{
    private final Provider<SncConfigManager> nabConfigProvider;
    private final Provider<FeatureChecker> nabInfoProvider;
    private final Provider<VzNabUtil> nabUtilProvider;

    public NabHelperFactory(Provider<SncConfigManager> nabConfig, Provider<FeatureChecker> nabInfo, Provider<VzNabUtil> nabUtil) {
        this.nabConfigProvider = nabConfig;
        this.nabInfoProvider = nabInfo;
        this.nabUtilProvider = nabUtil;
    }

    /**
     * The config manager and the util are resolved once per call. NabHelper is handed the
     * FeatureChecker provider itself, which leaves its resolution to NabHelper.
     */
    @Override
    public final Object get() {
        // Get the SncConfigManager instance from nabConfigProvider
        SncConfigManager sncConfigManager = nabConfigProvider.get();

        // Get the VzNabUtil instance from nabUtilProvider
        VzNabUtil vzNabUtil = nabUtilProvider.get();

        // Now, instantiate and return a PrintServiceNabDataSource using nabInfoProvider and other dependencies
        return new PrintServiceNabDataSource(sncConfigManager, nabInfoProvider, vzNabUtil);
    }
}
