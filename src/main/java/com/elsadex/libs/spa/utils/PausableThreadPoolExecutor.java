/*
 * Thread pool whose workers can be held before each new task starts: pause sets a flag under a
 * lock, beforeExecute makes a worker wait on a condition while the flag is set, and resume clears
 * it and wakes all waiters. Tasks already running are not stopped.
 */
package com.elsadex.libs.spa.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PausableThreadPoolExecutor extends ThreadPoolExecutor {
    private boolean paused;
    private ReentrantLock lock = new ReentrantLock();
    private Condition resumeCondition = this.lock.newCondition();

    /**
     * A keep-alive of 0 ms means threads above the core size end as soon as they are idle.
     */
    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, 0L, TimeUnit.MILLISECONDS, workQueue);
    }

    public final void pause() {
        this.lock.lock();

        try {
            this.paused = true;
        } finally {
            this.lock.unlock();
        }

    }

    public final void resume() {
        this.lock.lock();

        try {
            this.paused = false;
            this.resumeCondition.signalAll();
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    protected final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        this.lock.lock();

        try {
            while (this.paused) {
                this.resumeCondition.await();
            }
        } catch (InterruptedException ie) {
            t.interrupt();
        } finally {
            this.lock.unlock();
        }

    }
}
