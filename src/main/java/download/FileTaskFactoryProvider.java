/*
 * Dagger factory that returns a new FileTaskFactory on every get(). It passes the four providers
 * themselves, not resolved values, so the dependencies are fetched only when
 * FileTaskFactory.create runs.
 */
package download;

import app.concurrency.DispatcherProvider;
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher;
import brabefen.DvtUserApi;
import download2.DownloadController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileTaskFactoryProvider implements Factory {

    private final Provider<ContentHasher> utilProvider;
    private final Provider<DvtUserApi> fileTypeProvider;
    private final Provider<DownloadController> cacheProvider;
    private final Provider<DispatcherProvider> executorProvider;

    public FileTaskFactoryProvider(final Provider<ContentHasher> utilProvider,
                                   final Provider<DvtUserApi> fileTypeProvider,
                                   final Provider<DownloadController> cacheProvider,
                                   final Provider<DispatcherProvider> executorProvider) {
        this.utilProvider = utilProvider;
        this.fileTypeProvider = fileTypeProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Providers are not null-checked here; FileTaskFactory's constructor rejects a null one with
     * NullPointerException.
     */
    @Override
    public Object get() {
        return new FileTaskFactory(utilProvider, fileTypeProvider, cacheProvider, executorProvider);
    }
}
