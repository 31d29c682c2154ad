/*
 * Blocks a caller until a Glide load finishes, acting both as the load's target and as a Future.
 * Glide gets the fixed size from getSize and passes its request through setRequest. The
 * four-argument onResourceReady and the GlideException onLoadFailed record the outcome and call
 * notifyAll. Threads blocked in get wait on this object's monitor inside waitForResult, and cancel
 * can end that wait early. The three outcome flags, resource, exception and request are read and
 * written under that same monitor, apart from the request.clear call in cancel.
 */
package app.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

/**
 * A {@link java.util.concurrent.Future} that waits for the result of a load into a {@link Target}.
 *
 */
public final class RequestFutureTarget<R>
        implements RequestFuture<R>, ResponseListener<R> {
    static final class Sentinel {}

    private static final Sentinel SENTINEL = new Sentinel();
    private boolean cancelled;
    private GlideException exception;
    private final int height;
    private final Sentinel lock;
    private boolean loadFailed;
    private boolean resultReceived;
    private R resource;
    private Request request;
    private final int width;

    /**
     * Constructor for a FutureTarget.
     *
     * @param width  The width in pixels of the desired resource.
     * @param height The height in pixels of the desired resource.
     */
    public RequestFutureTarget(int width, int height) {
        Sentinel sentinel = SENTINEL;
        this.width = width;
        this.height = height;
        this.lock = sentinel;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request toCancel;
        synchronized (this) {
            // Once the future is cancelled, loaded or failed, cancel changes nothing and returns
            // false, so a second cancel never clears the request twice.
            if (isDone()) {
                return false;
            }
            this.cancelled = true;
            Objects.requireNonNull(this.lock);
            // Wakes threads blocked in waitForResult so they see the cancelled flag and throw
            // CancellationException.
            notifyAll();
            toCancel = null;
            // The request is detached under the monitor and cleared only when interruption is
            // allowed; clear runs after the monitor is released.
            if (mayInterruptIfRunning) {
                toCancel = this.request;
                this.request = null;
            }
        }
        if (toCancel != null) {
            toCancel.clear();
        }
        return true;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            // A null timeout makes waitForResult wait with no limit, so a TimeoutException from it
            // is turned into an AssertionError.
            return waitForResult(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long time, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        // toMillis truncates, so 500 microseconds becomes 0 ms. That skips waiting and throws
        // TimeoutException unless the future is already done.
        return waitForResult(unit.toMillis(time));
    }

    @Override
    public synchronized Request getRequest() {
        return this.request;
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        cb.onSizeReady(this.width, this.height);
    }

    @Override
    public synchronized void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return this.cancelled || this.resultReceived || this.loadFailed;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {}

    @Override
    public synchronized void onLoadFailed(GlideException exception) {
        this.loadFailed = true;
        this.exception = exception;
        notifyAll();
    }

    @Override
    public synchronized void onLoadFailed(Drawable errorDrawable) {}

    @Override
    public void onLoadStarted(Drawable placeholder) {}

    /**
     * Has no effect; the resource is stored only by the four-argument onResourceReady below.
     */
    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {}

    @Override
    public synchronized void onResourceReady(Object resource, Object dataSource, Target target, boolean isAlternateCacheKey) {
        this.resultReceived = true;
        this.resource = (R) resource;
        notifyAll();
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {}

    private synchronized R waitForResult(Long timeoutMillis) throws InterruptedException,
            ExecutionException, TimeoutException {
        // The thread check is skipped once the future is done, so a finished result can be read on
        // any thread.
        if (!isDone() && !Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException(
                    "You must call this method on a background thread");
        }
        // Fast path: an outcome that is already recorded is reported without waiting.
        if (this.cancelled) {
            throw new CancellationException();
        } else if (this.loadFailed) {
            throw new ExecutionException(this.exception);
        } else if (this.resultReceived) {
            return this.resource;
        }
        if (timeoutMillis == null) {
            // A single wait that lasts until a callback or cancel calls notifyAll; if it wakes
            // with nothing recorded, the code below throws TimeoutException.
            wait(0);
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long endTime = timeoutMillis + now;
            // Remaining time is recomputed after each wakeup. A 1000 ms timeout started at 5000
            // ends at 6000, and a wakeup at 5400 waits 600 more.
            while (!isDone() && now < endTime) {
                wait(endTime - now);
                now = System.currentTimeMillis();
            }
        }
        // Thread.interrupted also clears the flag, and an interrupt outranks any recorded outcome.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (this.loadFailed) {
            throw new ExecutionException(this.exception);
        } else if (this.cancelled) {
            throw new CancellationException();
        } else if (!this.resultReceived) {
            // Reached when the deadline passed with no outcome recorded, or when the timeout was
            // zero or negative.
            throw new TimeoutException();
        }
        return this.resource;
    }

    @Override
    public void onDestroy() {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
}
