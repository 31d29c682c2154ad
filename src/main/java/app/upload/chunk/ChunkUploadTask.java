/*
 * Uploads one chunk of a file, chosen by its index, and records the outcome in transfer state
 * shared through mTransport. run() reads the file channel, sizes, file name, callback and uploader
 * from the current thread, so it must execute on a ChunkUploadThread. It marks the chunk state 2
 * and sends a content-create request for the chunk's byte range. On success it stores the returned
 * content token under the chunk index. Whatever the outcome, the finally block writes the final
 * state and wakes every thread waiting on the sync object.
 */
package app.upload.chunk;

import android.util.SparseArray;

import app.transfer.api.ContentManagerApi;
import app.transfer.upload.ContentManager;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.dv.chunk.ChunkBody;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.ChunkUploadState;
import com.minonia.mockable.java.lang.ThreadUtils;

public final class ChunkUploadTask implements Runnable
{
    private final int mChunkIndex;
    /**
     * Transfer state that this task reads and writes: pendingChunks, contentTokens, the active
     * flag and error.
     */
    private final ChunkUploadState mTransport;
    /**
     * Monitor that receives notifyAll once the chunk has settled, whatever the outcome.
     */
    private final Object mSyncObj;
    private final Logger logger;
    private final ThreadUtils threadUtils;
    public static final String TAG = ChunkUploadTask.class.getSimpleName();

    public final void setChunkState(int state)
    {
        // Holding the pendingChunks lock makes the retry increment and the state write one step
        // for any code locking the same object.
        synchronized (mTransport.pendingChunks) {
            // each switch to the uploading state counts as another attempt
            if (2 == state)
            {
                ++mTransport.pendingChunks.get(mChunkIndex).retryCount;

            }
            mTransport.pendingChunks.get(mChunkIndex).state = state;
        }
    }

