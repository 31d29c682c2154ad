/*
 * Builds DvFileDataSource instances, one per TransportCallback, from a fixed set of eighteen
 * injected providers. The constructor rejects any null provider up front. create then resolves
 * some providers into instances, null-checking each result, and forwards the others unresolved so
 * the data source can call get() on them later. Every create call resolves afresh, so two data
 * sources may receive different objects when a provider returns a new object on each get().
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.download2.DownloadRequestFactory;
import app.feature.id.FeatureMatcher;
import app.files2.MediaFileAccess;
import app.http2.AuthHeaderBuilder;
import app.transfer.upload.TransportFactory;
import app.xml.FileNodeParserFactory;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import brabefen.DvtUserApi;
import streams.CustomFileInputStreamFactory;
import app.network.headers.HeaderBuilder;
import download.DvRequestBuilder;
import javax.inject.Provider;

/**
 * Holds only providers, never resolved objects, so constructing it triggers no dependency lookups.
 */
public final class DvFileDataSourceFactory {
    private final Provider<Logger> loggerProvider;
    private final Provider<SncConfigManager> userInfoProvider;
    private final Provider<AuthSession> userUidProvider;
    private final Provider<TransportFactory> userUidHelperProvider;
    private final Provider<DownloadRequestFactory> queryBuilderProvider;
    private final Provider<FileNodeParserFactory> xmlParserFactoryProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<HttpApi> httpApiProvider;
    private final Provider<AuthHeaderBuilder> requestParamsBuilderProvider;
    private final Provider<DvtUserApi> callbackProvider;
    private final Provider<String> tokenProvider;
    private final Provider<MediaFileAccess> paramsProvider;
    private final Provider<CustomFileInputStreamFactory> configProvider;
    private final Provider<HeaderBuilder> dataProvider;
    private final Provider<DvRequestBuilder> uploadProvider;
    private final Provider<UploadOperations> uploadServiceProvider;
    private final Provider<FeatureMatcher> transportProvider;

    public DvFileDataSourceFactory(Provider<Logger> loggerProvider, Provider<SncConfigManager> userInfoProvider, Provider<AuthSession> userUidProvider, Provider<TransportFactory> userUidHelperProvider, Provider<DownloadRequestFactory> queryBuilderProvider, Provider<FileNodeParserFactory> xmlParserFactoryProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<IxvaVio> ixvaVioProvider, Provider<HttpApi> httpApiProvider, Provider<AuthHeaderBuilder> requestParamsBuilderProvider, Provider<DvtUserApi> callbackProvider, Provider<String> tokenProvider, Provider<MediaFileAccess> paramsProvider, Provider<CustomFileInputStreamFactory> configProvider, Provider<HeaderBuilder> dataProvider, Provider<DvRequestBuilder> uploadProvider, Provider<UploadOperations> uploadServiceProvider, Provider<FeatureMatcher> transportProvider) {
        // Each provider is checked once here, so a null provider fails when the factory is built
        // rather than at the first create call; the number passed only feeds the exception
        // message.
        this.loggerProvider = chkNotNull(loggerProvider, 1);
        this.userInfoProvider = chkNotNull(userInfoProvider, 2);
        this.userUidProvider = chkNotNull(userUidProvider, 3);
        this.userUidHelperProvider = chkNotNull(userUidHelperProvider, 4);
        this.queryBuilderProvider = chkNotNull(queryBuilderProvider, 5);
        this.xmlParserFactoryProvider = chkNotNull(xmlParserFactoryProvider, 6);
        this.threadUtilsProvider = chkNotNull(threadUtilsProvider, 7);
        this.ixvaVioProvider = chkNotNull(ixvaVioProvider, 8);
        this.httpApiProvider = chkNotNull(httpApiProvider, 9);
        this.requestParamsBuilderProvider = chkNotNull(requestParamsBuilderProvider, 10);
        this.callbackProvider = chkNotNull(callbackProvider, 11);
        this.tokenProvider = chkNotNull(tokenProvider, 12);
        this.paramsProvider = chkNotNull(paramsProvider, 13);
        this.configProvider = chkNotNull(configProvider, 14);
        this.dataProvider = chkNotNull(dataProvider, 15);
        this.uploadProvider = chkNotNull(uploadProvider, 16);
        this.uploadServiceProvider = chkNotNull(uploadServiceProvider, 17);
        this.transportProvider = chkNotNull(transportProvider, 18);
    }

