/*
 * Creates FileDetailTask instances. Providers for the hasher, DvtUserApi, DownloadController and
 * dispatcher are kept here. Each create call resolves all four afresh and passes them on with the
 * caller's parameters, item, callback and flag.
 */
package download;

import app.cloud.items.CloudItem;
import app.concurrency.DispatcherProvider;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher;
import brabefen.DvtUserApi;
import download2.DownloadController;
import javax.inject.Provider;
import callback.ResultCallback2;

public final class FileTaskFactory {

    private final Provider<ContentHasher> utilProvider;
    private final Provider<DvtUserApi> fileTypeProvider;
    private final Provider<DownloadController> cacheProvider;
    private final Provider<DispatcherProvider> executorProvider;

    public FileTaskFactory(final Provider<ContentHasher> util,
                           final Provider<DvtUserApi> fileType,
                           final Provider<DownloadController> cache,
                           final Provider<DispatcherProvider> executor) {
        // The providers are checked once here. The values they return are checked again on every
        // create call, under the same indices.
        utilProvider = checkNotNull(util, 1);
        fileTypeProvider = checkNotNull(fileType, 2);
        cacheProvider = checkNotNull(cache, 3);
        executorProvider = checkNotNull(executor, 4);
    }

    /**
     * Throws NullPointerException with the 1-based argument index in the message; otherwise
     * returns the reference unchanged.
     */
    private static <T> T checkNotNull(final T reference, final int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }

    public FileDetailTask create(final FileDetailQueryParameters parameters,
                                 final CloudItem item,
                                 final ResultCallback2<ContentQueryResponse> callback,
                                 final boolean uri) {
        return new FileDetailTask(checkNotNull(utilProvider.get(),
                1),
                checkNotNull(fileTypeProvider.get(),
                        2),
                checkNotNull(cacheProvider.get(),
                        3),
                checkNotNull(executorProvider.get(),
                        4),
                parameters,
                item,
                callback,
                uri);
    }
}
