/*
 * Creates a ResumableUploader per TransportCallback from eleven injected providers. The
 * constructor null-checks every provider, tagging each with its parameter position 1 to 11.
 * create() resolves the logger, ThreadUtils, MediaFileAccess, input stream factory and
 * FeatureMatcher immediately and null-checks each, while the other six providers go to the
 * uploader unresolved. The argument indexes in create()'s exceptions are positions in the
 * ResumableUploader constructor call, not in this constructor.
 */
package app.transfer.upload;

import androidx.appcompat.widget.r_2;

import app.files2.MediaFileAccess;
import app.feature.id.FeatureMatcher;
import app.network.headers.HeaderBuilder;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadOperations;
import com.minonia.mockable.java.lang.ThreadUtils;
import brabefen.DvtUserApi;
import download.DvRequestBuilder;
import streams.CustomFileInputStreamFactory;
import javax.inject.Provider;

public final class UploadTaskFactory {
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

    public UploadTaskFactory(Provider<Logger> loggerProvider,
            Provider<TransportFactory> transferFactoryProvider, Provider<ThreadUtils> threadUtilsProvider,
            Provider<IxvaVio> ixvaVioProvider, Provider<DvtUserApi> dvtUserApiProvider, Provider<MediaFileAccess> mediaFileAccessProvider,
            Provider<CustomFileInputStreamFactory> inputStreamFactoryProvider, Provider<DvRequestBuilder> requestBuilderProvider,
            Provider<HeaderBuilder> headerBuilderProvider,
            Provider<UploadOperations> uploadServiceProvider, Provider<FeatureMatcher> featureMatcherProvider) {
        // Each checkNotNull index equals the parameter's position, so an exception naming index 9
        // points at headerBuilderProvider.
        this.loggerProvider = checkNotNull(loggerProvider, 1);
        this.transferFactoryProvider = checkNotNull(transferFactoryProvider, 2);
        this.threadUtilsProvider = checkNotNull(threadUtilsProvider, 3);
        this.ixvaVioProvider = checkNotNull(ixvaVioProvider, 4);
        this.dvtUserApiProvider = checkNotNull(dvtUserApiProvider, 5);
        this.mediaFileAccessProvider = checkNotNull(mediaFileAccessProvider, 6);
        this.inputStreamFactoryProvider = checkNotNull(inputStreamFactoryProvider, 7);
        this.requestBuilderProvider = checkNotNull(requestBuilderProvider, 8);
        this.headerBuilderProvider = checkNotNull(headerBuilderProvider, 9);
        this.uploadServiceProvider = checkNotNull(uploadServiceProvider, 10);
        this.featureMatcherProvider = checkNotNull(featureMatcherProvider, 11);
    }

    /**
     * A null obj throws NullPointerException, with i passed along for its message. Otherwise obj
     * is returned, so the call can wrap an assignment.
     */
    private static <T> T checkNotNull(T obj, int i) {
        if (obj == null) {
            throw new NullPointerException(r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return obj;
    }

    /**
     * Lookups run in a fixed order and stop at the first null: logger, ThreadUtils,
     * MediaFileAccess, input stream factory, FeatureMatcher. For example, a null MediaFileAccess
     * throws with index 7, and the input stream and FeatureMatcher providers are never called.
     * transportCallback is forwarded as given.
     */
    public final ResumableUploader create(TransportCallback transportCallback) {
        // Index 1 is both the logger's constructor position and its position in the uploader call.
        Logger logger = checkNotNull(this.loggerProvider.get(), 1);
        // The TransportFactory provider is handed to the uploader unresolved.
        Provider<TransportFactory> provider = this.transferFactoryProvider;
        Object obj = this.threadUtilsProvider.get();
        // ThreadUtils is the third uploader argument, hence index 3 when it is null.
        if (obj != null) {
            ThreadUtils threadUtils = (ThreadUtils) obj;
            Provider<IxvaVio> provider2 = this.ixvaVioProvider;
            Provider<DvtUserApi> provider3 = this.dvtUserApiProvider;
            Object obj2 = this.mediaFileAccessProvider.get();
            if (obj2 != null) {
                MediaFileAccess mediaFileAccess = (MediaFileAccess) obj2;
                obj2 = this.inputStreamFactoryProvider.get();
                // The input stream factory is uploader argument 8. obj2 is reused to hold each
                // resolved value in turn.
                if (obj2 != null) {
                    CustomFileInputStreamFactory customFileInputStreamFactory = (CustomFileInputStreamFactory) obj2;
                    Provider<DvRequestBuilder> provider4 = this.requestBuilderProvider;
                    Provider<HeaderBuilder> provider5 = this.headerBuilderProvider;
                    Provider<UploadOperations> provider6 = this.uploadServiceProvider;
                    obj2 = this.featureMatcherProvider.get();
                    // FeatureMatcher is the twelfth and last uploader argument, because the
                    // callback at position 5 shifts the later positions by one.
                    if (obj2 != null) {
                        return new ResumableUploader(logger, provider, threadUtils, provider2, transportCallback, provider3, mediaFileAccess, customFileInputStreamFactory,
                                provider4, provider5, provider6, (FeatureMatcher) obj2);
                    }
                    throw new NullPointerException(
                            r_2.a("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", 12));
                }
                throw new NullPointerException(r_2.a(
                        "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", 8));
            }
            throw new NullPointerException(r_2.a(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", 7));
        }
        throw new NullPointerException(r_2.a(
                "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", 3));
    }
}
