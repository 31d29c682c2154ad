/*
 * Decides whether a DescriptionItem already has a usable local file by querying the thumbnail
 * cache manager, and reports the answer to a ValidationListener. validate derives the cache value
 * type from the item's extension. validateItem then sends a GET request keyed by the item uid, and
 * cacheCallback receives the answer. The callback reports with the instance fields position, item,
 * tag, listener and previewOnly. If validateItem runs again before an earlier callback fires, that
 * callback reports the newer item. Call setTag and enablePreviewOnly before validateItem so they
 * apply to that request.
 */
package thumbnails.validation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.mockable.java.lang.ThreadUtils;
import app.download.DownloadTransport;

/**
 *
 This class checks whether a DescriptionItem's file is available
 in the local cache.
 Results are delivered via the listener that is passed in.
 *
 **/

@AutoFactory(allowSubclasses = true)
public final class LocalCacheValidator
{
    /**
     * One callback object serves every request from this instance; it takes its report data from
     * the fields, not from the request.
     */
    protected ThumbnailCacheManager.ThumbnailCallback cacheCallback = new ThumbnailCacheManager.ThumbnailCallback()
    {
        @Override
        public final void onLoadError(final ThumbnailCacheManager.LoadRequest loadRequest)
        {
            // The cast is used only to read the key for logging; a LoadRequest of another type
            // would throw ClassCastException.
            final ThumbnailCacheManagerImpl.ThumbnailRequest request = (ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest;
            logger.d("LocalCacheValidator", "not cached, cT: %s", request.key);
            if (listener != null)
            {
                // A load error always counts as not cached.
                listener.onValidationFailed(position, item, tag);
            } else
            {
                logger.w("LocalCacheValidator", "onLoadError, mListener is null");
            }
        }

        @Override
        public final void onLoadResponse(final ThumbnailCacheManager.LoadRequest loadRequest,
                                 final String valueLoadResponse)
        {
            final ThumbnailCacheManagerImpl.ThumbnailRequest request = (ThumbnailCacheManagerImpl.ThumbnailRequest) loadRequest;
            logger.d("LocalCacheValidator", "cached, {cT, v}: {%s, %s}", request.key, valueLoadResponse);
            // Since && binds tighter than ||, the test is (previewOnly and a non-empty path under
            // previewFolderPath) or the file does not exist. The existence check therefore runs in
            // both modes. For example, with previewOnly false an existing path passes, and with
            // previewOnly true an existing file under the preview folder fails.
            if (listener != null)
            {
                // in preview-only mode a file inside the preview folder does not count
                if (previewOnly && !TextUtils.isEmpty(valueLoadResponse) &&
                        valueLoadResponse.startsWith(previewFolderPath) ||
                        !fileChecker.fileExists(valueLoadResponse))
                {
                    logger.d("LocalCacheValidator", "file in preview folder/not exist, ignore: %s", valueLoadResponse);
                    listener.onValidationFailed(position, item, tag);
                }
                else
                {
                    // The path is stored on the item before the listener runs, so
                    // onValidationPassed already sees it.
                    item.setLocalFilePath(valueLoadResponse);
                    listener.onValidationPassed(position, item, tag);
                }
            } else
            {
                logger.w("LocalCacheValidator", "onLoadResponse, mListener is null");
            }
        }
    };

    private final ThreadUtils threadUtils;


    private final MediaTypeClassifier typeResolver;

    private final LocalThumbnailSource thumbnailDetails;
    private final Logger logger;
    private final DownloadTransport fileChecker;
    /**
     * May be null; every reporting branch checks it and logs a warning instead of calling it.
     */
    private ValidationListener listener;

    private ThumbnailCacheManager cacheManager;

    /**
     * Read once in the constructor, so this instance never sees a later change to the preview
     * path.
     */
    private String previewFolderPath;

    /**
     * Fixed at construction and handed back unchanged on every callback, so the caller can match a
     * result to its request.
     */
    private int position;

    private DescriptionItem item;
    /**
     * Stays null until setTag is called, and is passed to the listener exactly as given.
     */
    private Object tag;
    /**
     * Starts false; it chooses the request's check type and also turns on the preview-folder rule
     * in the callback.
     */
    protected boolean previewOnly;

    public LocalCacheValidator(@Provided Logger logger,
                                @Provided ThreadUtils threadUtils,
                                @Provided DataStorage settings,
                                @Provided MediaTypeClassifier fileUtils,
                                @Provided ThumbnailCacheManager cacheManager,
                                ValidationListener listener,
                                int position,
                                @NonNull LocalThumbnailSource thumbnailDetails,
                               @Provided DownloadTransport fileChecker)
    {
        this.logger = logger;
        this.threadUtils = threadUtils;
        this.listener = listener;
        typeResolver = fileUtils;
        this.cacheManager = cacheManager;
        this.position = position;
        // settings is used only here and is not kept.
        this.previewFolderPath = settings.getPreviewPath();
        this.thumbnailDetails = thumbnailDetails;
        this.fileChecker = fileChecker;
    }

    public void validate(final DescriptionItem item) 
    {
        if (item == null)
        {
            // A null item only dumps the current stack; no listener method is called, so the
            // caller never gets a result.
            threadUtils.dumpStack();
        }
        if (item != null)
        {
            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType type =
                    typeResolver.getThumbnailValueType(item.getExtension());
            validateItem(item, type);
        }
    }

    public void validateItem(final DescriptionItem item,
                             final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType type) 
    {
        this.item = item;
        // An empty or null uid fails at once without asking the cache, because TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(item.getItemUid()))
        {
            if (listener != null && this.item != null)
            {
                listener.onValidationFailed(position, this.item, tag);
            } else
            {
                logger.w("LocalCacheValidator", "validate, mListener is null");
            }
        } else
        {
            // The request carries the item's uid and size, and its answer arrives through
            // cacheCallback.
            ThumbnailCacheManagerImpl.ValueLoadRequest request = new ThumbnailCacheManagerImpl.ValueLoadRequest(
                    item.getItemUid(),
                    type,
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET,
                    null,
                    item.getSize(),
                    cacheCallback,
                    thumbnailDetails);
            // This reads previewOnly at send time, so enablePreviewOnly called after validateItem
            // does not change the request already sent.
            request.setCheckType(previewOnly?ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY:
                    ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.PREVIEW_THEN_LOCAL);
            request.setDescriptionItem(item);
            cacheManager.load(request);
        }
    }

    public void enablePreviewOnly()
    {
        // One-way switch; nothing in this class turns it off again.
        this.previewOnly = true;
    }

    public void setTag(Object tag)
    {
        this.tag = tag;
    }

    /**
     * Both methods receive the validator's position and tag and the item last passed to
     * validateItem.
     */
    public interface ValidationListener 
    {
        /**
         * Called when the item's file cannot be used from the local cache.
         */
        void onValidationFailed(int position, DescriptionItem item, Object tag
            );

        /**
         * Called when the item's file was found; its local file path has been set.
         */
        void onValidationPassed(int position, DescriptionItem item, Object tag
            );


    }


}
