/*
 * Runs one cached-thumbnail value request as a Callable, serialising requests through the shared
 * activeRequests set. call waits on that set while an equal request is being handled, adds its
 * own, and runs loadValue for VALUE mode requests. In finally it removes the request, wakes all
 * waiters and settles the pooled reference counts. loadValue records a path and size for SAVE,
 * looks up a preview or image path for GET (generating a JPEG from a cached video when needed),
 * and deletes the entry for other modes. Each outcome goes to the request's callback when one is
 * set.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.android.util.StreamUtils;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.PooledRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.RequestMode;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ThumbnailRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode;
import com.minonia.mobilecomponents.android.thumbnailmanager.utils.exception.ThumbnailException;
import com.minonia.mockable.java.lang.ThreadUtils;

import app.text2.NullableText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.Callable;

@AutoFactory
public final class ValueLoadTask implements Callable<Object> {

    private final Logger logger;
    private final ThreadUtils threadUtils;
    private final ThumbnailLocalFileDao cacheStore;
    private final LocalThumbnailCreator bitmapFactory;
    private final Set<ThumbnailRequest> activeRequests;
    private final ThumbnailRequest requestReference;
    /**
     * Joined directly with the request path and ".jpg", so it needs a trailing separator for the
     * file to land inside the directory.
     */
    private final String cacheDir;
    private static final EnumSet<ValueLoadRequest.ValueType> videoValueTypes = EnumSet
            .of(ValueLoadRequest.ValueType.IMAGE, ValueLoadRequest.ValueType.VIDEO);

    public ValueLoadTask(@Provided ThreadUtils threadUtils, @Provided LocalThumbnailCreator bitmapFactory,
                  @Provided Logger logger, ThumbnailLocalFileDao cacheStore, Set<ThumbnailRequest> activeRequests,
                  ThumbnailRequest request, String cacheDir) {
        this.threadUtils = threadUtils;
        this.cacheStore = cacheStore;
        this.bitmapFactory = bitmapFactory;
        this.logger = logger;
        this.activeRequests = activeRequests;
        this.requestReference = request;
        this.cacheDir = cacheDir;
    }

    /**
     * Synchronized on this task; it assumes the request is a ValueLoadRequest, and a
     * ClassCastException from that cast is handled in call as a load error.
     */
    private synchronized void loadValue() {
        String filePath = null;

        ValueLoadRequest duckleRequest = (ValueLoadRequest) requestReference;
        final String contentId = duckleRequest.getKey();
        if (ValueRequestMode.SAVE == duckleRequest.getRequestedValueMode()) {
            filePath = duckleRequest.getLocalPath();
            // Size defaults to the request's last-modified value and is replaced by the file
            // length when the path exists, so a 2048-byte file stores 2048; the path itself is
            // then reported to the callback.
            long bitmapSize = duckleRequest.getLastModified();
            if (!TextUtils.isEmpty(filePath)) {
                File saveFile = new File(filePath);
                if (saveFile.exists()) {
                    bitmapSize = saveFile.length();
                }
            }
            cacheStore.saveThumbnail(duckleRequest.getIndexPrefix(), contentId, filePath, bitmapSize);
        } else if (ValueRequestMode.GET == duckleRequest.getRequestedValueMode()) {
            if (ValueLoadRequest.ValueType.IMAGE == duckleRequest.getValueType()
                    || ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == duckleRequest.getValueType()) {

                // Each check type switches the request's index prefix before the lookup, so the
                // prefix left on the request also decides where a generated video thumbnail is
                // recorded below.
                if (ImageValueCheckType.PREVIEW_PATH_ONLY == duckleRequest.getCheckType()) {
                    duckleRequest.resetToPreviewIndex();
                    filePath = cacheStore.getLocalPath(duckleRequest.getIndexPrefix(), contentId).getPath();
                } else if (ImageValueCheckType.LOCAL_PATH_ONLY == duckleRequest.getCheckType()) {
                    duckleRequest.resetToImageIndex();
                    filePath = cacheStore.getLocalPath(duckleRequest.getIndexPrefix(), contentId).getPath();
                    logger.d(ThumbnailRequest.class.getName(), "File path: %s", filePath);
                } else {
                    // default behavior for ALL cases
                    duckleRequest.resetToPreviewIndex();
                    filePath = cacheStore.getLocalPath(duckleRequest.getIndexPrefix(), contentId).getPath();
                    // The image index is tried only when the preview index gave a null or empty
                    // path.
                    if (TextUtils.isEmpty(filePath)) {
                        duckleRequest.resetToImageIndex();
                        filePath = cacheStore.getLocalPath(duckleRequest.getIndexPrefix(), contentId).getPath();
                    }
                }

                // Reached only for images of videos with no preview or image path; the video
                // entry's cached path is used as the source file.
                if (TextUtils.isEmpty(filePath)
                        && ValueLoadRequest.ValueType.IMAGE_FOR_VIDEO == duckleRequest.getValueType()) {

                    /*
                     * get from video thumbnail
                     */
                    String videoValueType = ValueLoadRequest.buildIndexPrefix(ValueLoadRequest.ValueType.VIDEO);
                    filePath = cacheStore.getLocalPath(videoValueType, contentId).getPath();
                    if (!TextUtils.isEmpty(filePath)) {
                        // From here on the video path itself is never reported; success depends on
                        // writing a new file.
                        Bitmap videoThumbToSave = bitmapFactory.createVideoThumbnail2(filePath);
                        // only a newly saved thumbnail is reported as the result
                        filePath = null;
                        if (null != videoThumbToSave) {
                            File fileToSave = new File(cacheDir + duckleRequest.path + ".jpg");
                            FileOutputStream writer = null;
                            try {
                                writer = new FileOutputStream(fileToSave);
                                // JPEG at quality 100; a false return is turned into an
                                // IOException so the catch deletes the partial file and filePath
                                // stays null.
                                if (videoThumbToSave.compress(Bitmap.CompressFormat.JPEG, 100, writer)) {
                                    writer.close();
                                    String savedPath = fileToSave.getAbsolutePath();
                                    // Recorded under the request's current index prefix and key
                                    // with the written file's length.
                                    cacheStore.saveThumbnail(duckleRequest.getIndexPrefix(), duckleRequest.getKey(),
                                            savedPath, fileToSave.length());
                                    filePath = savedPath;

                                } else {
                                    throw new IOException();
                                }
                            } catch (IOException e) {
                                StreamUtils.closeQuietly(writer);
                                fileToSave.delete();
                            } finally {
                                StreamUtils.closeQuietly(writer);
                            }
                        }
                    }
                }

            } else {
                // Non-image value types read the path from the request's own index prefix with no
                // fallback.
                filePath = cacheStore.getLocalPath(duckleRequest.getIndexPrefix(), contentId).getPath();
            }
        } else {
            // Any mode other than SAVE or GET deletes the entry; filePath stays null, so the
            // callback then gets onLoadError.
            cacheStore.deleteThumbnail(duckleRequest.getIndexPrefix(), contentId);
        }

        // Only a null path counts as failure, so an empty path string from the cache store is
        // still delivered to onLoadResponse.
        if (null != filePath && null != requestReference.getCallback()) {
            requestReference.getCallback().onLoadResponse(requestReference, filePath);
        } else if (null != requestReference.getCallback()) {
            new ThumbnailException("operation failed");
            requestReference.getCallback().onLoadError(requestReference);
        } else {
            logger.w("ContentValues", "load value, listener is null");
        }
    }

    /**
     * Must be called while holding the lock on {@link #activeRequests}.
     */
    void removeFromActiveRequests() {
        // Called from call's finally with the lock held; a false return means the request was no
        // longer in the set and is only logged with the set's size and contents.
        if (!activeRequests.remove(requestReference)) {
            logger.w("ContentValues",
                    "requestReference is not remove! %s, mActiveRequests.size: %d, remains: %s",
                    requestReference, activeRequests.size(),
                    new NullableText(activeRequests.toArray()));
        }
    }

    /**
     * @return the handled request.
     */
    @Override
    public Object call() {
        // pooledRefCount tracks progress: 1 on entry, 2 once admitted to activeRequests, 3 after
        // an error, which the finally block turns into 4.
        requestReference.pooledRefCount.set(1);

        synchronized (activeRequests) {
            // wait releases the set's monitor until a finishing task calls notifyAll, after which
            // the loop rechecks, so only one of any equal requests runs at a time.
            while (activeRequests.contains(requestReference)) {
                try {
                    activeRequests.wait();
                } catch (InterruptedException e) {
                    logger.d("ContentValues",
                            "interrupted: %s, requestReference: %s", e, requestReference);
                    // An interrupt abandons the request without running it: a pooled request is
                    // released if unused, the thread's interrupt flag is restored, and the request
                    // is returned unchanged.
                    if (requestReference instanceof PooledRequest) {
                        ((PooledRequest) requestReference).releaseIfUnused();
                    }
                    threadUtils.currentThread().interrupt();
                    return requestReference;
                }
            }
            activeRequests.add(requestReference);
        }
        requestReference.pooledRefCount.set(2);

        try {
            // Taken before any work so that the decrement in updateImageRefCount, which runs in
            // finally, balances it.
            if (requestReference instanceof PooledRequest) {
                ((PooledRequest) requestReference).refCount.incrementAndGet();
            }
            final RequestMode requestMode = requestReference.getRequestMode();

            if (RequestMode.VALUE == requestMode) {
                loadValue();
            }

        } catch (Throwable e) {
            // Any failure, including one thrown from inside a callback, is logged and reported as
            // onLoadError, so a callback that already received onLoadResponse can also receive
            // onLoadError.
            logger.e("ContentValues",
                    "error handling requestReference.key: %s, %s",
                    e, requestReference.key, requestReference);

            if (null != requestReference.getCallback()) {
                requestReference.getCallback().onLoadError(requestReference);
            }
            requestReference.pooledRefCount.set(3);
        }  finally {
            // Removal, waking waiters, the status update and release all happen under the set's
            // lock, so a woken task cannot be admitted until they finish.
            synchronized (activeRequests) {
                removeFromActiveRequests();
                activeRequests.notifyAll();
                resetStatusAfterError();
                updateImageRefCount();
            }
        }
        return requestReference;
    }

    void resetStatusAfterError() {
        // Only the error status 3 moves to 4; any other status is left as it is.
        if (3 == requestReference.pooledRefCount.get()) {
            requestReference.pooledRefCount.set(4);
        }
    }

    void updateImageRefCount() {
        // The decrement and the release check take the request's own lock separately; the request
        // is released once its count reaches zero or below, so a request only this task held goes
        // 0 to 1 to 0 and is released here.
        if (requestReference instanceof PooledRequest) {
            PooledRequest tmpRequest = (PooledRequest) requestReference;
            synchronized (tmpRequest) {
                tmpRequest.refCount.decrementAndGet();
            }

            tmpRequest = (PooledRequest) requestReference;
            synchronized (tmpRequest) {
                if (tmpRequest.refCount.get() <= 0) {
                    tmpRequest.release();
                }
            }
        }
    }
}
