/*
 * Builds ItemPathsLoadTask instances from six injected providers plus per-call arguments. The
 * constructor rejects any null provider up front, and create draws a fresh value from every
 * provider on each call, checking each for null again before passing everything to the task
 * constructor. Per-call arguments such as query, itemPaths and callback are passed through
 * unchecked, so null values reach the task as given.
 */
package app.cache;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.util.Logger;
import app.callback7.TaskCallback;
import app.feature.Placeholder;
import app.query2.DescriptionListBuilder;
import playlistapi.PlaylistDefinitionRemote;
import query2.DataSource2;
import javax.inject.Provider;

import java.util.Map;

public final class ItemPathsLoadTaskFactory {

    private final Provider<Logger> checkedUtilProvider;
    private final Provider<Placeholder> checkedHostProvider;
    private final Provider<PlaylistDefinitionRemote> checkedSyncClientProvider;
    private final Provider<DataSource2> checkedQueryConverterProvider;
    private final Provider<DescriptionListBuilder> checkedFetcherProvider;
    private final Provider<SelectionHandler> checkedMediaManagerProvider;

    public ItemPathsLoadTaskFactory(
            Provider<Logger> uProvider, Provider<Placeholder> hProvider, Provider<PlaylistDefinitionRemote> syncProvider,
            Provider<DataSource2> queryConverterProvider,
            Provider<DescriptionListBuilder> fetcherProvider, Provider<SelectionHandler> mediaManagerProvider) {
        // The indexes 1 to 6 follow provider order and appear in the exception message to identify
        // which one was null.
        checkedUtilProvider = checkNotNull(uProvider, 1);
        checkedHostProvider = checkNotNull(hProvider, 2);
        checkedSyncClientProvider = checkNotNull(syncProvider, 3);
        checkedQueryConverterProvider = checkNotNull(queryConverterProvider, 4);
        checkedFetcherProvider = checkNotNull(fetcherProvider, 5);
        checkedMediaManagerProvider = checkNotNull(mediaManagerProvider, 6);
    }

    public ItemPathsLoadTask create(
            String selectionType, String accountId, String rootFolder, String folderToVisit, String[] itemPaths, ListQueryDto query, Map<String, String> attributes, Map<String, String> options,
            TaskCallback<String[]> callback) {
        // Arguments are positional: rootFolder lands in the task's albumId slot and folderToVisit
        // in its folderPath slot.
        return new ItemPathsLoadTask(
                checkNotNull(checkedUtilProvider.get(), 1),
                checkNotNull(checkedHostProvider.get(), 2),
                checkNotNull(checkedSyncClientProvider.get(), 3),
                checkNotNull(checkedQueryConverterProvider.get(), 4),
                checkNotNull(checkedFetcherProvider.get(), 5),
                checkNotNull(checkedMediaManagerProvider.get(), 6),
                selectionType, accountId, rootFolder, folderToVisit, itemPaths, query, attributes, options,
                callback);
    }

    /**
     * Returns the reference unchanged, or throws NullPointerException whose message ends with the
     * given index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }
}
