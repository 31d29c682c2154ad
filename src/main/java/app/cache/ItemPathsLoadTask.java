/*
 * Runs as an AsyncTask that hands a set of item paths to the remote client. When a list query is
 * supplied, the paths are every path that query yields, read page by page, followed by the given
 * paths; without a query the given paths are used directly, and a null or empty array triggers
 * deleteItem instead. An empty albumId sends the paths to fetchPlaylists, any other albumId to
 * uploadPlaylist. onPreExecute registers the task with the callback, doInBackground clears that
 * registration before any remote call, and onPostExecute reports either the resulting paths or the
 * ModelException stored during the background run.
 */
package app.cache;

import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FolderDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.SelectionHandler;
import com.minonia.android.util.Logger;
import app.feature.Placeholder;
import app.query2.DescriptionListBuilder;
import app.callback7.TaskCallback;
import playlistapi.PlaylistDefinitionRemote;
import query2.DataSource2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoFactory(allowSubclasses = true)
public final class ItemPathsLoadTask extends AsyncTask<Void, Void, String[]>
{
    private final TaskCallback<String[]> callback;
    private final PlaylistDefinitionRemote client;
    /**
     * Set only when doInBackground catches a ModelException; onPostExecute hands it to handleError
     * when the result is null.
     */
    private ModelException exception;
    private String[] itemPaths;
    /**
     * May be null, which selects the no-query branch; when present, collectPaths overwrites its
     * page size and item range on every page, so the caller's object ends up holding the last
     * page's range.
     */
    private final ListQueryDto query;
    private Map<String, String> attributes;
    private Map<String, String> options;
    private String accountId;
    private String folderPath;
    private String albumId;
    /**
     * Compared against three fixed strings after uploadPlaylist to decide whether the selection
     * handler also gets updateGroupItem.
     */
    private final String selectionType;
    private final SelectionHandler mediaManager;
    private final DataSource2 queryConverter;
    private final DescriptionListBuilder fetcher;

    public ItemPathsLoadTask(@Provided final Logger util, @Provided final Placeholder host,
            @Provided final PlaylistDefinitionRemote syncClient, @Provided final DataSource2 queryConverter,
            @Provided final DescriptionListBuilder fetcher, @Provided final SelectionHandler mediaManager,
            final String selectionType, final String accountId, final String albumId,
            final String folderPath, final String[] itemPaths, final ListQueryDto query,
            final Map<String, String> attributes, final Map<String, String> options,
            final TaskCallback<String[]> callback)
    {
        super(util, host);

        this.client = syncClient;
        this.queryConverter = queryConverter;
        this.fetcher = fetcher;
        this.selectionType = selectionType;
        this.accountId = accountId;
        this.albumId = albumId;
        this.folderPath = folderPath;
        this.itemPaths = itemPaths;
        this.mediaManager = mediaManager;
        this.callback = callback;
        this.query = query;
        this.attributes = attributes;
        this.options = options;
    }

    @Override
    protected final String[] doInBackground(final Void... arg0)
    {
        // Starts as the caller's array, so both no-query upload branches return itemPaths
        // unchanged.
        String[] paths = itemPaths;
        try
        {
            // Undoes the registration made in onPreExecute before any remote work starts.
            callback.setTask(null);

            if (query != null)
            {
                paths = collectPaths(client);
            }
            else
            {
                // Null or empty itemPaths means a delete. The input array is returned, or an empty
                // array when itemPaths is null, so a successful delete reaches onSuccess.
                if (itemPaths == null || itemPaths.length == 0)
                {
                    client.deleteItem(accountId, albumId, folderPath);
                    if (paths == null)
                    {
                        paths = new String[0];
                    }
                }
                else
                {
                    if (TextUtils.isEmpty(albumId))
                    {
                        client.fetchPlaylists(accountId, folderPath, itemPaths, true, attributes, options);
                    }
                    else
                    {
                        client.uploadPlaylist(accountId, albumId, folderPath, itemPaths, attributes, options);
                        // Only for these three selection types, and only on the uploadPlaylist
                        // path, is updateGroupItem called.
                        if ("PICTURE_WITH_SPECIFIC_ALBUM_SELECTED".equals(selectionType)
                                || "VIDEO_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(selectionType)
                                || "SONG_WITH_SPECIFIC_PLAYLIST_SELECTED".equals(selectionType))
                        {
                            ArrayList<String> stringArrayList = null;
                            if (itemPaths != null && itemPaths.length > 0)
                            {
                                stringArrayList = new ArrayList<>();

                                // Copies the paths into a new list for updateGroupItem, leaving
                                // the itemPaths array itself untouched.
                                Collections.addAll(stringArrayList, itemPaths);
                            }
                            mediaManager.updateGroupItem(stringArrayList, accountId, albumId);
                        }
                    }
                }
            }
        }
        catch (final ModelException e)
        {
            // The null result makes onPostExecute report this exception; every branch above that
            // completes without an exception yields a non-null array.
            exception = e;
            paths = null;
        }
        return paths;
    }

