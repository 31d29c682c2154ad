package ly.img.android.lannovo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ly.img.android.opengl.egl.GLRenderThread;

/**
 * Threads of the editor: the main (UI) thread, one worker thread that runs background tasks in
 * order, and the GL render thread that runs queued GL events.
 */
public final class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Object renderLock = new Object();
    private static final AtomicInteger renderUsers = new AtomicInteger(0);
    private static final ArrayList<Runnable> afterGlSetup = new ArrayList<Runnable>();
    private static volatile WorkerThread worker;
    private static volatile GLRenderThread renderThread;

    private ThreadUtils() {
    }

    /**
     * A task that runs on the main thread.
     */
    public abstract static class MainThreadTask implements Runnable {

        @Override
        public abstract void run();

        /**
         * Runs now when called on the main thread, otherwise posts it there.
         */
        public void invoke() {
            runOnMainThread(this);
        }

        /**
         * Always posts it to the main thread's queue.
         */
        public void post() {
            postToMainThread(this);
        }
    }

    /**
     * The short name of {@link MainThreadTask}.
     */
    public abstract static class b_2 extends MainThreadTask {
    }

    /**
     * A named task for the worker thread. A task already waiting in the worker's queue is not
     * queued twice.
     */
    public abstract static class ThreadTask implements Runnable {
        private final String name;

        public ThreadTask(String name) {
            this.name = name;
        }

        public ThreadTask() {
            this("ThreadTask" + System.identityHashCode(null));
        }

        public String getName() {
            return name;
        }

        @Override
        public abstract void run();

        /**
         * Queues the task on the worker thread.
         */
        public void invoke() {
            getWorker().addTask(this);
        }

        public void execute() {
            invoke();
        }

        public void start() {
            invoke();
        }

        public void c() {
            invoke();
        }
    }

    public abstract static class NamedThreadTask extends ThreadTask {
        public NamedThreadTask(String name) {
            super(name);
        }
    }

    public abstract static class NamedTask extends ThreadTask {
        public NamedTask(String name) {
            super(name);
        }
    }

    public abstract static class WorkerThreadTask extends ThreadTask {
        public WorkerThreadTask(String name) {
            super(name);
        }
    }

    public abstract static class c_2 extends ThreadTask {
        public c_2(String name) {
            super(name);
        }
    }

    public abstract static class d_2 extends ThreadTask {
        public d_2(String name) {
            super(name);
        }
    }

    /**
     * The worker thread: runs its tasks one after another, in the order they were added.
     */
    public static final class WorkerThread extends Thread {
        private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

        WorkerThread() {
            super("ImglyWorker");
            setDaemon(true);
        }

        public void addTask(Runnable task) {
            if (!queue.contains(task)) {
                queue.add(task);
            }
        }

        /**
         * @return true while tasks are waiting.
         */
        public boolean hasPendingTasks() {
            return !queue.isEmpty();
        }

        @Override
        public void run() {
            while (!isInterrupted()) {
                Runnable task;
                try {
                    task = queue.take();
                } catch (InterruptedException e) {
                    return;
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the short names g and f that some callers reach through it.
     */
    public static final class Companion_2 {
        private Companion_2() {
        }

        public static void g(Runnable task) {
            ThreadUtils.g(task);
        }

        public static void f(Runnable task) {
            ThreadUtils.f(task);
        }
    }

    public static boolean thisIsUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static boolean isMainThread() {
        return thisIsUiThread();
    }

    /**
     * True on the main thread, where callers must not block on loading.
     */
    public static boolean j() {
        return thisIsUiThread();
    }

    /**
     * Runs the task at once on the main thread, otherwise posts it to the main thread.
     */
    public static void runOnMainThread(Runnable task) {
        if (thisIsUiThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void f(Runnable task) {
        runOnMainThread(task);
    }

    /**
     * Posts the task to the main thread's queue, even when called on the main thread.
     */
    public static void postToMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void g(Runnable task) {
        postToMainThread(task);
    }

    /**
     * @return the worker thread, started on first use.
     */
    public static WorkerThread getWorker() {
        WorkerThread current = worker;
        if (current == null || !current.isAlive()) {
            synchronized (ThreadUtils.class) {
                current = worker;
                if (current == null || !current.isAlive()) {
                    current = new WorkerThread();
                    current.start();
                    worker = current;
                }
            }
        }
        return current;
    }

    public static WorkerThread d() {
        return getWorker();
    }

    /**
     * Starts the worker thread if it is not running yet.
     */
    public static void ensureInitialized() {
        getWorker();
    }

    /**
     * Called when an export is done; starts nothing new but keeps the worker alive.
     */
    public static void notifyDone() {
        getWorker();
    }

    /**
     * @return the running GL render thread, or null when none runs.
     */
    public static GLRenderThread getRenderThread() {
        GLRenderThread current = renderThread;
        return current != null && current.isAlive() ? current : null;
    }

    /**
     * Starts a new GL render thread and runs the tasks that waited for it on it.
     */
    public static GLRenderThread createGlRenderThread() {
        synchronized (renderLock) {
            GLRenderThread current = renderThread;
            if (current == null || !current.isAlive()) {
                current = new GLRenderThread();
                current.start();
                renderThread = current;
                for (Runnable task : afterGlSetup) {
                    current.queueEvent(task);
                }
                afterGlSetup.clear();
            }
            return current;
        }
    }

    /**
     * Runs the task on the GL render thread once one runs.
     */
    public static void runAfterGlSetup(Runnable task) {
        synchronized (renderLock) {
            GLRenderThread current = getRenderThread();
            if (current != null) {
                current.queueEvent(task);
            } else {
                afterGlSetup.add(task);
            }
        }
    }

    /**
     * Counts one more user of the GL render thread and starts it when needed.
     */
    public static void acquireGlRender() {
        renderUsers.incrementAndGet();
        createGlRenderThread();
    }

    /**
     * Drops one user of the GL render thread; the last one stops it.
     */
    public static void releaseGlRender() {
        if (renderUsers.decrementAndGet() <= 0) {
            renderUsers.set(0);
            synchronized (renderLock) {
                GLRenderThread current = renderThread;
                if (current != null) {
                    current.quit();
                    renderThread = null;
                }
            }
        }
    }

    /**
     * Like {@link #releaseGlRender()}, but does nothing when no user holds the render thread.
     */
    public static void saveReleaseGlRender() {
        if (renderUsers.get() > 0) {
            releaseGlRender();
        }
    }
}
