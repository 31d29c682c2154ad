/*
 * Dagger factory that builds a new ChallengeService on every get() call. It resolves the logger,
 * context, hasher, header builder, settings and handler from their providers at that moment. The
 * IxvaVio provider is passed through unresolved.
 */
package app.finalize;

import android.content.Context;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;

import app.network.headers.HeaderBuilder;

import brabefen.DvtUserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeServiceProvider implements Factory {
    /**
     * Each field keeps a provider rather than a value, so nothing is resolved until get() runs.
     */
    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ContentHasher> chunkReaderProvider;
    private final Provider<HeaderBuilder> paramsBuilderProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<DvtUserApi> settingsProvider;
    private final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

    /**
     * Parameter order here differs from the ChallengeService constructor. Callers must pass
     * providers in this order: logger, context, hasher, header builder, IxvaVio, settings,
     * handler.
     */
    public ChallengeServiceProvider(Provider<Logger> utilProvider, Provider<Context> contextProvider, Provider<ContentHasher> chunkReaderProvider, Provider<HeaderBuilder> paramsBuilderProvider, Provider<IxvaVio> ixvaVioProvider, Provider<DvtUserApi> settingsProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider) {
        this.utilProvider = utilProvider;
        this.contextProvider = contextProvider;
        this.chunkReaderProvider = chunkReaderProvider;
        this.paramsBuilderProvider = paramsBuilderProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.settingsProvider = settingsProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        Logger logger = this.utilProvider.get();
        Context context = this.contextProvider.get();
        ContentHasher chunkReader = this.chunkReaderProvider.get();
        HeaderBuilder paramsBuilder = this.paramsBuilderProvider.get();
        // The IxvaVio provider is passed unresolved, so ChallengeService fetches a IxvaVio for each
        // request.
        Provider<IxvaVio> ixvaVio = this.ixvaVioProvider;
        DvtUserApi dvtUserApi = this.settingsProvider.get();
        ServiceUnavailableHandler serviceUnavailableHandler = this.serviceUnavailableHandlerProvider.get();
        // Argument order matches the ChallengeService constructor: logger, context, hasher, header
        // builder, IxvaVio provider, settings, handler.
        return new ChallengeService(logger, context, chunkReader, paramsBuilder, ixvaVio, dvtUserApi, serviceUnavailableHandler);
    }
}
