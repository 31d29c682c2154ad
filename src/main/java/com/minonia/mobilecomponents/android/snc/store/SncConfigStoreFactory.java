/*
 * Dagger factory that builds an SncConfigStore from seven injected dependencies: a logger, an XML
 * config parser factory, a ConfigMerger, an Android Context, Gson, an SncConverter and an
 * HttpResponseHelper. Each get() resolves every provider and passes the results in a fixed order
 * to the constructor, so each call creates a new store.
 */
package com.minonia.mobilecomponents.android.snc.store;

import android.content.Context;

import com.google.gson.Gson;
import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;
import sncparser.XmlConfigParserFactory;
import app.http.util.HttpResponseHelper;
import app.http.util.SncConverter;

public final class SncConfigStoreFactory implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<XmlConfigParserFactory> configProvider;
    private final Provider<ConfigMerger> mergerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Several field names differ from the types they provide: cacheProvider yields an
     * SncConverter, fileProvider an HttpResponseHelper, and configProvider an
     * XmlConfigParserFactory. Go by the type.
     */
    private final Provider<SncConverter> cacheProvider;
    private final Provider<HttpResponseHelper> fileProvider;

    public SncConfigStoreFactory(Provider<Logger> loggerProvider, Provider<XmlConfigParserFactory> configProvider,
                                 Provider<ConfigMerger> mergerProvider, Provider<Context> contextProvider,
                                 Provider<Gson> gsonProvider, Provider<SncConverter> cacheProvider,
                                 Provider<HttpResponseHelper> fileProvider) {

        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.mergerProvider = mergerProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.cacheProvider = cacheProvider;
        this.fileProvider = fileProvider;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        XmlConfigParserFactory config = configProvider.get();
        ConfigMerger merger = mergerProvider.get();
        Context context = contextProvider.get();
        Gson gson = gsonProvider.get();
        SncConverter cache = cacheProvider.get();
        HttpResponseHelper file = fileProvider.get();
        // Argument order follows the SncConfigStore constructor, so any change to that constructor
        // needs a matching change here.
        return new SncConfigStore(logger, config, merger, context, gson, cache, file);
    }
}
