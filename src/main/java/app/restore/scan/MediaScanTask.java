/*
 * Scans remote files for restore in the background. doInBackground queries the folder data source,
 * turns each node of the configured repository into a DescriptionItem, and sorts it into the
 * photo, video, music or document list of a MediaRestoreScanState while tracking progress. Items
 * whose name and size match a local file from the asset scanner stay out of those lists and get a
 * thumbnail load from the local path instead. Any exception ends the scan and is stored, and
 * onPostExecute then reports it to the callback instead of the state.
 */
package app.restore.scan;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.FolderQueryDataSource;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import app.callback7.TaskCallback;
import app.feature.Placeholder;
import app.media.restore.MediaRestoreScanState;
import apiconfig.SncConfigManager;
import remote.description.RemoteDescriptionFactory;
import app.clientsync.nodes.FileNodeList;
import javax.inject.Provider;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

@AutoFactory(
        allowSubclasses = true
)
public final class MediaScanTask extends AsyncTask<Void, Void, MediaRestoreScanState> {
    /**
     * May be null; onPostExecute then only logs a warning.
     */
    private final TaskCallback<MediaRestoreScanState> callback;
    private final AssetScannerSdkManager assetScanner;
    private final MediaTypeClassifier mimeResolver;
    /**
     * Read once from the config manager at construction and compared case-insensitively, against
     * document files only.
     */
    private final String[] supportedExtensions;
    protected final SncConfigManager appSettings;
    private final RemoteDescriptionFactory analyticsTracker;
    private final ThumbnailCacheManager thumbnailCacheManager;
    private final LocalThumbnailSource thumbnailRequests;
    /**
     * Only nodes whose repository equals this value exactly are scanned.
     */
    private final String repository;
    private final Provider<FolderQueryDataSource> dataSourceProvider;
    /**
     * Set by doInBackground when the scan throws, and read by onPostExecute to choose error over
     * success.
     */
    private Exception failure;

    public MediaScanTask(@Provided Logger logger,
                          @Provided Placeholder loggerFactory,
                          @Provided SncConfigManager appSettings,
                          @Provided Provider<FolderQueryDataSource> dataSourceProvider,
                          @Provided RemoteDescriptionFactory analyticsTracker,
                          @Provided ThumbnailCacheManager thumbnailCacheManager,
                          @Provided MediaTypeClassifier mimeResolver,
                          @Provided String repository,
                          @Provided LocalThumbnailSource thumbnailRequests,
                          @Provided AssetScannerSdkManager assetScanner,
                          TaskCallback<MediaRestoreScanState> callback) {
        super(logger, loggerFactory);
        this.appSettings = appSettings;
        this.dataSourceProvider = dataSourceProvider;
        this.analyticsTracker = analyticsTracker;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.mimeResolver = mimeResolver;
        this.repository = repository;
        this.callback = callback;
        this.supportedExtensions = appSettings.getDocumentExtensions2();
        this.assetScanner = assetScanner;
        this.thumbnailRequests = thumbnailRequests;
    }

    // Files are matched by name and size.
    private String createKey2(DescriptionItem descriptionItem) {
        // The key joins getName and getFileSize with a colon, so "photo.jpg" of 2048 bytes becomes
        // "photo.jpg:2048". Zero-size files are accepted, and a null name or negative size throws
        // IllegalArgumentException. Two files with the same name and size in different folders
        // share a key.
        String name = descriptionItem.getName();
        if (name != null) {
            long length = descriptionItem.getFileSize();
            if (0 <= length) {
                String key = name + ':' + length;
                this.mLog.v("AllMediaScanTask", "createKey(name=\"%s\", length=%d, result=%s", name, length, key);
                return key;
            } else {
                throw new IllegalArgumentException("length < 0");
            }
        } else {
            throw new IllegalArgumentException("name == null");
        }
    }

    /**
     * True when the item's key is among the local keys; createKey2's IllegalArgumentException
     * passes through to the caller.
     */
    private boolean isDuplicate(Set<String> duplicates, DescriptionItem item) {
        this.mLog.d("AllMediaScanTask", "isDuplicateFile: %s, %d", item.getFileName(), item.getFileSize());
        boolean result = duplicates.contains(createKey2(item));
        this.mLog.d("AllMediaScanTask", "isDuplicateFile: %s", result);
        return result;
    }

