/*
 * Creates the ChunkUploadThreads for one file's upload pool and keeps weak references to them, so
 * their uploaders can be paused or resumed together. Each new thread gets a name made of a pool
 * number and a per-factory thread number. It is prepared with the file and a fresh uploader, then
 * made non-daemon at priority 5. The reference list is guarded by its own monitor in both
 * newThread and the pause and resume walk.
 */
package app.upload.chunk;

import android.net.Uri;

import app.files2.MediaFileAccess;
import app.transfer.api.ContentManagerApi;
import app.transfer.upload.ContentManager;
import app.transfer.upload.TransportFactory;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChunkUploadThreadFactory implements ThreadFactory
{
    private final long fileSize;
    private final int chunkSize;
    private final TransportCallback callback;
    private final Logger logger;
    private final String fileName;
    private final String namePrefix;
    private final AtomicInteger threadCount;
    private final TransportFactory uploaderFactory;
    private static final AtomicInteger POOL_COUNTER;
    /**
     * Weak references let finished threads be garbage-collected; cleared entries are dropped
     * during setAllPaused.
     */
    private final ArrayList<WeakReference<Thread>> WeakReferences;
    private final Uri uri;
    private final MediaFileAccess fileOpener;

    static {
        POOL_COUNTER = new AtomicInteger(1);
    }

    public ChunkUploadThreadFactory(Logger logger, TransportFactory uploaderFactory, TransportCallback callback,
                                    String fileName, Uri uri, long fileSize, int chunkSize, MediaFileAccess fileOpener)
    {
        this.threadCount = new AtomicInteger(1);
        this.WeakReferences = new ArrayList<>();
        // Example: the second factory created in the process names its threads
        // chunk-upload-pool-2-thread-1, chunk-upload-pool-2-thread-2, and so on.
        this.namePrefix = "chunk-upload-pool-" + POOL_COUNTER.getAndIncrement() + "-thread-";
        this.logger = logger;
        this.uploaderFactory = uploaderFactory;
        this.callback = callback;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.chunkSize = chunkSize;
        this.uri = uri;
        this.fileOpener = fileOpener;
    }

    private void setAllPaused(boolean pause)
    {
        synchronized (this.WeakReferences) {
            // The list is walked from the end, so remove(i) does not shift entries still to be
            // visited. Threads without an uploader are skipped.
            for (int i = this.WeakReferences.size() - 1; i >= 0; i--) {
                Thread thread = this.WeakReferences.get(i).get();
                if (thread == null) {
                    this.WeakReferences.remove(i);
                } else {
                    ContentManagerApi uploader = ((ChunkUploadThread) thread).getUploader();
                    if (uploader != null) {
                        if (pause) {
                            ((ContentManager) uploader).onPaused();
                        } else {
                            ((ContentManager) uploader).onResumed();
                        }
                    }
                }
            }
        }
    }

    public final void pauseAll() {
        this.setAllPaused(true);
    }

    /**
     * Only constructs the thread; preparation, daemon status and priority are applied in
     * newThread.
     */
    protected final ChunkUploadThread createThread(Runnable runnable) {
        return new ChunkUploadThread(runnable, this.namePrefix + this.threadCount.getAndIncrement(), this.logger,
                this.callback, this.fileName, this.fileSize, this.chunkSize, this.fileOpener);
    }

    public final void resumeAll() {
        this.setAllPaused(false);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        synchronized (this.WeakReferences) {
            // Creation and preparation happen under the list lock, so opening the file for a new
            // thread blocks concurrent pause and resume calls.
            ChunkUploadThread thread = this.createThread(runnable);
            // A file that cannot be opened still yields a thread, with a null channel and
            // uploader; its tasks then end with an err_io error.
            thread.prepare(this.uploaderFactory, this.fileName, this.uri);
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            // New threads inherit daemon status and priority from their creator, so both are reset
            // here. Priority 5 is Thread.NORM_PRIORITY.
            if (5 != thread.getPriority()) {
                thread.setPriority(5);
            }

            WeakReference<Thread> reference = new WeakReference<>(thread);
            this.WeakReferences.add(reference);
            return thread;
        }
    }
}