    /**
     * Reads the query in pages of 100 until a page yields fewer than 100 paths, then appends each
     * itemPaths entry not already collected, and sends the combined array to fetchPlaylists or
     * uploadPlaylist by the same albumId rule as doInBackground. Any ModelException thrown here
     * propagates to doInBackground.
     */
    private String[] collectPaths(final PlaylistDefinitionRemote remote) throws ModelException
    {
        final ArrayList<String> paths = new ArrayList<>();
        int pageNo = 0;
        int pageSize = 100;
        ArrayList<String> pagePaths;
        do
        {
            final DataSource2 con = queryConverter;
            final DescriptionListBuilder fet = fetcher;
            final ListQueryDto subQuery = query;
            subQuery.setPageSize(pageSize);
            // Example: page 0 requests items 1 to 101 and page 1 requests 101 to 201; the end
            // bound is the next page's first item.
            int startItem = pageNo * pageSize + 1;
            subQuery.setStartItem(startItem);
            pageNo++;
            startItem = pageNo * pageSize + 1;
            subQuery.setEndItem(startItem);
            DescriptionContainer<DescriptionItem> container = new DescriptionContainer<>();
            List<DescriptionItem> resultList = Collections.synchronizedList(new ArrayList<>());
            container.setResultList(resultList);
            final FolderDetailQueryParameters params = con.toFolderDetailParameters(subQuery);
            container.setFinalContainer(true);
            container.setFirstContainer(true);
            final DescriptionContainer<DescriptionItem> fetched = fet.queryFolderContents(params, subQuery, true);

            container.setTotalCount(fetched.getTotalCount());
            resultList.addAll(fetched.getResultList());

            // Translate the requested item range into indexes within the fetched page
            int startItemPos = subQuery.getStartItem() % pageSize != 0
                    ? subQuery.getStartItem() / pageSize : subQuery.getStartItem() / pageSize - 1;

            // Continuing the example, page 1 has start 101, 101 % 100 is 1, so startItemPos is 1
            // and startIndexItem = 101 - 100 - 1 = 0; every page starts at index 0 of its fetched
            // list.
            int startIndexItem = subQuery.getStartItem() - startItemPos * pageSize - 1;

            int endItemPos = subQuery.getStartItem() % pageSize != 0
                    ? subQuery.getStartItem() / pageSize : subQuery.getStartItem() / pageSize - 1;
            // For page 1, endIndexItem = 201 - 100 = 101, then clamped to the fetched size, so a
            // fetched page of 100 items yields subList(0, 100).
            int endIndexItem = subQuery.getEndItem() - endItemPos * pageSize;
            if (endIndexItem >= resultList.size())
            {
                endIndexItem = resultList.size();
            }
            // An empty fetch clamps the end to 0, which is not above the start of 0, so no sublist
            // is taken and the total count is zeroed.
            if (endIndexItem <= startIndexItem)
            {
                container.setTotalCount(0);
            }
            else
            {
                resultList = resultList.subList(startIndexItem, endIndexItem);
                container.setResultList(resultList);
            }

            // A page producing fewer than pageSize paths, including none, ends the loop.
            pagePaths = new ArrayList<>();
            final List<?> list = container.getResultList();
            if (list != null)
            {
                for (final Object item2 : list)
                {
                    DescriptionItem dItem = (DescriptionItem) item2;
                    pagePaths.add(dItem.getSingleDescriptionItemRepoPath());
                }
            }
            if (!pagePaths.isEmpty())
            {
                paths.addAll(pagePaths);
            }
        }
        while (pageSize <= pagePaths.size());

        if (itemPaths != null)
        {
            String[] extraPaths;
            int count;
            int index;
            if (itemPaths.length > 0)
            {
                extraPaths = itemPaths;
                count = extraPaths.length;
                // Given paths follow the queried ones in their own order, skipping any already
                // collected.
                for (index = 0; index < count; ++index)
                {
                    String p = extraPaths[index];
                    if (!paths.contains(p))
                    {
                        paths.add(p);
                    }
                }
            }
        }
        String[] pathsArray = new String[paths.size()];
        pathsArray = paths.toArray(pathsArray);

        if (TextUtils.isEmpty(albumId))
        {
            remote.fetchPlaylists(accountId, folderPath, pathsArray, true, attributes, options);
        }
        else
        {
            remote.uploadPlaylist(accountId, albumId, folderPath, pathsArray, attributes, options);
        }
        return pathsArray;
    }

    @Override
    protected final void onPostExecute(final String[] result)
    {
        // A null result only arises from the caught ModelException, so exception is set whenever
        // this else branch runs.
        if (result != null)
        {
            callback.onSuccess(result);
        }
        else
        {
            callback.handleError(exception);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        // Registration lasts only until doInBackground begins, which sets the task back to null.
        callback.setTask(this);
    }
}
