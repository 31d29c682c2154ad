package com.minonia.mockable.java.lang;

/**
 * Instance wrapper around the static methods of {@link Thread}, so that classes which sleep,
 * start threads or install crash handlers can be given a fake in tests. It holds no state, so the
 * serializable objects that keep one (the app's logger) can be stored with it.
 */
public class ThreadUtils implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    public ThreadUtils() {
    }

    /**
     * {@return a new, not yet started thread that runs the given task}
     */
    public Thread createNewThread(final Runnable runnable) {
        return new Thread(runnable);
    }

    /**
     * Tests whether the current thread was interrupted and clears its interrupted status, as
     * Thread.interrupted does.
     */
    public boolean interrupted() {
        return Thread.interrupted();
    }

    public Thread currentThread() {
        return Thread.currentThread();
    }

    public void sleep(final long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /**
     * Prints the stack trace of the current thread to the standard error stream.
     */
    public void dumpStack() {
        Thread.dumpStack();
    }

    public Thread.UncaughtExceptionHandler getDefaultUncaughtExceptionHandler() {
        return Thread.getDefaultUncaughtExceptionHandler();
    }

    public void setDefaultUncaughtExceptionHandler(final Thread.UncaughtExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
