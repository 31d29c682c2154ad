/*
 * Fixed pool of 15 threads that can be paused. pause sets a flag under the lock. Before running
 * its next task, each worker waits on the unpaused condition until resume clears the flag and
 * wakes all waiters.
 */
package loaders;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class ThumbnailExecutor extends ThreadPoolExecutor {
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition unpaused = this.pauseLock.newCondition();

    public ThumbnailExecutor(BlockingQueue blockingQueue) {
        // Core and maximum sizes are equal, so the pool never grows past 15, and the zero
        // keep-alive has no effect on core threads.
        super(15, 15, 0, TimeUnit.MILLISECONDS, blockingQueue);
    }

    @Override
    protected final void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        this.pauseLock.lock();
        try {
            while (this.paused) {
                this.unpaused.await();
            }
        } catch (InterruptedException e) {
            // An interrupt restores the thread's interrupt flag and lets the task run instead of
            // propagating the exception.
            thread.interrupt();
        } catch (Throwable throwable) {
            this.pauseLock.unlock();
            throw throwable;
        }
        this.pauseLock.unlock();
    }

    public final void pause() {
        this.pauseLock.lock();
        try {
            this.paused = true;
        } finally {
            this.pauseLock.unlock();
        }
    }

    public final void resume() {
        this.pauseLock.lock();
        try {
            this.paused = false;
            this.unpaused.signalAll();
        } finally {
            this.pauseLock.unlock();
        }
    }
}
