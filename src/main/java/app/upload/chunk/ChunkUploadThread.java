/*
 * Worker thread that owns one open file channel and one uploader for the chunk tasks it runs.
 * ChunkUploadThreadFactory calls prepare() before handing the thread out. prepare() opens the file
 * through MediaFileAccess and then creates the uploader; a missing file is only logged, which
 * leaves both null. run() executes the wrapped Runnable and afterwards closes the stream and
 * channel, so the file stays open for the thread's whole life. interrupt() also cancels the
 * uploader.
 */
package app.upload.chunk;

import android.net.Uri;

import app.files2.MediaFileAccess;
import app.transfer.api.ContentManagerApi;
import app.transfer.upload.ContentManager;
import app.transfer.upload.TransportFactory;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ChunkUploadThread extends Thread
{
    private final TransportCallback callback;
    /**
     * Set only by prepare(). It is null until then, if the file could not be opened, and again
     * after run() closes it.
     */
    private FileChannel fileChannel;
    private FileInputStream fileStream;
    private ContentManager uploader;
    private final int chunkSize;
    private final String fileName;
    private final MediaFileAccess fileOpener;
    public static final String TAG;
    private final Logger logger;
    private final long totalLength;

    static {
        TAG = ChunkUploadThread.class.getSimpleName();
    }

    /**
     * Keeps the sizes and the upload file name that ChunkUploadTask reads back; no file is opened
     * here.
     */
    public ChunkUploadThread(Runnable runnable, String name, Logger logger, TransportCallback callback,
                             String fileName, long totalLength, int chunkSize, MediaFileAccess fileOpener)
    {
        super(runnable, name);
        this.logger = logger;
        this.callback = callback;
        this.fileName = fileName;
        this.totalLength = totalLength;
        this.chunkSize = chunkSize;
        this.fileOpener = fileOpener;
    }

    /**
     * The fileName parameter is used to open the file, while the field set in the constructor is
     * the name tasks send with the request. Only FileNotFoundException is caught; anything thrown
     * by uploaderFactory.create propagates.
     */
    public final void prepare(TransportFactory uploaderFactory, String fileName, Uri uri) {
        try {
            FileInputStream inputStream = this.fileOpener.openFileInputStream(uri, fileName);
            this.fileStream = inputStream;
            this.fileChannel = inputStream.getChannel();
            // The uploader is created only after the file opens, so a missing file leaves both the
            // channel and the uploader null.
            this.uploader = uploaderFactory.create(this.callback);
        } catch (FileNotFoundException err) {
            this.logger.e(
                    ChunkUploadThread.TAG,
                    "UploadChunkThread constructor: %s could not found file %s #mtcu",
                    this.getName(),
                    fileName,
                    err);
        }
    }

    @Override
    public final void interrupt() {
        // Cancels the uploader before the interrupt flag is set. A thread whose prepare() failed
        // has no uploader to cancel.
        if (this.uploader != null) {
            this.uploader.cancel();
        }
        super.interrupt();
    }

    @Override
    public final void run() {
        this.logger.d(ChunkUploadThread.TAG, "run(): %s before main loop #mtcu", this.getName());
        try {
            // super.run() executes the Runnable given to the constructor. For a thread made by a
            // ThreadPoolExecutor this is the worker loop, so the cleanup below runs only once the
            // thread leaves the pool.
            super.run();
        } finally {
            this.logger.d(ChunkUploadThread.TAG, "run(): %s after main loop #mtcu", this.getName());
            if (this.fileStream != null) {

                // Each close has its own try, so a failure closing the stream still lets the
                // channel close.
                try {
                    this.fileStream.close();
                    this.logger.d(ChunkUploadThread.TAG, "run(): %s: mFileInputStream closed #mtcu", this.getName());
                } catch (IOException err) {
                    this.logger.e(ChunkUploadThread.TAG, err.getClass().getName(), err, new Object[0]);
                }
            }

            if (this.fileChannel != null) {

                try {
                    this.fileChannel.close();
                    // Nulling the channel makes later getFileChannel() calls return null;
                    // fileStream keeps its reference.
                    this.fileChannel = null;
                    this.logger.d(ChunkUploadThread.TAG, "run(): %s: mFileChannel closed #mtcu", this.getName());
                } catch (IOException err) {
                    this.logger.e(ChunkUploadThread.TAG, err.getClass().getName(), err, new Object[0]);
                }
            }
        }
    }

    public final TransportCallback getCallback() {
        return callback;
    }

    public final int getChunkSize() {
        return chunkSize;
    }

    /**
     * Declared as ContentManagerApi but holds the ContentManager made in prepare(). It is null if
     * prepare() failed or was never called.
     */
    public final ContentManagerApi getUploader() {
        return uploader;
    }

    public final FileChannel getFileChannel() {
        return fileChannel;
    }

    public final String getFileName() {
        return fileName;
    }

    public final long getTotalLength() {
        return totalLength;
    }
}
