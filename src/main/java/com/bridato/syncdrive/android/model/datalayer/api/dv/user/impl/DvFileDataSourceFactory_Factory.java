/*
 * Supplies DvFileDataSourceFactory through the dagger.internal.Factory interface, so a Dagger
 * graph can obtain it by calling get(). It stores the same eighteen providers that
 * DvFileDataSourceFactory needs and passes them along in the same order on each get(). Nothing is
 * resolved here; every provider is forwarded as it is, and null checks happen only in the
 * DvFileDataSourceFactory constructor.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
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
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get() returns Object and callers must cast it to
 * DvFileDataSourceFactory.
 */
public final class DvFileDataSourceFactory_Factory implements Factory {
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

    /**
     * Stores the providers without null checks; a null one is caught only when get() builds a
     * DvFileDataSourceFactory, whose constructor checks each.
     */
    public DvFileDataSourceFactory_Factory(Provider<Logger> loggerProvider, Provider<SncConfigManager> userInfoProvider, Provider<AuthSession> userUidProvider, Provider<TransportFactory> userUidHelperProvider, Provider<DownloadRequestFactory> queryBuilderProvider, Provider<FileNodeParserFactory> xmlParserFactoryProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<IxvaVio> ixvaVioProvider, Provider<HttpApi> httpApiProvider, Provider<AuthHeaderBuilder> requestParamsBuilderProvider, Provider<DvtUserApi> callbackProvider, Provider<String> tokenProvider, Provider<MediaFileAccess> paramsProvider, Provider<CustomFileInputStreamFactory> configProvider, Provider<HeaderBuilder> dataProvider, Provider<DvRequestBuilder> uploadProvider, Provider<UploadOperations> uploadServiceProvider, Provider<FeatureMatcher> transportProvider) {
        this.loggerProvider = loggerProvider;
        this.userInfoProvider = userInfoProvider;
        this.userUidProvider = userUidProvider;
        this.userUidHelperProvider = userUidHelperProvider;
        this.queryBuilderProvider = queryBuilderProvider;
        this.xmlParserFactoryProvider = xmlParserFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.httpApiProvider = httpApiProvider;
        this.requestParamsBuilderProvider = requestParamsBuilderProvider;
        this.callbackProvider = callbackProvider;
        this.tokenProvider = tokenProvider;
        this.paramsProvider = paramsProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
        this.uploadProvider = uploadProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.transportProvider = transportProvider;
    }

    /**
     * Builds a new DvFileDataSourceFactory on every call and never reuses one, so two calls return
     * two distinct factories that share the same providers.
     */
    @Override
    public final Object get() {
        // Locals copy the field references only; the providers are handed on without calling get()
        // on any of them.
        Provider<Logger> provider = this.loggerProvider;
        Provider<SncConfigManager> provider2 = this.userInfoProvider;
        Provider<AuthSession> provider3 = this.userUidProvider;
        Provider<TransportFactory> provider4 = this.userUidHelperProvider;
        Provider<DownloadRequestFactory> provider5 = this.queryBuilderProvider;
        Provider<FileNodeParserFactory> provider6 = this.xmlParserFactoryProvider;
        Provider<ThreadUtils> provider7 = this.threadUtilsProvider;
        Provider<IxvaVio> provider8 = this.ixvaVioProvider;
        Provider<HttpApi> provider9 = this.httpApiProvider;
        Provider<AuthHeaderBuilder> provider10 = this.requestParamsBuilderProvider;
        Provider<DvtUserApi> provider11 = this.callbackProvider;
        Provider<String> provider12 = this.tokenProvider;
        Provider<MediaFileAccess> provider13 = this.paramsProvider;
        Provider<CustomFileInputStreamFactory> provider14 = this.configProvider;
        Provider<HeaderBuilder> provider15 = this.dataProvider;
        Provider<DvRequestBuilder> provider16 = this.uploadProvider;
        Provider<UploadOperations> provider17 = this.uploadServiceProvider;
        // Argument order follows the target constructor. Each provider has a distinct type
        // argument, so swapping two of them would fail to compile rather than wire the wrong
        // dependency.
        DvFileDataSourceFactory dvFileDataSourceFactory = new DvFileDataSourceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, this.transportProvider);
        return dvFileDataSourceFactory;
    }
}
