/*
 * Creates DescriptionLoader instances, combining three injected providers with a queue and request
 * that the caller passes to create. The providers are null-checked once at construction. create
 * then resolves the logger and scheduler and null-checks their values each time, while the store
 * provider goes to the loader unresolved.
 */
package app.description.query;

import app.feature.Placeholder;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestQueueHandle;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.ui.datalayer.gui.endpoints.impl.LocalDataEndPointImpl;
import com.minonia.android.features.music.PlayNowStore;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

public final class DescriptionLoaderFactory {
    private final Provider<Logger> logger;
    private final Provider<Placeholder> scheduler;
    private final Provider<PlayNowStore> dataEndPointProvider;

    public DescriptionLoaderFactory(Provider<Logger> logger,
                                    Provider<Placeholder> scheduler,
                                    Provider<PlayNowStore> dataEndPointProvider) {
        // Indices in the error message are this constructor's 1-based parameter positions; for
        // example, a null scheduler provider reports 2.
        requireNonNullArg(logger, 1);
        this.logger = logger;
        requireNonNullArg(scheduler, 2);
        this.scheduler = scheduler;
        requireNonNullArg(dataEndPointProvider, 3);
        this.dataEndPointProvider = dataEndPointProvider;
    }

    public final DescriptionLoader create(RequestQueueHandle<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> queue, RequestsQueue.ModelRequest<DescriptionContainer<DescriptionItem>, LocalDataEndPointImpl.QueryRequestParams<QueryDto>> request) {
        Logger log = this.requireNonNullArg(this.logger.get(), 1);
        Placeholder taskScheduler = this.requireNonNullArg(this.scheduler.get(), 2);
        // Passed on as a provider, so the loader calls get on it for each load rather than once
        // here.
        Provider<PlayNowStore> storeProvider = this.dataEndPointProvider;
        // queue and request are passed through without a null check.
        DescriptionLoader loader = new DescriptionLoader(log, taskScheduler, storeProvider, queue, request);
        return loader;
    }

    /**
     * Returns arg unchanged, or throws NullPointerException whose message ends with argIndex; both
     * the constructor and create use it.
     */
    private static <T> T requireNonNullArg(T arg, int argIndex) {
        if (arg == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
            sb.append(argIndex);
            String errMsg = sb.toString();
            throw new NullPointerException(errMsg);
        } else {
            return arg;
        }
    }
}