    @Override
    public final void run() {
        // This cast comes before the try, so on any other kind of thread the ClassCastException
        // skips the finally block: no state is written and no one is notified.
        ChunkUploadThread uploadThread = (ChunkUploadThread) threadUtils.currentThread();
        TransportCallback callback = uploadThread.getCallback();
        // 3 once the chunk is uploaded, 4 after a DvtException with code 404 or 200, otherwise 0
        int chunkState = 0;
        try {
            // A null channel means prepare() could not open the file. The chunk then ends in state
            // 0 with an err_io error.
            if (uploadThread.getFileChannel() != null) {
                logger.d(ChunkUploadTask.TAG, "run(): Setting chunk #%d state to UPLOADING #mtcu"
                        , new Object[]{Integer.valueOf(mChunkIndex), Integer.valueOf(0)});
                this.setChunkState(2);
                long totalLength = uploadThread.getTotalLength();
                long chunkSize = uploadThread.getChunkSize();
                // The offset is the chunk index times the chunk size, computed as a long. Example:
                // with totalLength 10 and chunkSize 4, index 2 gives offset 8; since 8 + 4 - 1 =
                // 11 is at least 10, the length is 2.
                long offset = this.mChunkIndex * chunkSize;
                // the last chunk only takes what is left of the file
                long length = ((offset + chunkSize) - 1 >= totalLength)
                        ? totalLength - offset : chunkSize;

                ContentManagerApi uploader = uploadThread.getUploader();
                SparseArray<String> contentTokens = this.mTransport.getContentTokens();
                // The length never exceeds chunkSize, which ChunkUploadThread stores as an int, so
                // narrowing it keeps its value.
                int chunkLength = (int) length;
                ContentCreateRequestOkHttp createContent = new ContentCreateRequestOkHttp(uploadThread.getFileChannel(), offset, chunkLength);
                createContent.setFileName(uploadThread.getFileName());
                if (callback != null)
                {
                    // Stats are reported before the request is sent.
                    callback.onTransferStats(this.mTransport);
                }
                // getUploader() is null only if prepare() failed, and in that case the channel is
                // null too, so the earlier branch has already ended the run.
                ChunkBody chunkBody = ((ContentManager) uploader).create(createContent);
                // When active is true, the response is discarded, no token is stored and the state
                // stays 0.
                if (mTransport.active) {
                    logger.d(ChunkUploadTask.TAG, "run(): cancelled in chunk #%d #mtcu",
                            new Object[]{Integer.valueOf(this.mChunkIndex)});
                }
                else if (chunkBody != null) {
                    logger.d(ChunkUploadTask.TAG, "run(): contentResponse not null for chunk #%d, add token to the list #mtcu"
                            , new Object[]{Integer.valueOf(this.mChunkIndex)});
                    String contentToken = chunkBody.getContentToken();
                    logger.v(ChunkUploadTask.TAG, "Content token: %s", new Object[]{contentToken});

                    // contentTokens is locked for the put because the map is shared with any other
                    // task using the same transport.
                    synchronized (contentTokens) {
                        contentTokens.put(this.mChunkIndex, contentToken);
                    }
                    if (callback != null) {
                        // onProgress receives the chunk's byte count negated, for example -2 for
                        // the last chunk in the example above.
                        callback.onProgress(-chunkLength);
                        callback.onChunkRef(new TransportCallback.ChunkRef(this.mChunkIndex, contentToken, chunkLength));
                    }
                    chunkState = 3;

                } else {
                    logger.d(ChunkUploadTask.TAG, "run(): contentResponse is null for chunk #%d #mtcu"
                            , new Object[]{Integer.valueOf(this.mChunkIndex)});
                }
            } else{
                logger.d(ChunkUploadTask.TAG, "run(): file channel is null for chunk #%d #mtcu"
                        , new Object[]{Integer.valueOf(this.mChunkIndex)});
                mTransport.error = new DvtException("err_io", "File channel is null for chunk");
            }
        } catch (OutOfMemoryError error) {
            logger.e(ChunkUploadTask.TAG, "run(): OutOfMemoryError for chunk #%d: %s #mtcu"
                    , new Object[]{Integer.valueOf(this.mChunkIndex), error});
            System.gc();
        } catch (Exception exception) {
            // Only DvtException codes 404 and 200, compared as strings, lead to state 4. Every
            // exception, including those two, replaces mTransport.error with an err_io
            // DvtException carrying its message.
            if (exception instanceof DvtException) {
                if (String.valueOf(404).equals(((DvtException) exception).getCode())
                        || String.valueOf(200).equals(((DvtException) exception).getCode())) {
                    chunkState = 4;
                }
            }
            logger.e(ChunkUploadTask.TAG, "run(): %s for chunk #%d: %s #mtcu"
                    , new Object[]{exception.getClass().getSimpleName(), Integer.valueOf(this.mChunkIndex), exception});
            mTransport.error = new DvtException("err_io", exception.getMessage());
        } finally {
            this.logger.d(ChunkUploadTask.TAG, "run(): Setting chunk #%d state to %d #mtcu"
                    , new Object[]{Integer.valueOf(this.mChunkIndex), Integer.valueOf(chunkState)});
            // As this is a finally block, state 2 is replaced even when an Error other than
            // OutOfMemoryError escapes. notifyAll needs mSyncObj's monitor, which is why it sits
            // in the synchronized block.
            this.setChunkState(chunkState);
            synchronized (this.mSyncObj)
            {
                this.mSyncObj.notifyAll();
            }
        }
    }

    /**
     * Only stores its arguments; the chunk index fixes the byte range that run() uploads.
     */
    public ChunkUploadTask(Logger logger, ThreadUtils threadUtils, int chunkIndex, Object syncObj, ChunkUploadState transport) {
        this.logger = logger;
        this.threadUtils = threadUtils;
        this.mChunkIndex = chunkIndex;
        this.mSyncObj = syncObj;
        this.mTransport = transport;
    }
}
