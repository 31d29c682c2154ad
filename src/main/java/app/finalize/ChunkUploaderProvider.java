/*
 * Dagger factory that builds a new ChunkUploader on every get() call. The logger, context, request
 * factory, settings, handler and error-body parser are each resolved from their providers when
 * get() runs. The IxvaVio provider is passed through unresolved. Because every call yields a
 * separate uploader, each one has its own pause and cancel flags.
 */
package app.finalize;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.util.ErrorBodyParser;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import brabefen.DvtUserApi;

import dagger.internal.Factory;

import upload.RequestFactory;

import javax.inject.Provider;

/**
 * Each field holds a provider, so dependency lookups are deferred until get().
 */
public final class ChunkUploaderProvider implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<RequestFactory> requestFactoryProvider;
    private final Provider<ErrorBodyParser> parserProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<DvtUserApi> settingsProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    /**
     * Parameter order differs from both the field order and the ChunkUploader constructor: the
     * parser comes last here. Callers must pass providers in exactly this order.
     */
    public ChunkUploaderProvider(Provider<Logger> utilProvider, Provider<Context> contextProvider, Provider<IxvaVio> ixvaVioProvider, Provider<RequestFactory> requestFactoryProvider, Provider<DvtUserApi> settingsProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<ErrorBodyParser> parserProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.requestFactoryProvider = requestFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.parserProvider = parserProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Logger logger = this.utilProvider.get();
        Context context = this.contextProvider.get();
        // The IxvaVio provider itself is handed over unresolved, so ChunkUploader fetches a IxvaVio on
        // each attempt.
        Provider<IxvaVio> ixvaVio = this.ixvaVioProvider;
        RequestFactory requestFactory = this.requestFactoryProvider.get();
        DvtUserApi dvtUserApi = this.settingsProvider.get();
        ServiceUnavailableHandler serviceUnavailableHandler = this.serviceUnavailableHandlerProvider.get();
        ErrorBodyParser errorBodyParser = this.parserProvider.get();
        // Arguments are reordered to the ChunkUploader constructor: logger, context, IxvaVio
        // provider, request factory, settings, handler, parser.
        return new ChunkUploader(logger, context, ixvaVio, requestFactory, dvtUserApi, serviceUnavailableHandler, errorBodyParser);
    }
}
