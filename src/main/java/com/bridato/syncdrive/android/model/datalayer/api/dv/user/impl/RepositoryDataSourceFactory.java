/*
 * Dagger-style factory that assembles a RepositoryDataSource, resolving most of its providers once
 * per get() and handing IxvaVio over as a provider.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import apiconfig.SncConfigManager;
import app.download2.VaultUrlBuilder;
import auth2.AuthSession;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryDataSourceFactory implements Factory {
    private final Provider<Logger> logger;
    private final Provider<AuthSession> userInfo;
    private final Provider<VaultUrlBuilder> urlBuilder;
    private final Provider<SncConfigManager> config;
    private final Provider<IxvaVio> ixvaVio;
    /**
     * Resolved once per get(); the resulting map becomes the data source's initial attribute map,
     * and an empty one makes getRepositoryForItem skip its stored-attributes path.
     */
    private final Provider<Map<String, String>> attributeMap;

    public RepositoryDataSourceFactory(
        Provider<Logger> logger,
        Provider<AuthSession> userInfo,
        Provider<VaultUrlBuilder> urlBuilder,
        Provider<SncConfigManager> config,
        Provider<IxvaVio> ixvaVio,
        Provider<Map<String, String>> attributeMap) {
        this.logger = logger;
        this.userInfo = userInfo;
        this.urlBuilder = urlBuilder;
        this.config = config;
        this.ixvaVio = ixvaVio;
        this.attributeMap = attributeMap;
    }

    @Override
    public Object get() {
        Logger logger = this.logger.get();
        AuthSession userInfo = this.userInfo.get();
        VaultUrlBuilder urlBuilder = this.urlBuilder.get();
        SncConfigManager config = this.config.get();
        // Passed unresolved; the data source calls ixvaVio.get() for every request.
        // The data source reads this map and, in one path, swaps its own reference for a new map
        // rather than writing into this one.
        Map<String, String> attributeMap = this.attributeMap.get();

        // Each call yields a new RepositoryDataSource, so an attribute map swapped inside one
        // instance is not seen by instances built later.
        return new RepositoryDataSource(logger, userInfo, urlBuilder, config, ixvaVio, attributeMap);
    }
}
