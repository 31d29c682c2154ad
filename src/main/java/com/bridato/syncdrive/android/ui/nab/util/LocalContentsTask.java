/*
 * Background task that collects, for each media category, the stored size in megabytes and the
 * item count from CachedDescriptionLoader and publishes them to a JsonStore under "size_map" and
 * "count_map". Picture, movie, song and document sizes are in MB; on non-tablets, messages and
 * call logs are added with their count used as the size value. Without a result handler the task
 * runs in store-only mode: the constructor first empties both stored maps and doInBackground
 * writes the size map. With a handler the stored size map is left alone and the map goes to the
 * handler instead. The count map is written in both modes.
 */
package com.bridato.syncdrive.android.ui.nab.util;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Logger;

import apiconfig.ApiConfigManager;
import app.description.factory2.CachedDescriptionLoader;
import app.feature.Placeholder;

import java.util.HashMap;

import javax.inject.Provider;

@AutoFactory(allowSubclasses = true)
public class LocalContentsTask extends AsyncTask<Void, Void, HashMap<String, Long>> {
    private final Provider<CachedDescriptionLoader> localDescriptionCheckerProvider;
    private final Logger log;
    private final JsonStore jsonStore;
    private final ApiConfigManager apiConfigManager;
    private static final String TAG = LocalContentsTask.class.getSimpleName();
    private final ILocalContentsTaskCompleted localContentsResultHandler;

    public LocalContentsTask(@Provided Logger log, @Provided Placeholder looperUtils,
                             @Provided Provider<CachedDescriptionLoader> localDescriptionCheckerProvider,
                             @Provided JsonStore jsonStore, ILocalContentsTaskCompleted localContentsResultHandler,
                             @Provided ApiConfigManager apiConfigManager) {
        super(log, looperUtils);
        this.log = log;
        this.localContentsResultHandler = localContentsResultHandler;
        this.localDescriptionCheckerProvider = localDescriptionCheckerProvider;
        this.jsonStore = jsonStore;
        this.apiConfigManager = apiConfigManager;
        // In store-only mode both stored maps are emptied before the task runs, so readers see
        // empty maps rather than old values until doInBackground writes new ones.
        if(localContentsResultHandler == null) {
            this.jsonStore.putObject("size_map", new HashMap<String, Long>());
            this.jsonStore.putObject("count_map", new HashMap<String, Long>());
        }
    }

    @Override
    protected HashMap<String, Long> doInBackground(final Void... params) {
        // A category whose load returns null is left out of both maps, so either map may be empty;
        // sizes are stored as long and counts as int.
        final HashMap<String, Long> localContentss = new HashMap<String, Long>();
        final HashMap<String, Integer> localContentsCounts = new HashMap<String, Integer>();
        // The loader is taken from the provider again for each category rather than held in a
        // field.
        CachedDescriptionLoader.TransferStats stat = localDescriptionCheckerProvider.get().load("PICTURE", false);
        if(stat != null) {
            localContentss.put("PICTURE", getBytesInMB(stat.getPageSize()));
            localContentsCounts.put("PICTURE", stat.getPageCount());
        }
        stat = localDescriptionCheckerProvider.get().load("MOVIE", false);
        if(stat != null) {
            localContentss.put("MOVIE", getBytesInMB(stat.getPageSize()));
            localContentsCounts.put("MOVIE", stat.getPageCount());
        }
        stat = localDescriptionCheckerProvider.get().load("SONG", false);
        if(stat != null) {
            localContentss.put("SONG", getBytesInMB(stat.getPageSize()));
            localContentsCounts.put("SONG", stat.getPageCount());
        }
        stat = localDescriptionCheckerProvider.get().load("DOCUMENT", false);
        if(stat != null) {
            localContentss.put("DOCUMENT", getBytesInMB(stat.getPageSize()));
            localContentsCounts.put("DOCUMENT", stat.getPageCount());
        }
        // Messages and call logs are only read on non-tablets, and their size-map entry is the
        // item count cast to long, not a byte size.
        if(!apiConfigManager.isTablet()) {
            stat = localDescriptionCheckerProvider.get().load("MESSAGES", false);
            if (stat != null) {
                localContentss.put("MESSAGES", (long) stat.getPageCount());
                localContentsCounts.put("MESSAGES", stat.getPageCount());
            }
            stat = localDescriptionCheckerProvider.get().load("CALL_LOGS", false);
            if (stat != null) {
                localContentss.put("CALL_LOGS", (long) stat.getPageCount());
                localContentsCounts.put("CALL_LOGS", stat.getPageCount());
            }
        }

        if(localContentsResultHandler == null) {
            jsonStore.putObject("size_map", localContentss);
        }
        // Written whether or not a handler is set, unlike the size map.
        jsonStore.putObject("count_map", localContentsCounts);
        return localContentss;
    }

    @Override
    protected void onPostExecute(final HashMap<String, Long> localContentss) {
        // An empty or null map never reaches the handler; e.g. on a tablet where all four loads
        // return null, the handler is not called although an empty count map was stored.
        if (localContentss != null && !localContentss.isEmpty()) {
            log.d(TAG, "The localContentss map is %s", localContentss);
            if(null != localContentsResultHandler) {
                localContentsResultHandler.onTaskCompleted(localContentss);
            }
        }
    }

    /**
     * Integer division truncates: 5,500,000 bytes gives 5; 300,000 bytes gives 0 and is rounded up
     * to 1; 0 gives 0; a negative size such as -5,000,000 gives -4 and then returns 0.
     */
    private long getBytesInMB(long pageSize) { // convert from bytes to MB, rounding a non-empty size below 1 MB up to 1
        long returnSize = pageSize / (1024 * 1024);
        return 0 >= returnSize ? (0 < pageSize ? 1 : 0) : returnSize;
    }
}
