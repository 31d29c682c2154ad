/*
 * Builds a new FileFinalizer on each get() call from ten injected providers, resolving all but the
 * IxvaVio provider at that moment.
 */
package app.finalize;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.util.ErrorBodyParser;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mobilecomponents.android.dvtransfer.util.XmlMetadataGenerator;
import com.minonia.mockable.java.lang.ThreadUtils;

import download.DvRequestBuilder;
import brabefen.DvtUserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileFinalizerFactory implements Factory {

    /**
     * Stored unresolved; no provider is called until get().
     */
    private final Provider<Logger> log;
    private final Provider<Context> context;
    private final Provider<DvtUserApi> settings;
    private final Provider<DvRequestBuilder> requestBuilder;
    private final Provider<XmlMetadataGenerator> metadataFetcher;
    private final Provider<ErrorBodyParser> errorParser;
    private final Provider<ThreadUtils> threadUtils;
    private final Provider<ServiceUnavailableHandler> unavailableHandler;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<Boolean> strict;

    public FileFinalizerFactory(Provider<Logger> log,
                                Provider<Context> context,
                                Provider<DvtUserApi> settings,
                                Provider<DvRequestBuilder> requestBuilder,
                                Provider<XmlMetadataGenerator> metadataFetcher,
                                Provider<ErrorBodyParser> errorParser,
                                Provider<ThreadUtils> threadUtils,
                                Provider<ServiceUnavailableHandler> unavailableHandler,
                                Provider<IxvaVio> ixvaVioProvider,
                                Provider<Boolean> strict) {
        this.log = log;
        this.context = context;
        this.settings = settings;
        this.requestBuilder = requestBuilder;
        this.metadataFetcher = metadataFetcher;
        this.errorParser = errorParser;
        this.threadUtils = threadUtils;
        this.unavailableHandler = unavailableHandler;
        this.ixvaVioProvider = ixvaVioProvider;
        this.strict = strict;
    }

    /**
     * Each call returns a fresh instance, so callers holding different results do not share
     * pending state or settings reads made at construction.
     */
    @Override
    public Object get() {
        // All providers are resolved here except ixvaVioProvider, which is handed over so IxvaVio is
        // resolved on each request. strict.get() is unboxed, so a null Boolean would throw
        // NullPointerException.
        return new FileFinalizer(
                log.get(),
                context.get(),
                settings.get(),
                requestBuilder.get(),
                metadataFetcher.get(),
                errorParser.get(),
                threadUtils.get(),
                unavailableHandler.get(),
                ixvaVioProvider,
                strict.get()
        );
    }
}
