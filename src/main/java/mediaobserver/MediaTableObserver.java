/*
 * Watches a media content table and turns each change into an insert or delete callback for one
 * media type. On every change it asks a LatestMediaLoader for the newest row id, and that id
 * decides the outcome: -1 means a delete or update, -2 means nothing to report, and any other id
 * leads to loading the newest item and reporting it as inserted, unless it lies in the
 * application's asset folder.
 */
package mediaobserver;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader;

import app.folderitems.FolderItem;
import app.media.query.MediaQueryHelper;
import app.media.query.MediaStoreHelper;
import assetquery.AssetQueryRepository;
import assetquery.StoragePathProvider;

@AutoFactory
public final class MediaTableObserver extends ContentObserver {

    protected LatestMediaLoader latestMediaLoader;
    private final Logger logger;
    private final StoragePathProvider storagePathProvider;
    private final LatestMediaLoader.MediaType mediaType;
    private final Listener listener;

    public interface Listener {
            void onInserted(LatestMediaLoader.MediaType mediaType, FolderItem folderItem);
            void onDeleted(LatestMediaLoader.MediaType mediaType);
    }

    public MediaTableObserver(@Provided Context context,
                              @Provided AssetQueryRepository assetQueryRepository,
                              @Provided MediaQueryHelper mediaQueryHelper,
                              @Provided Logger logger,
                              @Provided MediaStoreHelper mediaStoreHelper,
                              @Provided StoragePathProvider storagePathProvider,
                              Handler handler,
                              Listener listener,
                              LatestMediaLoader.MediaType mediaType) {
        // Passing the handler to ContentObserver makes Android deliver onChange on that handler's
        // thread; the same handler and listener also go to the loader.
        super(handler);
        this.mediaType = mediaType;
        this.listener = listener;
        this.storagePathProvider = storagePathProvider;
        this.logger = logger;
        this.latestMediaLoader = new LatestMediaLoader(context, handler, assetQueryRepository, mediaQueryHelper, logger, listener, mediaStoreHelper, storagePathProvider);
    }

    @Override
    public final void onChange(boolean selfChange) {
        // The single-argument form forwards with a null uri, which the two-argument form only
        // logs.
        onChange(selfChange, null);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        logger.d("MediaTableObserver", "onChange(%b, %s)", selfChange, uri);
        try {
            long latestId = latestMediaLoader.queryLatestId(mediaType);
            logger.d("MediaTableObserver", "onChange(), id: %d", latestId);
            if (-1 == latestId) {
                logger.d("MediaTableObserver", "onChange(), %s, delete / update happens", mediaType);
                // With no listener, a delete is only logged and control falls through to the end
                // of the try.
                if (listener != null) {
                    listener.onDeleted(mediaType);
                    return;
                }
            } else if (-2 != latestId) {
                // Any id other than -1 and -2 counts as an insert; a second query fetches the full
                // item, and a null result ends the call without a callback.
                FolderItem queryLatestItem = latestMediaLoader.queryLatestItem(mediaType);
                logger.d("MediaTableObserver", "onChange(), item: %s", queryLatestItem);
                if (queryLatestItem != null) {
                    logger.d("MediaTableObserver", "%s, insert happens, id: %d, item.fileSize: %d", mediaType, latestId, queryLatestItem.getFileSize());
                    if (listener != null) {
                        Uri itemUri = queryLatestItem.getUri();
                        String applicationAssetFolder = storagePathProvider.getApplicationAssetFolder();
                        // items inside the application's own asset folder are ignored
                        boolean ignoreInsert;
                        // A missing uri or an empty asset folder path leaves nothing to filter on,
                        // so the insert is reported.
                        if (itemUri == null || TextUtils.isEmpty(applicationAssetFolder)) {
                            ignoreInsert = false;
                        } else {
                            String itemPath = itemUri.toString();
                            logger.d("MediaTableObserver", "shouldIgnoreMediaInsert(), itemPath: %s applicationAssetFolder: %s", itemPath, applicationAssetFolder);
                            // Substring test on the whole uri string: if the asset folder is
                            // "AppFolder", any uri whose text contains "AppFolder" anywhere is
                            // ignored.
                            ignoreInsert = itemPath.contains(applicationAssetFolder);
                        }

                        if (!ignoreInsert) {
                            listener.onInserted(mediaType, queryLatestItem);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } else {
                logger.d("MediaTableObserver", "onChange(), %s, do nothing", mediaType);
                return;
            }
        } catch (Throwable th) {
            // Failures in the queries or in the listener are logged here and not rethrown, so
            // onChange always returns normally.
            this.logger.e("MediaTableObserver", th.getMessage(), th, new Object[0]);
        }
    }
}
