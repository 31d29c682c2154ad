/*
 * Runs value loads on a fixed pool of five low-priority daemon threads and keeps their futures so
 * they can be cancelled together. load accepts only ValueLoadRequest instances. It prunes finished
 * futures, then submits a task built by ValueLoadTaskFactory with the shared pendingKeys set and
 * the session-based key prefix. The constructor stores itself in a static field and sets that
 * static prefix. ValueLoadRequest's constructor reads both to build its composite key and hashed
 * path, so a manager must exist before any request is created. onDestroy cancels outstanding work
 * and shuts the pool down, after which load only logs a warning.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cache.BaseCache;
import cache.MemoryCache;
import cache.NamedCache;
import app.cloud.items.CloudItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import app.backup.sync.SharedInstanceFactory;
import app.feature.Placeholder;
import app.image.ImageLoader;
import app.session2.SessionInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThumbnailCacheManagerImpl
implements ThumbnailCacheManager {
    private static final String                                         logTag                      = ThumbnailCacheManager.class.getSimpleName();

    /**
     * Last constructed manager. ValueLoadRequest uses its contentMapper to hash keys, so creating
     * a request before the first constructor call fails with NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    private static ThumbnailCacheManagerImpl                            instance                    ;
    /**
     * Session id taken from SessionInfo at construction. It prefixes every submitted task's keys
     * and decides whether an image request uses the preview index.
     */
    private static String cacheKeyPrefix;
    private final Logger                                                logger;

    /**
     * Handed to every task created in load. ThumbnailRequest equality is by composite key, so two
     * requests with the same key count as one element of this set.
     */
    private final HashSet<ThumbnailRequest>                             pendingKeys                 = new HashSet<ThumbnailRequest>();

    /**
     * Futures of submitted tasks. load drops completed ones before each submit, and onDestroy
     * cancels the rest.
     */
    protected final ArrayList<RequestFuture>                            pendingRequests             = new ArrayList<RequestFuture>();

    public static enum                                                  RequestMode {
        LOCAL_GALLERY,
        CLOUD_GALLERY,
        VALUE,
        CONTACT_LOOKUP
    }


    private final ThreadPoolExecutor                                    executor;

    private final FileContentMapper                                     contentMapper;
    private final NamedCache<byte[]>                                    byteCache;
    private final MemoryCache                                           memoryCache;
    private final ImageLoader                                           cleaner;
    private final Context                                               context;
    private final ValueLoadTaskFactory                                  requestFactory;
    private final SessionInfo                                           config;


    public ThumbnailCacheManagerImpl(Logger logger, SharedInstanceFactory sharedInstanceFactory, MemoryCache memoryCache, Placeholder placeholder, ValueLoadTaskFactory requestFactory, SessionInfo config, FileContentMapper contentMapper, ImageLoader cleaner, Context context) {
        this.requestFactory = requestFactory;
        this.config = config;

        instance = this;

        this.logger = logger;

        Objects.requireNonNull(sharedInstanceFactory);

        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

        // Five core and five maximum threads with an unbounded queue, so extra tasks wait in the
        // queue instead of growing the pool. allowCoreThreadTimeOut below lets idle threads exit
        // after 60 seconds.
        this.executor = new ThreadPoolExecutor(5, 5, 60, TimeUnit.SECONDS, queue, new CachingThreadFactory());

        // With an unbounded queue the pool rejects in practice only after shutdown. The handler
        // then runs the task on the submitting thread.
        this.executor.setRejectedExecutionHandler(new RejectedTaskHandler());
        this.executor.allowCoreThreadTimeOut(true);



        Objects.requireNonNull(placeholder);


        Looper  looper;
        Handler handler;

        looper      = Looper.getMainLooper();
        handler     = new Handler(looper);

        int cacheSize;

        Runtime runtime = Runtime.getRuntime();

        final int memSize = 16;

        // The cast applies to maxMemory before the division. For example, a 268435456-byte heap
        // gives 268435456 / 16 = 16777216.
        cacheSize = (int) runtime.maxMemory() / memSize;

        logger.d(logTag, "cacheSize: %d", cacheSize);

        this.contentMapper = contentMapper;


        // Overwritten on each construction, so every request created afterwards uses the latest
        // session's prefix.
        cacheKeyPrefix = config.getSessionId();
        this.memoryCache = memoryCache;
        // Byte-array cache limited to six entries below and emptied by clear.
        this.byteCache = new NamedCache<byte[]>("BmpTemp");

        this.byteCache.setLogger(logger);
        // The request caches are static, so each construction points them at this manager's
        // logger.
        ThumbnailCacheManagerImpl.ContactRequest.contactCache.setLogger(logger);

        ThumbnailCacheManagerImpl.CloudRequest.cloudCache.setLogger(logger);

        LocalRequest.localCache.setLogger(logger);

        this.byteCache.setCapacity(6);
        config.isActive();

        this.cleaner = cleaner;
        this.context = context;
    }



    /**
     * The cast to ThumbnailRequest comes first, so a foreign LoadRequest fails with
     * ClassCastException. Next, a null or empty key throws IllegalArgumentException. Only after
     * that does a non-value request fail at the cast to ValueLoadRequest.
     */
    @Override
    public final void            load(ThumbnailCacheManager.LoadRequest request) {
        ThumbnailRequest    req;

        req = (ThumbnailRequest) request;

        String key = req.key;


        if (key == null || TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("null or empty request");
        }

        long timestamp = System.currentTimeMillis();

        // drop finished or cancelled requests
        for (int idx = 0; idx < pendingRequests.size(); ++idx) {

            RequestFuture rFuture = pendingRequests.get(idx);

            if (rFuture != null) {

                Future<ThumbnailRequest> future = rFuture.future;

                if (future != null) {

                    if (future.isDone() || future.isCancelled()) {
                        pendingRequests.remove(idx);

                        // Stepping idx back rechecks the element that shifted into this slot. For
                        // example, removing index 2 moves the old index 3 to 2, and the next pass
                        // looks at it instead of skipping it.
                        idx--;
                    }
                }
            }
        }

        // After onDestroy the request is dropped with a warning, and its callback is not invoked
        // here.
        if (!this.executor.isShutdown()) {
            ValueLoadRequest    lReq;

            lReq = (ValueLoadRequest)req;
            // Each call submits a new task. Nothing here checks whether an equal request is
            // already pending.
            Future f = this.executor.submit(this.requestFactory.create(lReq.getOwner(), this.pendingKeys, lReq, cacheKeyPrefix));
            pendingRequests.add(new RequestFuture(f));
        } else {
            this.logger.w(logTag, "service already shutdown");
        }
    }

    @Override
    public final void            clear() {

        byteCache.clear();

        // BaseCache.clearAll is static and runs only when a MemoryCache was injected.
        if (memoryCache!=null) {
            BaseCache.clearAll();
        }
    }

    @Override
    public final void            onDestroy() {

        Future<ThumbnailRequest> f;

        Iterator<RequestFuture> iter;
        // cancel(true) marks queued tasks so they never run and interrupts tasks already running.
        for (iter = this.pendingRequests.iterator(); iter.hasNext(); ) {
            RequestFuture rf = iter.next();

            if (rf != null) {
                if ((f = rf.future) != null)
                    f.cancel(true);
            }
        }
        this.pendingRequests.clear();

        // shutdown stops new submissions. The queued futures were cancelled above, so each ends at
        // once when dequeued.
        this.executor.shutdown();

        if (contentMapper!=null)
        contentMapper.clear();

        cleaner.pause(context);
    }

    /**
     * Runs a rejected task synchronously on the thread that submitted it. Exceptions are logged,
     * not rethrown, so load returns normally.
     */
    protected final class RejectedTaskHandler
    implements RejectedExecutionHandler {
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {


            try {
                runnable.run();

                logger.d(ThumbnailCacheManagerImpl.logTag, "RejectedTask is Restarted");
            } catch(Exception e) {

                logger.e(ThumbnailCacheManagerImpl.logTag, "Failure to Restart the RejectedTask Error: " + e.getMessage());
            }
        }
    }

    /**
     * Threads are numbered from 1 per factory instance. They are daemons, so they do not keep the
     * process alive, and they run at minimum priority.
     */
    private static final class CachingThreadFactory
    implements ThreadFactory {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        CachingThreadFactory() {
            super();
        }

        public final Thread newThread(Runnable runnable) {
            Thread ret = new Thread(runnable, "CachingThread #" + this.threadNumber.getAndIncrement());
            ret.setDaemon(true);
            ret.setPriority(Thread.MIN_PRIORITY);

            return ret;
        }
    }


    public static final class LocalRequest extends GalleryRequest {
        protected static final NamedCache<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.LocalRequest> localCache = new NamedCache<LocalRequest>("LocalLR");

        @Override
        public final RequestMode getRequestMode() {
            return RequestMode.LOCAL_GALLERY;
        }

        /**
         * release throws, so releaseIfUnused on this type throws AbstractMethodError whenever
         * refCount is zero or below. The same holds for CloudRequest and ContactRequest.
         */
        @Override
        protected void release() {
            throw new AbstractMethodError();
        }
    }

    public static final class CloudRequest extends GalleryRequest {
        protected static final NamedCache<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.CloudRequest> cloudCache = new NamedCache<CloudRequest>("CloudLR");

        @Override
        public final RequestMode getRequestMode() {
            return RequestMode.CLOUD_GALLERY;
        }

        @Override
        protected void release() {
            throw new AbstractMethodError();
        }
    }

    public static final class ContactRequest extends PooledRequest {
        protected static final NamedCache<com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl.ContactRequest> contactCache = new NamedCache<ContactRequest>("ContactLR");

        static {
            // The contact cache is capped at ten entries, set once when the class loads.
            ContactRequest.contactCache.setCapacity(10);
        }

        @Override
        public final RequestMode getRequestMode() {
            return RequestMode.CONTACT_LOOKUP;
        }

        @Override
        protected void release() {
            throw new AbstractMethodError();
        }
    }

    public static final class ValueLoadRequest extends ThumbnailRequest {
        /**
         * Uses ValueType.toString, so IMAGE_FOR_VIDEO yields the image prefix and VIDEO yields
         * value_index_prefix:video:.
         */
        public static String buildIndexPrefix(ValueType valueType) {
            return "value_index_prefix:" + valueType + ":";
        }

        public enum ImageValueCheckType {
            LOCAL_PATH_ONLY,
            PREVIEW_PATH_ONLY,
            PREVIEW_THEN_LOCAL
        }

        /**
         * Defaults to PREVIEW_THEN_LOCAL until setCheckType changes it.
         */
        private ImageValueCheckType checkType = ImageValueCheckType.PREVIEW_THEN_LOCAL;

        public enum ValueRequestMode {
            SAVE,
            GET,
            IGNORE
        }

        private final ThumbnailLocalFileDao owner;
        private String indexPrefix;
        private String key2;
        private ValueType valueType;
        private ValueRequestMode valueRequestMode;
        private String localPath;
        private long lastModified;
        private DescriptionItem descriptionItem;

        public enum ValueType {
            IMAGE("image"),
            SONG("song"),
            VIDEO("video"),
            DOCS("docs"),
            IMAGE_FOR_VIDEO("image"),
            OTHER("other");

            /**
             * IMAGE_FOR_VIDEO shares the string image with IMAGE, so both produce the same prefix
             * text.
             */
            private final String mStringValue;

            ValueType(String stringValue) {
                mStringValue = stringValue;
            }

            /**
             * Maps the item's data class code to a type. Any code other than the four listed, such
             * as 8, gives OTHER.
             */
            public static ValueType from(CloudItem cloudItem) {
                if (cloudItem.getDataClassType() == 4L) {
                    return DOCS;
                }
                if (cloudItem.getDataClassType() == 16L) {
                    return SONG;
                }
                if (cloudItem.getDataClassType() == 64L) {
                    return VIDEO;
                }
                if (cloudItem.getDataClassType() == 32L) {
                    return IMAGE;
                }
                return OTHER;
            }


            @Override
            public String toString() {
                return mStringValue;
            }
        }

        /**
         * Builds the composite key as index prefix plus raw key, and path as the content mapper's
         * hash of that composite. For example, key abc with VIDEO gives
         * value_index_prefix:video:abc. A null valueType fails at the switch with
         * NullPointerException.
         */
        public ValueLoadRequest(String key, ValueType valueType, ValueRequestMode valueRequestMode, String localPath, long lastModified, final ThumbnailCallback callback, ThumbnailLocalFileDao owner) {
            super();
            this.owner = owner;

            Objects.requireNonNull(key, "key must not be null");

            switch (valueType) {
                case IMAGE:
                case IMAGE_FOR_VIDEO:
                    // An image whose local path starts with the session prefix uses the preview
                    // index. An empty or other path uses the plain image index.
                    if (!TextUtils.isEmpty(localPath)) {
                        if (!localPath.startsWith(cacheKeyPrefix)) {
                            indexPrefix = "value_index_prefix:image:";
                        } else {
                            indexPrefix = "value_index_prefix:image:preview:";
                        }

                    } else {
                        indexPrefix = "value_index_prefix:image:";
                    }
                    break;
                case VIDEO:
                    indexPrefix = "value_index_prefix:video:";
                    break;
                case SONG:
                    indexPrefix = "value_index_prefix:song:";
                    break;
                case DOCS:
                    indexPrefix = "value_index_prefix:docs:";
                    break;
                case OTHER:
                    indexPrefix = "value_index_prefix:other:";
                    break;
                default:
                    throw new IllegalArgumentException("invalid valueType: " + valueType);
            }
            // key2 keeps the raw key so the reset methods can rebuild key with another prefix.
            this.key2 = key;
            key = indexPrefix + key2;
            this.valueType = valueType;
            this.valueRequestMode = valueRequestMode;
            this.key = key;
            this.localPath = localPath;
            this.lastModified = lastModified;
            this.path = instance.contentMapper.getHash(key);

            // Held weakly so a pending request does not keep its callback alive. getCallback
            // returns null once the callback is collected.
            this.callbackRef = new WeakReference<ThumbnailCallback>(callback);
        }

        /**
         * Switches to the plain image index and recomputes key and path together. equals and
         * hashCode use key, so the switch must happen before the request is placed in a hash set,
         * or the set can no longer find it.
         */
        public final void resetToImageIndex() {
            indexPrefix = "value_index_prefix:image:";
            key = indexPrefix + key2;
            path = instance.contentMapper.getHash(key);
        }

        /**
         * Same as resetToImageIndex but selects the preview index, again changing the request's
         * hash.
         */
        public final void resetToPreviewIndex() {
            indexPrefix = "value_index_prefix:image:preview:";
            key = indexPrefix + key2;
            path = instance.contentMapper.getHash(key);
        }

        @Override
        public final RequestMode getRequestMode() {
            return RequestMode.VALUE;
        }

        public final ImageValueCheckType getCheckType() {
            return checkType;

        }

        public final ThumbnailLocalFileDao getOwner() {
            return owner;
        }

        /**
         * Returns the raw key without prefix. The public key field holds the prefixed form.
         */
        public final String getKey() {
            return this.key2;
        }

        public final long getLastModified() {
            return lastModified;
        }

        public final String getLocalPath() {
            return localPath;
        }

        public final String getIndexPrefix() {
            return indexPrefix;
        }

        public final ValueRequestMode getValueRequestMode() {
            return valueRequestMode;
        }

        public final ValueType getValueType() {
            return valueType;
        }

        /**
         * Returns the same value as getValueRequestMode.
         */
        public final ValueRequestMode getRequestedValueMode() {
            return valueRequestMode;
        }

        public final void setCheckType(ImageValueCheckType mode) {
            checkType = mode;
        }

        public final DescriptionItem getDescriptionItem() {
            return descriptionItem;
        }

        public final void setDescriptionItem(DescriptionItem item) {
            descriptionItem = item;
        }
    }

    public static abstract class PooledRequest
    extends ThumbnailRequest
    implements NetworkRequestHelper {
        /**
         * Starts at zero and is not changed in this class. releaseIfUnused therefore calls release
         * unless someone increments the count first.
         */
        protected AtomicInteger refCount = new AtomicInteger(0);

        protected abstract void release();

        /**
         * synchronized so two threads cannot both pass the check and release the same object
         * twice.
         */
        @Override
        public final synchronized void releaseIfUnused() {
            if(this.refCount.get() <= 0) {
                this.release();
            }
        }

        @Override
        public final String toString() {
            return "mIsPooled: false, mExplicitRefCount: " + this.refCount.get() + ", " + super.toString();
        }
    }

    public static abstract class ThumbnailRequest
    implements ThumbnailCacheManager.LoadRequest {

        WeakReference<ThumbnailCallback> callbackRef;

        public String key;
        public String path;
        Object result;
        final AtomicInteger pooledRefCount = new AtomicInteger(0);

        public ThumbnailRequest() {

            super();

            new HashMap<>();
        }

        public final ThumbnailCallback getCallback() {
            ThumbnailCallback ret;

            if(this.callbackRef != null) {
                ret = callbackRef.get();
            }
            else {
                ret = null;
            }

            return ret;
        }

        public abstract RequestMode getRequestMode();

        /**
         * Two requests are equal when other is an instance of this request's class and this key is
         * non-null and equals other's key. Otherwise identity decides.
         */
        public final boolean equals(Object other) {
            if(this.getClass().isInstance(other)) {
                String local;

                if(this.key != null) {
                    local = this.key;

                    return local.equals(((ThumbnailRequest)other).key);
                }
            }

            return super.equals(other);
        }

        /**
         * Consistent with equals: key hash when key is set, identity hash otherwise.
         */
        public final int hashCode() {
            String local;

            if(this.key != null) {
                local = this.key;
            }
            else {
                return super.hashCode();
            }

            return local.hashCode();
        }

        public final Object getResult() {
            return result;

        }

        public final void setResult(Object result) {
            this.result = result;
        }
    }


    public abstract static class GalleryRequest extends PooledRequest{}

    /**
     * Holds a submitted future so pendingRequests can be pruned and cancelled.
     */
    protected static final class RequestFuture {
        final Future<ThumbnailRequest> future;

        RequestFuture(Future future) {
            super();
            this.future = future;
        }
    }


}