    /**
     * These dependencies are resolved with get() once per created instance and null-checked. The
     * TransportFactory, IxvaVio, HttpApi, DvtUserApi, token, HeaderBuilder, DvRequestBuilder and
     * UploadOperations providers are passed through unresolved. The data source then resolves
     * those on each use.
     */
    public final DvFileDataSource create(TransportCallback transportCallback) {
        // Resolved on every create call; a provider that yields null throws NullPointerException
        // before any data source is built.
        Logger logger = chkNotNull(this.loggerProvider.get(), 1);
        SncConfigManager sncConfigManager = chkNotNull(this.userInfoProvider.get(), 2);
        AuthSession authSession = chkNotNull(this.userUidProvider.get(), 3);
        // Passed through as a provider, so its value is not checked here and is first fetched when
        // the data source calls get().
        Provider<TransportFactory> transportFactoryProvider = this.userUidHelperProvider;
        DownloadRequestFactory downloadRequestFactory = chkNotNull(this.queryBuilderProvider.get(), 5);
        FileNodeParserFactory fileNodeParserFactory = chkNotNull(this.xmlParserFactoryProvider.get(), 6);
        ThreadUtils threadUtils = chkNotNull(this.threadUtilsProvider.get(), 7);
        Provider<IxvaVio> provider = this.ixvaVioProvider;
        Provider<HttpApi> provider2 = this.httpApiProvider;
        AuthHeaderBuilder authHeaderBuilder = chkNotNull(this.requestParamsBuilderProvider.get(), 11);
        Provider<DvtUserApi> provider3 = this.callbackProvider;
        Provider<String> provider4 = this.tokenProvider;
        MediaFileAccess mediaFileAccess = chkNotNull(this.paramsProvider.get(), 14);
        CustomFileInputStreamFactory customFileInputStreamFactory = chkNotNull(this.configProvider.get(), 15);
        Provider<HeaderBuilder> provider5 = this.dataProvider;
        // These locals are plain aliases of the values resolved above and change nothing about
        // order or checks.
        AuthSession authSession2 = authSession;
        SncConfigManager sncConfigManager2 = sncConfigManager;
        Logger logger2 = logger;
        Provider<TransportFactory> transportFactoryProvider2 = transportFactoryProvider;
        DownloadRequestFactory downloadRequestFactory2 = downloadRequestFactory;
        FileNodeParserFactory fileNodeParserFactory2 = fileNodeParserFactory;
        ThreadUtils threadUtils2 = threadUtils;
        Provider<IxvaVio> provider6 = provider;
        // The FeatureMatcher is resolved last, inline in the argument list after all the others;
        // transportCallback is the only caller-supplied argument and is not null-checked.
        DvFileDataSource dvFileDataSource = new DvFileDataSource(logger2, sncConfigManager2, authSession2, transportFactoryProvider2, downloadRequestFactory2, fileNodeParserFactory2, threadUtils2, provider6, transportCallback, provider2, authHeaderBuilder, provider3, provider4, mediaFileAccess, customFileInputStreamFactory, provider5, this.uploadProvider, this.uploadServiceProvider, chkNotNull(this.transportProvider.get(), 19));
        return dvFileDataSource;
    }

    /**
     * Returns its argument unchanged when it is non-null and otherwise throws
     * NullPointerException; the index is used only in building the message.
     */
    private static <T> T chkNotNull(T t, int index) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", index));
    }
}
