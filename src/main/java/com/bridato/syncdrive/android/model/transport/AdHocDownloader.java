/*
 * Downloads files on demand from queued requests, each described by a Bundle, and reports the
 * outcome to a per-request DownloadCallback. Requests pass from RequestsQueue to onTaskExecute,
 * which submits a DownloadCallable to a cached daemon thread pool and records it in a TaskHolder.
 * The callable serializes equal requests through activeRequests, reuses a recently downloaded
 * local file when it can, otherwise calls the TransferController with retries, and finally
 * completes the request in the queue. Pause, resume and cancel calls from the inherited transport
 * machinery are passed on to the holders in tasks, so every access to that list is synchronized on
 * it.
 */
package com.bridato.syncdrive.android.model.transport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import app.callback.Cancelable;
import app.download.FileDownloader;
import javax.inject.Provider;
import app.query2.TransferController;
import app.search.session.SearchSession;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.syncdrive.android.image.util.FileContentMapper;
import transfer.TransferStats;
import transport.PauseableTransport;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

import org.apache.http.HttpException;

/**
 * Acts as the queue's listener for executing, removing and cancelling requests, and as its own
 * pause listener; the per-download work lives in the inner DownloadCallable.
 */
public final class AdHocDownloader extends PauseableTransport implements
        RequestsQueue.QueueListener<Path, AdHocDownloader.RequestParams>,
        PauseableTransport.PauseListener {

    final Logger log;

    private final MediaTypeClassifier valueTypeResolver;
    private final ThumbnailCacheManager thumbnailCacheManager;
    private final Provider<TransferController> fileDownloadControllerProvider;
    private final FileContentMapper fileContentMapper;
    private final WindowManager windowManager;
    private final LocalThumbnailSource thumbnailOptions;
    protected ArrayList<TaskHolder> tasks;
    protected RequestsQueue<Path, RequestParams> requestQueue;
    /**
     * Maps a download key (see keyHash in call) to the local file path last saved for it. It is
     * bounded: after an insert, removeEldestEntry drops the oldest inserted entry once size
     * exceeds 60, so the 61st distinct key evicts the first. Insertion order is kept, so
     * re-putting an existing key does not refresh its age. Reads and writes synchronize on the
     * map.
     */
    private LinkedHashMap<String, String> localPathCache = new LinkedHashMap<String, String>() {
        private static final long serialVersionUID = 1501794689411046597L;
        private static final int MAX_ENTRIES = 60;

        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return MAX_ENTRIES < size();
        }
    };
    /**
     * Holds the requests currently being processed; a DownloadCallable waits on this set while an
     * equal request is in it, so equal downloads run one after another rather than together.
     */
    private final HashSet activeRequests = new HashSet();

    private ExecutorService executor = Executors.newCachedThreadPool(new DaemonThreadFactory());
    /**
     * Holds the same RequestsQueue as requestQueue once the constructor has run; the callables and
     * cancel paths check it for null before reporting request state.
     */
    private RequestsQueue queue;

    /**
     * Threads are daemons, so they never keep the process alive. Their priority of 2 is below
     * Thread.NORM_PRIORITY (5), and each is named "AHT".
     */
    private static final class DaemonThreadFactory implements ThreadFactory {
        public Thread newThread(final Runnable r) {
            final Thread t = new Thread(r);
            t.setDaemon(true);
            t.setName("AHT");
            t.setPriority(2);
            return t;
        }
    }

    /**
     * Marker type for the callables stored in TaskHolder; DownloadCallable is the only
     * implementation here, and the pause, resume and cancel paths cast to it.
     */
    protected interface PausableCallable<T> extends Callable<T> {

    }

    /**
     * Wraps the request Bundle. Two params are equal only when both bundles contain "path" and the
     * two path strings match, so two requests with the same path count as the same download no
     * matter what else their bundles hold.
     */
    public static final class RequestParams {
        private Bundle bundle;

        public RequestParams(final Bundle bundle) {
            this.bundle = bundle;
        }

        @Override
        public boolean equals(final Object o) {
            if (o instanceof RequestParams) {
                RequestParams param = (RequestParams) o;
                if (param.bundle.containsKey("path") && bundle.containsKey("path")) {
                    return TextUtils.equals(param.bundle.getString("path"),
                            bundle.getString("path"));
                }
            }
            return false;
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /**
     * Runs a single download on an executor thread. The lock guards fileDownloadController against
     * cancel4, pause4 and resume3 called from other threads. The errorCode field carries the code
     * of the last failure into the ModelException that is reported.
     */
    final class DownloadCallable implements PausableCallable {

        private final Object lock = new Object();
        private final RequestsQueue.ModelRequest<Path, RequestParams> request;
        private TransferController fileDownloadController;
        private String errorCode = "";
        private boolean cancelled;

        public DownloadCallable(final RequestsQueue.ModelRequest<Path, RequestParams> request) {
            this.request = request;
            // Each callable gets its own controller from the provider; cancel4 later sets this
            // field to null, and the retry code checks for that.
            fileDownloadController = fileDownloadControllerProvider.get();
        }

        @Override
        public Object call() {
            boolean needWait = false;
            synchronized (activeRequests) {
                RequestsQueue.ModelRequest<Path, RequestParams> mr = request;
                // Wait until no equal request is active. notifyAll in the finally block of another
                // callable wakes this thread. needWait records that an equal download ran first,
                // so its result may already be on disk.
                while (activeRequests.contains(mr)) {
                    try {
                        activeRequests.wait();
                        needWait = true;
                    } catch (InterruptedException e) {
                        activeRequests.remove(mr);
                        if (queue != null) {
                            request.setRequestState(RequestsQueue.RequestState.CANCELED);
                            queue.removeRequest(request);
                        }
                        return request;
                    }
                }
                activeRequests.add(mr);
            }

            log.d("AdHocDownloader", "doInBackground.called, mFileDownloadController: %s", fileDownloadController);
            request.setRequestState(RequestsQueue.RequestState.RUNNING);
            final Bundle bundle = request.getParams().bundle;
            final ItemQueryDto itemQueryDto = buildItemQuery(AdHocDownloader.this, bundle);
            final DownloadCallback<Path> downloadCallback = (DownloadCallback<Path>) request.getCallback();
            final String serverPath = bundle.getString("path");
            // The key identifies the file in localPathCache. When Path yields a file path, the key
            // is the text before the first '&': "a/b.jpg&w=2" gives "a/b.jpg", and a path without
            // '&' is used whole. Otherwise the mapper hashes the raw server path. An empty "path"
            // leaves the key null.
            String keyHash = null;
            if (!TextUtils.isEmpty(serverPath)) {
                Path serverPathPath = new Path(serverPath);
                final String path = serverPathPath.getFilePath();
                if (path != null) {
                    int keyQueryIndex = path.indexOf('&');
                    keyHash = (-1 != keyQueryIndex) ? path.substring(0, keyQueryIndex) : path;
                } else {
                    keyHash = fileContentMapper.computeHash(serverPath);
                }
            } else {
                log.e("AdHocDownloader", "serverPath is null");
            }

            final boolean isPausable = bundle.getBoolean("is_pausable", false);

            // The cache is consulted only after waiting for an equal request, because only then
            // could a file for this key have just been saved. A cached entry whose file no longer
            // exists falls through to a normal download.
            if (needWait) {
                final String localFilePath;
                synchronized (localPathCache) {
                    localFilePath = localPathCache.get(keyHash);
                }
                if (localFilePath != null) {
                    final File localFile = new File(localFilePath);
                    if (localFile.exists()) {
                        // The cached path is copied into the bundle just as a fresh download would
                        // set it, so callbacks read "localPath" the same way in both cases.
                        bundle.putString("localPath", localFilePath);
                        synchronized (localPathCache) {
                            localPathCache.put(keyHash, localFilePath);
                        }
                        log.d("AdHocDownloader", "file: %s already exists", keyHash);

                        //Check if cancelled after this request has been stored in cache and
                        // localPathCache, as the item already exists
                        if (!bundle.getBoolean("bundle_request_cancelled", false)) {
                            downloadCallback.onResult(new Path(localFilePath), bundle);
                        } else {
                            log.d("AdHocDownloader",
                                    "file: %s, already exists, but get cancelled", keyHash);
                        }

                        return request;
                    } else {
                        log.d("AdHocDownloader", "file: %s doesn't exist", keyHash);
                    }
                } else {
                    log.d("AdHocDownloader", "can't find for file: %s, keyHash.size: %d", keyHash,
                            localPathCache.size());
                }
            }
            //try to download the file
            log.d("AdHocDownloader", "try to download");
            // Both download helpers return the failure to report, or null on success; they report
            // success themselves through processResultPath.
            try {
                Exception exception = null;
                final File[] savedFileHolder = new File[1];

                if (isPausable) {
                    exception =
                            performPausableDownload(bundle, itemQueryDto, downloadCallback, keyHash,
                                    savedFileHolder);
                } else {
                    exception =
                            performNonPausableDownload(bundle, itemQueryDto, downloadCallback,
                                    keyHash, savedFileHolder);
                }

                if (exception != null) {
                    // A failed download removes any file the controller recorded in
                    // savedFileHolder before the error reaches the callback.
                    deletePartialFile(savedFileHolder);

                    downloadCallback.onError4(exception);
                } else {
                    // Reached on success as well as after a cancelled pausable download that ended
                    // without building an exception.
                    log.d("AdHocDownloader", "exec is null");
                }
            } catch (Exception e) {
                log.e("AdHocDownloader", "exec: %s", e);
                downloadCallback.onError4(e);
            } finally {
                if (queue != null) {
                    request.setRequestState(RequestsQueue.RequestState.FINISHED);
                    queue.completeRequest(request);
                }
                synchronized (activeRequests) {
                    activeRequests.remove(request);
                    activeRequests.notifyAll();
                }
            }
            return request;
        }

        /**
         * Retries while the retry flag holds and waitIfPaused2 allows it. A single
         * TransferProgress object is passed to every attempt. HttpException failures are judged
         * under the lock because cancel4 may release the controller at the same moment.
         * ModelException failures first give a pending pause up to ten seconds to take effect.
         * Returns null on success or cancellation, otherwise a ModelException carrying errorCode.
         */
        private Exception performPausableDownload(Bundle bundle, ItemQueryDto itemQueryDto, DownloadCallback<Path> downloadCallback, String keyHash, File[] savedFileHolder) throws FileNotFoundException {
            log.d("AdHocDownloader", "performPausableDownload");

            // A download that begins while paused fails at once with "err_conn" and makes no
            // attempt.
            if (isPaused()) {
                return new ModelException("err_conn", "performPausableDownload: Already paused when started.");
            }

            Exception exception = null;
            FileDownloader.TransferProgress transferProgress = new FileDownloader.TransferProgress();

            boolean doWeNeedToRetry = true;
            while (doWeNeedToRetry && waitIfPaused2()) {
                try {
                    final Path path = fileDownloadController.uploadFile(false, transferProgress, itemQueryDto,
                            downloadCallback, savedFileHolder);
                    log.d("AdHocDownloader", "< save: %s",
                            path);
                    processResultPath(bundle, downloadCallback, keyHash, path);
                    exception = null;
                    doWeNeedToRetry = false;
                } catch (HttpException e) {
                    log.d("AdHocDownloader", "HttpException");
                    synchronized (lock) {
                        // Once cancel4 has released the controller, no retry is made. Otherwise a
                        // cancelled download keeps doWeNeedToRetry as computed. The loop then exits
                        // through waitIfPaused2 without building an error.
                        if (fileDownloadController == null) {
                            doWeNeedToRetry = false;
                            continue;
                        }
                        doWeNeedToRetry = shouldRetryAfterPause(e);
                        if (!doWeNeedToRetry && !cancelled) {
                            exception = new ModelException(errorCode, e.getMessage(), e);
                        } else {
                            // When a retry follows, the controller is paused before the loop calls
                            // waitIfPaused2 again.
                            fileDownloadController.pause();
                        }
                    }
                } catch (ModelException e) {
                    log.d("AdHocDownloader", "ModelException code: %s", e.getCode());

                    // These two codes skip the ten second pause wait. "err_no_space_on_device"
                    // also ends retrying below, and shouldRetryAfterPause stops on
                    // "err_file_not_found_transcoded".
                    boolean fileTooBigOnDevice =
                            "err_no_space_on_device".equals(e.getCode());
                    boolean isCorruptThumbnailBySony =
                            "err_file_not_found_transcoded".equals(e.getCode());

                    // Give a pending pause up to ten seconds to take effect before handling the error
                    if (!fileTooBigOnDevice && !isCorruptThumbnailBySony && !isPaused()) {
                        long pauseWaitTimeInSeconds = 10;

                        // Sleeps one second at a time for at most ten steps and stops early on
                        // cancellation, on a detected pause or on interruption. The interrupt is
                        // not restored after the break.
                        for (int second = 0; second < pauseWaitTimeInSeconds; ++second) {

                            if (cancelled) {
                                log.d("AdHocDownloader", "Waiting for pause: Canceled, ignoring");
                                break;
                            }

                            try {
                                log.d("AdHocDownloader",
                                        "Waiting for pause sec %d of %d",
                                        second + 1, pauseWaitTimeInSeconds);
                                Thread.sleep(1000);
                                if (isPaused()) {
                                    log.d("AdHocDownloader", "Got paused at sec %d of %d", second + 1,
                                            pauseWaitTimeInSeconds);
                                    break;
                                }
                            } catch (InterruptedException ex) {
                                log.e("AdHocDownloader", "Failed to initialise", ex);
                                break;
                            }
                        }
                    }

                    // A cancelled download ends without an error, so the callback gets neither
                    // onResult nor onError4 from this loop.
                    if (cancelled) {
                        log.d("AdHocDownloader", "ModelException handling: Canceled, ignoring");
                        doWeNeedToRetry = false;
                        continue;
                    }

                    // Unsupported files and lack of space are final: they stop retrying at once
                    // and keep their own code as errorCode.
                    if ("err_file_not_supported_by_android".equals(e.getCode())
                            || fileTooBigOnDevice) {
                        doWeNeedToRetry = false;
                        errorCode = e.getCode();
                    } else {
                        doWeNeedToRetry = shouldRetryAfterPause(e);
                    }

                    if (!doWeNeedToRetry) {
                        log.e("AdHocDownloader", "mCode = %s", errorCode);
                        exception = new ModelException(errorCode, e.getMessage(), e);
                    } else {
                        fileDownloadController.pause();
                    }
                }
            }

            return exception;
        }

        /**
         * Same loop as the pausable version, but without pause checks: each attempt gets a new
         * TransferProgress and passes true as the first argument to uploadFile, and every retry
         * decision comes from shouldRetry. Returns null on success, otherwise a ModelException
         * with errorCode.
         */
        private Exception performNonPausableDownload(Bundle bundle, ItemQueryDto itemQueryDto, DownloadCallback<Path> downloadCallback, String keyHash, File[] savedFileHolder) throws FileNotFoundException {
            log.d("AdHocDownloader", "performNonPausableDownload");

            Exception exception = null;

            boolean doWeNeedToRetry = true;
            while (doWeNeedToRetry) {
                try {
                        Path path = fileDownloadController.uploadFile(true,
                                new FileDownloader.TransferProgress(), itemQueryDto,
                                downloadCallback, savedFileHolder);
                        log.d("AdHocDownloader", "< save: %s",
                                path);
                        processResultPath(bundle, downloadCallback, keyHash, path);

                        doWeNeedToRetry = false;
                        exception = null;
                } catch (HttpException e) {
                    log.d("AdHocDownloader", "HttpException");
                    doWeNeedToRetry = shouldRetry(e);
                    if (!doWeNeedToRetry) {
                        exception = new ModelException(errorCode, e.getMessage(), e);
                    } else {
                        fileDownloadController.pause();
                    }
                } catch (ModelException e) {
                    log.d("AdHocDownloader", "ModelException code: %s, path: %s", e.getCode(), itemQueryDto.getPath());

                    // Only "err_file_not_supported_by_android" is final here. All other codes,
                    // including the no-space code, go through the attempt limit in shouldRetry.
                    if (e.getCode().equals("err_file_not_supported_by_android")) {
                        doWeNeedToRetry = false;
                        errorCode = e.getCode();
                    } else {
                        doWeNeedToRetry = shouldRetry(e);
                    }

                    if (!doWeNeedToRetry) {
                        log.e("AdHocDownloader", "mCode = %s", errorCode);
                        exception = new ModelException(errorCode, e.getMessage(), e);
                    } else {
                        fileDownloadController.pause();
                    }
                }
            }

            return exception;
        }

        /**
         * Element 0 is null unless the controller filled it during an attempt, so a failure before
         * any file was written deletes nothing.
         */
        private void deletePartialFile(File[] savedFileHolder) {
            if (savedFileHolder[0] != null && savedFileHolder[0].exists()) {
                log.d("AdHocDownloader", "delete the partially downloaded file");
                savedFileHolder[0].delete();
            }
        }

        /**
         * Combines the controller state with the inherited pause reason. Any non-zero reason
         * counts as paused, and a controller already released by cancel4 leaves only the reason to
         * decide.
         */
        private boolean isPaused() {
            TransferController controller = fileDownloadController;
            boolean paused = (controller != null && controller.isRunning()) || getPauseReason() != 0;
            log.d("AdHocDownloader", "isAdHocDownloaderOrFileDownloadControllerPaused=%b", paused);
            return paused;
        }

        /**
         * On a non-null path the location is always written to the bundle and localPathCache. When
         * the bundle has an "itemUid" and the path has an extension, the file goes to the
         * thumbnail cache with a SAVE request, and the callback goes with that request instead of
         * being called here. Otherwise onResult is called directly with the path, which may be
         * null, unless the bundle was flagged as cancelled.
         */
        protected void processResultPath(Bundle bundle,
                DownloadCallback<Path> downloadCallback, String keyHash, Path path) {
            boolean skipOnSuccess = false;
            if (path != null) {
                String itemUid = bundle.getString("itemUid");
                //if the result is a thumbnail - save to cache
                if (itemUid != null) {
                    final String type = Path.retrieveExtension(path.getPath());
                    if (type != null) {
                        final ThumbnailCacheManagerImpl.ValueLoadRequest request = createValueLoadRequest(bundle,
                                type, itemUid, path, downloadCallback);
                        thumbnailCacheManager.load(request);
                        skipOnSuccess = true;
                    }
                } else {
                    log.w("AdHocDownloader", "onSuccess, itemUid is null");
                }
                bundle.putString("localPath", path.getPath());
                synchronized (localPathCache) {
                    localPathCache.put(keyHash, path.getPath());
                }
            } else {
                log.d("AdHocDownloader", "processResultPath skipped as path is null");
            }
            if (!skipOnSuccess) {
                if (!bundle.getBoolean("bundle_request_cancelled", false)) {
                    downloadCallback.onResult(path, bundle);
                } else {
                    log.d("AdHocDownloader", "processResultPath, download get cancelled, path: %s", path);
                }
            }
        }

        /**
         * Counts consecutive failures in the controller's progress value and stops when it reaches
         * getRetryCount(). With a retry count of 3 and a starting state of 0, failures raise it to
         * 1 and 2 (retry) and then to 3 (stop). It also stops on the exact fixed
         * "ERROR_LCL_FM_001" message, which becomes "err_sdcard_unmounted", and on
         * "no_all_files_access". As a side effect it sets errorCode, "err_httpcode" for non-model
         * exceptions.
         */
        public boolean shouldRetry(Exception e) {
            log.d("AdHocDownloader", "handleException(%s)", e.getMessage());

            boolean shouldRetry = false;
            fileDownloadController.setProgress(fileDownloadController.getState() + 1);

            if (e instanceof ModelException) {
                errorCode = ((ModelException) e).getCode();
            } else {
                errorCode = "err_httpcode";
            }

            shouldRetry = true;
            if (fileDownloadController.getState() >= fileDownloadController.getRetryCount()) {
                log.d("AdHocDownloader", "\ttoo many consecutive attempts failed");
                shouldRetry = false;
            } else if (e instanceof ModelException && "ERROR_LCL_FM_001".equals(((ModelException) e).getCode())
                    && "Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                    .equalsIgnoreCase(e.getMessage())) {
                errorCode = "err_sdcard_unmounted";
                log.e("AdHocDownloader", "\tfalse");
                shouldRetry = false;
            } else if ("no_all_files_access".equals(errorCode)) {
                shouldRetry = false;
            }
            return shouldRetry;
        }

        /**
         * Like shouldRetry, but a failure seen while paused resets the counter to 0 instead of
         * adding one, so pauses do not use up attempts. "err_file_not_found_transcoded" also
         * stops, and a retry is only kept if waitIfPaused2 still allows it.
         */
        public boolean shouldRetryAfterPause(Exception e) {
            log.d("AdHocDownloader", "handleException(%s)", e.getMessage());

            boolean shouldRetry = false;
            boolean paused = isPaused();

            fileDownloadController.setProgress(paused ? 0 : (fileDownloadController.getState() + 1));

            if (e instanceof ModelException) {
                errorCode = ((ModelException) e).getCode();
            } else {
                errorCode = "err_httpcode";
            }

            shouldRetry = true;
            if (fileDownloadController.getState() >= fileDownloadController.getRetryCount()) {
                log.d("AdHocDownloader", "\ttoo many consecutive attempts failed");
                shouldRetry = false;
            } else if (e instanceof ModelException && "ERROR_LCL_FM_001".equals(((ModelException) e).getCode())) {
                if ("Abnormal situation Code ERROR_LCL_FM_001/ Abnormal situation Code null/ MemoryCard unmount in process..."
                        .equalsIgnoreCase(e.getMessage())) {
                    errorCode = "err_sdcard_unmounted";
                    log.e("AdHocDownloader", "\tfalse");
                    shouldRetry = false;
                }
            } else if (e instanceof ModelException
                    && ((ModelException) e).getCode().equals("err_file_not_found_transcoded")) {
                log.e("AdHocDownloader", "\tfalse (not found)");
                shouldRetry = false;
            }
            if (shouldRetry) {
                shouldRetry = waitIfPaused2();
            }

            return shouldRetry;
        }

        /**
         * Returns without blocking. It returns false when cancelled or when paused after cancel4
         * has released the controller. When paused with a controller, it clears the controller
         * queue, resets its progress counter to 0 and returns true unless cancelled meanwhile.
         * When not paused it returns true.
         */
        private boolean waitIfPaused2() {
            boolean waitResult = true;
            TransferController fdc = fileDownloadController;

            if (cancelled) {
                log.d("AdHocDownloader", "waitIfPaused: Canceled, ignoring");
                waitResult = false;
            } else if (!isPaused()) {
                //Is ok to download.
            } else if (fdc != null) {
                log.d("AdHocDownloader", "waitIfPaused(), waiting...");
                fdc.clearQueue();
                fdc.setProgress(0);
                waitResult = !cancelled;
            } else {
                waitResult = false;
            }
            log.d("AdHocDownloader", "waitIfPaused(): %b", waitResult);
            return waitResult;
        }

        /**
         * Called from pause(int) only for pausable tasks. It takes the lock so the controller
         * cannot be released by cancel4 during the call.
         */
        public void pause4() {
            log.d("AdHocDownloader", "AdHocDownloadCallable.pause.called");
            synchronized (lock) {
                TransferController controller = fileDownloadController;
                log.d("AdHocDownloader", "AdHocDownloadCallable.pause.called, mFileDownloadController: %s", controller);
                if (controller != null) {
                    controller.reset();
                }
            }
        }

        /**
         * Called from isReady(int) for pausable tasks once the transport is ready again.
         */
        public void resume3() {
            log.d("AdHocDownloader", "AdHocDownloadCallable.resume.called");
            synchronized (lock) {
                TransferController controller = fileDownloadController;
                log.d("AdHocDownloader", "AdHocDownloadCallable.resume.called, mFileDownloadController: %s", controller);
                if (controller != null) {
                    controller.resume();
                }
            }
        }

        /**
         * cancelled is set before taking the lock so that loops checking it stop soon. Setting the
         * controller to null under the lock makes the HttpException handler end retrying and makes
         * waitIfPaused2 return false. A later pause4 or resume3 then does nothing.
         */
        public void cancel4() {
            cancelled = true;

            log.d("AdHocDownloader", "AdHocDownloadCallable.cancel.called");
            synchronized (lock) {
                TransferController controller = fileDownloadController;
                log.d("AdHocDownloader", "AdHocDownloadCallable.cancel.called, mFileDownloadController: %s", controller);
                if (controller != null) {
                    controller.stop();
                    fileDownloadController = null;
                }
            }
        }
    }

    /**
     * Subclasses implement onResult(T, Bundle) and onError4. The inherited callback methods are
     * final no-ops or return false, so only those two carry results. The pause-change and stats
     * hooks may be overridden.
     */
    public static abstract class DownloadCallback<T> implements TransportStatsCallback<T>,
            Cancelable.OnResultListener {

        public abstract void onResult(T result, Bundle params);

        @Deprecated
        @Override
        public final void setTask(AsyncTask task) {}

        @Deprecated
        @Override
        public final void onSuccess(T result) {

        }

        public abstract boolean onError4(Exception e);

        @Deprecated
        @Override
        public final boolean handleError(Exception e) {
            return false;
        }

        @Deprecated
        @Override
        public final boolean isCancelled() {
            return false;
        }
        @Override
        public void onResult(TransferStats result) {
        }
        @Override
        public void onResult(int reason, boolean is_resume) {
        }
    }

    /**
     * Ties a request to its Future and callable so cancel, pause and resume can find the running
     * work by request. Equality uses only the request.
     */
    protected static final class TaskHolder {
        RequestsQueue.ModelRequest<Path, RequestParams> request;
        Future<RequestsQueue.ModelRequest<Path, RequestParams>> future;
        PausableCallable<RequestsQueue.ModelRequest<Path, RequestParams>> callable;

        public TaskHolder(final RequestsQueue.ModelRequest<Path, RequestParams> request,
                final Future<RequestsQueue.ModelRequest<Path, RequestParams>> future, final PausableCallable<RequestsQueue.ModelRequest<Path, RequestParams>> callable) {
            this.request = request;
            this.future = future;
            this.callable = callable;
        }

        @Override
        public boolean equals(final Object o) {
            return (o instanceof TaskHolder) && request.equals(((TaskHolder) o).request);
        }
    }

    public AdHocDownloader(
            MediaTypeClassifier valueTypeResolver,
            Provider<TransferController> fileDownloadControllerProvider,
            ThumbnailCacheManager thumbnailCacheManager,
            FileContentMapper fileContentMapper,
            SearchSession searchSession,
            final TelephonyState telephonyState,
            final BatteryState batteryState, Logger log,
            final WindowManager windowManager,
            LocalThumbnailSource thumbnailOptions) {
        // The inherited transport receives the logger, search session and telephony and battery
        // listeners.
        super(log, searchSession, telephonyState, batteryState);

        this.log = log;
        this.valueTypeResolver = valueTypeResolver;
        this.thumbnailCacheManager = thumbnailCacheManager;
        this.fileDownloadControllerProvider = fileDownloadControllerProvider;
        this.fileContentMapper = fileContentMapper;
        this.windowManager = windowManager;
        this.thumbnailOptions = thumbnailOptions;
        tasks = new ArrayList<TaskHolder>();

        // This object serves as the queue's listener, both through the constructor argument and
        // through setListener below.
        requestQueue = new RequestsQueue<>(log, 6, 10, true, this);

        requestQueue.setName("AdHocDownloader");
        requestQueue.setTimeout(120000);
        requestQueue.setListener(this);

        queue = requestQueue;
        // Any network is allowed. listenServices starts the inherited service listening, and
        // assigning listener sends pause reason changes to onResult(int, boolean).
        setAllowedNetwork("Any");
        listenServices();
        listener = this;

    }

    /**
     * Cancels the first holder whose request is equal and whose Future actually cancels. It marks
     * the request CANCELED, flags its bundle so a callable that is still running will not call
     * onResult, and stops that callable's controller through cancel4. Returns false when nothing
     * matches or the matching Future is already done.
     */
    private boolean cancelRequest(
            final RequestsQueue.ModelRequest<Path, RequestParams> request) {
        log.d("AdHocDownloader", "cancelRequest.called");
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskHolder th = tasks.get(i);
                if (th.request.equals(request) && th.future.cancel(true)) {
                    log.d("AdHocDownloader", "task: %s get canceled", th.future);
                    if (tasks != null && tasks.size() > 0 && tasks.size() >= i) {
                        tasks.remove(i);
                    }
                    if (queue != null) {
                        request.setRequestState(RequestsQueue.RequestState.CANCELED);
                        queue.removeRequest(request);
                    }

                    if (th.request.getParams().getBundle() != null) {
                        //For cancelling the enqueued download request.
                        th.request.getParams().getBundle()
                                .putBoolean("bundle_request_cancelled", true);
                    }
                    PausableCallable<RequestsQueue.ModelRequest<Path, RequestParams>> callable = th.callable;
                    if (callable != null) {
                        ((DownloadCallable) callable).cancel4();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pausable status comes only from the request's "is_pausable" flag, default false.
     * Non-pausable downloads ignore pause and resume.
     */
    private boolean isPausableTask(TaskHolder th) {
        return th.request.getParams().bundle.getBoolean("is_pausable", false);
    }

    /**
     * Builds a SAVE request for the thumbnail cache. The value type comes from the file extension,
     * and a model-package DownloadCallback wraps this downloader, the caller's callback, the
     * bundle and the path.
     */
    protected final ThumbnailCacheManagerImpl.ValueLoadRequest createValueLoadRequest(Bundle bundle, String type,
            String itemUid, Path path, DownloadCallback<Path> downloadCallback) {
        final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType valueType =
                valueTypeResolver.getThumbnailValueType(type);
        final ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode valueRequestMode =
                ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE;
        final com.bridato.syncdrive.android.model.transport.DownloadCallback callback = new com.bridato.syncdrive.android.model.transport.DownloadCallback(this, downloadCallback, bundle, path);
        return new ThumbnailCacheManagerImpl.ValueLoadRequest(itemUid, valueType, valueRequestMode, path.getPath(),
                path.getSize(), callback, thumbnailOptions);
    }

    @Override
    public boolean isReady(int r) {
        log.d("AdHocDownloader", "resume(0x%x)", r);
        boolean ready = super.isReady(r);
        if (ready) {
            synchronized (tasks) {
                for (int i = 0; i < tasks.size(); i++) {
                    TaskHolder th = tasks.get(i);
                    if (th != null) {
                        Future<RequestsQueue.ModelRequest<Path, RequestParams>> future = th.future;
                        if (future != null && !future.isDone() && !future.isCancelled() && isPausableTask(th)) {
                            PausableCallable<RequestsQueue.ModelRequest<Path, RequestParams>> callable =
                                    th.callable;
                            if (callable != null) {
                                ((DownloadCallable) callable).resume3();
                            }
                        }
                    }
                }
            }
        }
        return ready;
    }

    @Override
    public void cancel() {
        log.d("AdHocDownloader", "cancel.called");
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskHolder th = tasks.get(i);
                final boolean canceled = th.future.cancel(true);
                final RequestsQueue.ModelRequest<Path, RequestParams> request = th.request;
                if (canceled) {
                    log.d("AdHocDownloader", "task: %s get canceled", th.future);
                    tasks.remove(i);
                    // the next task has moved to this index
                    i--;
                    if (queue != null) {
                        request.setRequestState(RequestsQueue.RequestState.CANCELED);
                        queue.removeRequest(request);
                    }
                    if (th.request.getParams().getBundle() != null) {
                        //For cancelling the enqueued download request.
                        th.request.getParams().getBundle().putBoolean("bundle_request_cancelled", true);
                    }
                    PausableCallable<RequestsQueue.ModelRequest<Path, RequestParams>> callable =
                            th.callable;
                    if (callable != null) {
                        ((DownloadCallable) callable).cancel4();
                    }
                }
            }
        }
    }

    @Override
    public void onResult(int reason, boolean isPause) {
        log.d("AdHocDownloader", "onPauseReasonChange(0x%x, isResume==%b)", reason, isPause);
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskHolder th = tasks.get(i);
                if (th != null) {
                    Future<RequestsQueue.ModelRequest<Path, RequestParams>> future = th.future;
                    if (future != null && !future.isDone() && !future.isCancelled()) {
                        if (isPausableTask(th)) {
                            if (th.callable != null) {
                                ((DownloadCallback) th.request.getCallback()).onResult(reason,
                                        isPause);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean pause(int r) {
        log.d("AdHocDownloader", "pause(0x%x)", r);
        boolean paused = super.pause(r);
        if (paused) {
            synchronized (tasks) {
                for (int i = 0; i < tasks.size(); i++) {
                    TaskHolder th = tasks.get(i);
                    if (th != null) {
                        Future<RequestsQueue.ModelRequest<Path, RequestParams>> future = th.future;
                        if (future != null && !future.isDone() && !future.isCancelled()) {
                            if (isPausableTask(th)) {
                                PausableCallable<RequestsQueue.ModelRequest<Path, RequestParams>> callable =
                                        th.callable;
                                if (callable != null) {
                                    ((DownloadCallable) callable).pause4();
                                }
                            }
                        }
                    }
                }
            }
        }
        return paused;
    }

    @Override
    public void onTaskExecute(
            RequestsQueue.ModelRequest<Path, RequestParams> request) {
        request.setRequestState(RequestsQueue.RequestState.READY);
        log.d("AdHocDownloader", "onTaskExecute.called");
        if (!executor.isShutdown()) {
            synchronized (tasks) {
                DownloadCallable doCall = new DownloadCallable(request);
                Future<RequestsQueue.ModelRequest<Path, RequestParams>> future = executor.submit(doCall);
                tasks.add(new TaskHolder(request, future, doCall));
            }
        } else {
            log.d("AdHocDownloader", "mExecutor is shutdown!");
        }

        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskHolder th = tasks.get(i);
                if (th != null) {
                    Future<RequestsQueue.ModelRequest<Path, RequestParams>> future = th.future;
                    if (future != null && (future.isDone() || future.isCancelled())) {
                        tasks.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    @Override
    public void removeTask(
            RequestsQueue.ModelRequest<Path, RequestParams> request) {
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                final TaskHolder th = tasks.get(i);
                if (th.request.equals(request)) {
                    tasks.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * {@return the number of downloads submitted and not yet done or cancelled, whether still
     * waiting for a thread or running}
     */
    public int getDownloadCount() {
        int count = 0;
        synchronized (tasks) {
            for (int i = 0; i < tasks.size(); i++) {
                TaskHolder th = tasks.get(i);
                if (th != null && th.future != null && !th.future.isDone() && !th.future.isCancelled()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns a fixed -1 priority for this transport.
     */
    public int getPriority() {
        return -1;
    }

    @Override
    public boolean isNetworkRestricted() {
        // Always reports that this transport is subject to network restrictions.
        return true;
    }

    @Override
    public void onBatteryLow() {
    }

    @Override
    public void onBatteryOk() {
    }

    @Override
    public void onRoamingEnded() {
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public void onRoamingStarted() {
    }

    @Override
    public boolean onRequestCancel(RequestsQueue.ModelRequest<Path, RequestParams> request) {
        return cancelRequest(request);
    }

    /**
     * Builds a new request from the caller's bundle only for matching, so which running download
     * is cancelled depends on request equality, including the "path" comparison in RequestParams.
     */
    public boolean cancelDownload(final Bundle bundle, final DownloadCallback<Path> downloadCallback) {
        return cancelRequest(new RequestsQueue.ModelRequest<>(
                downloadCallback,
                new AdHocDownloader.RequestParams(bundle),
                RequestsQueue.RequestPriorityType.TIMESTAMP
        ));
    }

    /**
     * Downloads are prioritized by TIMESTAMP in the queue, which later starts them through
     * onTaskExecute.
     */
    public void enqueueDownload(final Bundle bundle, final DownloadCallback<Path> downloadCallback) {
        requestQueue.enqueue(new RequestsQueue.ModelRequest<>(
                downloadCallback,
                new RequestParams(bundle),
                RequestsQueue.RequestPriorityType.TIMESTAMP
        ));
    }

    /**
     * Copies the bundle fields into a query for the controller, holding the downloader's monitor
     * so builds never overlap. A missing "mime_type" becomes an empty string and a missing "size"
     * becomes 0.
     */
    static ItemQueryDto buildItemQuery(AdHocDownloader adHocDownloader, final Bundle bundle) {
        synchronized (adHocDownloader) {
            final ItemQueryDto queryDto = new ItemQueryDto();
            queryDto.setTypeOfItem(bundle.getString("item_type"));
            final String bundlePath = bundle.getString("path");
            final String mimeType = bundle.getString("mime_type");
            queryDto.setMimeType(mimeType == null ? "" : mimeType);
            queryDto.setPath(new Path(bundlePath));
            queryDto.setFileName(bundle.getString("name"));
            queryDto.setSize(bundle.getLong("size", 0));
            queryDto.setContentToken(bundle.getString("content_token"));
            queryDto.setForTemporaryCache(bundle.getBoolean("use_cache_folder"));

            // Picture items get a file name made from the content token's hash plus the extension
            // of "name". For example "IMG.png" becomes "<hash>.png", and a name with no extension
            // gets "jpg". They are also requested as preview only, sized to the bundle's expected
            // dimensions or else the default display's width and height.
            if (queryDto.getTypeOfItem().contains("PICTURE")) {
                String extension = Path.retrieveExtension(bundle.getString("name"));
                if (TextUtils.isEmpty(extension)) {
                    extension = "jpg";
                }
                queryDto.setFileName(adHocDownloader.fileContentMapper.getHash(bundle.getString("content_token")) + "." + extension);
                queryDto.setOriginalLink(bundle.getBoolean("download_original", false));
                queryDto.setOnlyPreview(true);

                final Display display = adHocDownloader.windowManager.getDefaultDisplay();
                queryDto.setScreenWidth(bundle.getInt("expected_image_width", display.getWidth()));
                queryDto.setScreenHeight(bundle.getInt("expected_image_height", display.getHeight()));
            }

            queryDto.setShareUid(bundle.getString("share_uid"));
            queryDto.setServer(bundle.getString("share_media_server"));
            // The bundle may carry a serialized connection wrapper; the cast throws if the value
            // is of another type.
            queryDto.setConnectionWrapper((ConnectionWrapper) bundle
                    .getSerializable("connection_wrapper"));

            return queryDto;
        }
    }

}
