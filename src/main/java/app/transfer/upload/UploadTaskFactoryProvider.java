/*
 * Supplies an UploadTaskFactory on each get(), passing along the same eleven providers it was
 * built with. Nothing is resolved or null-checked here. The UploadTaskFactory constructor does the
 * null checks, so a missing provider shows up as a NullPointerException from get(), not from this
 * constructor.
 */
package app.transfer.upload;

import app.files2.MediaFileAccess;
import app.feature.id.FeatureMatcher;
import app.network.headers.HeaderBuilder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import com.minonia.mockable.java.lang.ThreadUtils;
import dagger.internal.Factory;
import brabefen.DvtUserApi;
import download.DvRequestBuilder;
import streams.CustomFileInputStreamFactory;
import javax.inject.Provider;

/**
 * Each field holds a provider given to the constructor and is never reassigned, so every factory
 * built by get() shares the same provider objects.
 */
public final class UploadTaskFactoryProvider implements Factory {
    private final Provider<Logger> loggerProvider;
    private final Provider<TransportFactory> transferFactoryProvider;
    private final Provider<ThreadUtils> threadUtilsProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<DvtUserApi> dvtUserApiProvider;
    private final Provider<MediaFileAccess> mediaFileAccessProvider;
    private final Provider<CustomFileInputStreamFactory> inputStreamFactoryProvider;
    private final Provider<DvRequestBuilder> requestBuilderProvider;
    private final Provider<HeaderBuilder> headerBuilderProvider;
    private final Provider<UploadOperations> uploadServiceProvider;
    private final Provider<FeatureMatcher> featureMatcherProvider;

    public UploadTaskFactoryProvider(Provider<Logger> loggerProvider,
            Provider<TransportFactory> transferFactoryProvider, Provider<ThreadUtils> threadUtilsProvider,
            Provider<IxvaVio> ixvaVioProvider, Provider<DvtUserApi> dvtUserApiProvider, Provider<MediaFileAccess> mediaFileAccessProvider,
            Provider<CustomFileInputStreamFactory> inputStreamFactoryProvider, Provider<DvRequestBuilder> requestBuilderProvider,
            Provider<HeaderBuilder> headerBuilderProvider,
            Provider<UploadOperations> uploadServiceProvider, Provider<FeatureMatcher> featureMatcherProvider) {

        // The providers are stored in parameter order, without checks. Keep this order aligned
        // with the UploadTaskFactory constructor, which get() calls by position.
        this.loggerProvider = loggerProvider;
        this.transferFactoryProvider = transferFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.dvtUserApiProvider = dvtUserApiProvider;
        this.mediaFileAccessProvider = mediaFileAccessProvider;
        this.inputStreamFactoryProvider = inputStreamFactoryProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.headerBuilderProvider = headerBuilderProvider;
        this.uploadServiceProvider = uploadServiceProvider;
        this.featureMatcherProvider = featureMatcherProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // A null provider at position n makes this call throw with Argument index n; for example,
        // a null featureMatcherProvider gives index 11. Each call returns a distinct
        // UploadTaskFactory.
        return new UploadTaskFactory(this.loggerProvider, this.transferFactoryProvider, this.threadUtilsProvider,
                this.ixvaVioProvider, this.dvtUserApiProvider, this.mediaFileAccessProvider, this.inputStreamFactoryProvider, this.requestBuilderProvider,
                this.headerBuilderProvider, this.uploadServiceProvider, this.featureMatcherProvider);
    }
}
