/*
 * Thread pool for chunk uploads. Its only addition to ThreadPoolExecutor is a fixed keep-alive:
 * threads above corePoolSize end after 60 idle seconds. The queue, thread factory and rejection
 * policy all come from the caller.
 */
package app.upload.chunk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ChunkUploadExecutor extends ThreadPoolExecutor {
    public ChunkUploadExecutor(int corePoolSize, int maximumPoolSize, BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(corePoolSize, maximumPoolSize, 60L, TimeUnit.SECONDS, workQueue, threadFactory, rejectedExecutionHandler);
    }
}