    private void scanEntry(MediaRestoreScanState result, HashMap<String, String> duplicates, DescriptionItem item) {
        boolean isLocal = false;
        if (item instanceof PictureDescriptionItem) {
            try {
                // If the key cannot be built, the exception is logged, isLocal stays false, and
                // the picture is neither listed nor thumbnailed; the movie and song branches
                // behave the same.
                isLocal = isDuplicate(duplicates.keySet(), item);

                if (!isLocal) {
                    result.getPhotosList().add(item);
                }
            } catch (IllegalArgumentException e) {
                this.mLog.d("AllMediaScanTask", "scanEntry error", e);
            }
        } else if (item instanceof MovieDescriptionItem) {
            try {
                isLocal = isDuplicate(duplicates.keySet(), item);
                if (!isLocal) {
                    result.getVideosList().add(item);
                }
            } catch (IllegalArgumentException e) {
                this.mLog.d("AllMediaScanTask", "scanEntry error", e);
            }
        } else if (item instanceof SongDescriptionItem) {
            try {
                isLocal = isDuplicate(duplicates.keySet(), item);
                if (!isLocal) {
                    result.getMusicList().add(item);
                }
            } catch (IllegalArgumentException e) {
                this.mLog.d("AllMediaScanTask", "scanEntry error", e);
            }
        } else if (item instanceof DocumentDescriptionItem) {
            this.mLog.d("AllMediaScanTask", "Found document: %s", item.getFileName());
            // Documents are matched on the text after the last occurrence of that character. A
            // name without it, or a suffix matching no configured extension, is only logged, never
            // listed or thumbnailed.
            int idx = item.getFileName().lastIndexOf(46);
            boolean found = false;
            if (-1 != idx) {
                String extension = item.getFileName().substring(idx + 1);

                // The first matching extension decides, and the break skips further comparisons
                // once the duplicate check has run.
                for (String supportedExtension : this.supportedExtensions) {
                    if (extension.equalsIgnoreCase(supportedExtension)) {
                        this.mLog.d("AllMediaScanTask", "Found document with supported extension: %s", item.getFileName());
                        found = true;

                        try {
                            isLocal = isDuplicate(duplicates.keySet(), item);
                            if (!isLocal) {
                                result.getDocumentsList().add(item);
                            }
                        } catch (IllegalArgumentException e) {
                            this.mLog.d("AllMediaScanTask", "scanEntry error", e);
                        }
                        break;
                    }
                }
            }

            if (!found) {
                this.mLog.d("AllMediaScanTask", "Found document without supported extension: %s", item.getFileName());
            }
        } else if (!(item instanceof NotSupportedDescriptionItem)) {
            // An item type not handled above throws out of scanEntry; doInBackground's catch then
            // ends the whole scan and records the failure.
            throw new RuntimeException(android.support.v4.media.b_2.a("Unhandled descriptionItem class: %s").append(item.getClass().getName()).toString());
        } else {
            // Unsupported items are logged with their download URL and otherwise ignored.
            this.mLog.w("AllMediaScanTask", "NotSupportedDescriptionItem: %s, %s, %s", item.getFileName(), item.getFileType(), item.getDownloadUrl(this.appSettings));
        }
        // isLocal is only true after createKey2 succeeded for this item, so recomputing the key
        // cannot throw. The map value is the local file path, used as the thumbnail source in SAVE
        // mode.
        if(isLocal) {
            String uri = duplicates.get(this.createKey2(item));

            ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getItemUid(), this.mimeResolver.getThumbnailValueType(item.getExtension()), ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE, uri, item.getSize(), null, this.thumbnailRequests);
            this.thumbnailCacheManager.load(request);
        }
    }

    @Override
    protected MediaRestoreScanState doInBackground(Void... params) {
        // The state is returned even after a failure, holding whatever was scanned before the
        // exception.
        MediaRestoreScanState result = new MediaRestoreScanState();

        try {
            FolderQueryDataSource dataSource = this.dataSourceProvider.get();
            FileNodeList items = dataSource.createFolderQuery(null);
            // Total is the query's count of all items, while current counts only nodes of the
            // configured repository, so current can end below total.
            result.setTotal(items.getTotalCount());

            HashMap<String, String> duplicatesMap = null;
            if(!items.getItems().isEmpty()) {
                for (FileNode node : items.getItems()) {
                    // Once cancelled, the remaining nodes are still iterated but skipped; nodes
                    // with a null repository are skipped too.
                    if (!this.isCancelled() && node.getRepository() != null && node.getRepository().equals(this.repository)) {
                        this.mLog.d("AllMediaScanTask", "Processing file %d of %d", result.getCurrent(), result.getTotal());
                        DescriptionItem item = this.analyticsTracker.createDescriptionWithDefaultBuilder(node, false, this.thumbnailRequests);
                        // The local-file map is built once, on the first matching node, so no
                        // local scan runs when no node matches. A local item with a null name or
                        // negative size makes createKey2 throw here, outside scanEntry's catches,
                        // which ends the whole scan. Local items that share a key keep the last
                        // path.
                        if (duplicatesMap == null) {
                            duplicatesMap = new HashMap<>();

                            for (DescriptionItem localItem : Objects.requireNonNull(this.assetScanner).getItemsForSync(true, new ListQueryDto())) {
                                duplicatesMap.put(this.createKey2(localItem), localItem.getLocalFilePath());
                            }
                        }

                        this.scanEntry(result, duplicatesMap, item);
                        // Counted even when scanEntry skipped the item after a key error.
                        result.setCurrent(result.getCurrent() + 1);
                    }
                }
            }
        } catch (Exception ex) {
            // Catches every Exception, including the unhandled-type RuntimeException, and keeps it
            // for onPostExecute.
            this.mLog.e("AllMediaScanTask", "Failed to restore", ex, new Object[0]);
            this.failure = ex;
        }

        return result;
    }

    @Override
    protected void onPostExecute(MediaRestoreScanState result) {
        if (this.callback != null) {
            // Success requires that no exception was recorded; on failure the partly filled state
            // is not passed on.
            if (result != null && this.failure == null) {
                this.callback.onSuccess(result);
            } else {
                this.callback.handleError(this.failure);
            }
        } else {
            this.mLog.w("AllMediaScanTask", "callback is null");
        }
    }
}
