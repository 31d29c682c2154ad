/*
 * Connects sync work to the main thread. execute runs tasks on a private worker pool. The send and
 * post methods wrap their arguments in a small message object and queue it on a main-looper
 * Handler, where SyncMessageHandler unpacks it. The what codes tie each sender to its handler
 * branch: 2 for completion, 3 for status, 4 for a SimpleCallback, 5 for a sync result and 7 for
 * contact sources. The listener must be set before any status or completion message is handled,
 * because the handler calls it without a null check.
 */
package app.contacts.sync2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import app.prisadex.ForwardingSymbolHandler;
import app.feature.Placeholder;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SyncNotifier {
    private final Handler handler;
    private final Executor executor;
    SyncListener listener;
    public SyncNotifier(Placeholder placeholder) {
        // The work queue is unbounded, so the pool never grows past its single core thread and
        // tasks run one at a time, in the order they were submitted.
        final ThreadPoolExecutor exe = 
        new ThreadPoolExecutor(
            1,
            3,
            10,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue(),
            new SyncThreadFactory()
            );
        executor = exe;

        SyncMessageHandler handler =
        new SyncMessageHandler(this);

        // A null Placeholder throws here, after the executor already exists.
        Objects.requireNonNull(placeholder);
        Looper looper = Looper.getMainLooper();
        this.handler =
        new Handler(looper, handler);
    }

    public void execute(Runnable receiver) {
        executor.execute(receiver);
    }

    public SyncListener getListener() {
        return listener;
    }

    /**
     * A null callback is dropped instead of queued.
     */
    public void post(SimpleCallback callback) {
        if (callback != null) {
            Message message = handler.obtainMessage(4, callback);
            handler.sendMessage(message);
        }
    }

    /**
     * code selects the listener call in SyncMessageHandler, and value is passed along with errors.
     */
    public void sendProgress (int code, int value) {
        SyncNotifier.StatusMessage msg = new StatusMessage(code, value);
        Handler h = this.handler;
        Message m = h.obtainMessage(3, msg);
        h.sendMessage(m);
    }

    public void sendResult(SyncInformationCallback callback, SyncAccount account) {
        Handler h = this.handler;
        SyncNotifier.ResultMessage msg = new ResultMessage(callback, account);
        Message m = h.obtainMessage(5, msg);
        h.sendMessage(m);
    }

    public void sendComplete() {
        Handler h = this.handler;
        // The notifier itself is the payload so that the handler's non-null obj check lets the
        // message through.
        Message m = h.obtainMessage(2, this);
        h.sendMessage(m);
    }

    /**
     * A null forwarding handler drops the request.
     */
    public void sendContacts(ForwardingSymbolHandler handler1, List<ContactAccount2> accounts) {
        if (handler1 != null) {
            Handler h = this.handler;
            Message m = h.obtainMessage(7, new SourcesMessage(handler1, accounts));
            h.sendMessage(m);
        }
    }

    public void setListener(SyncListener listener) {
        this.listener = listener;
    }

    final class SourcesMessage {
        final ForwardingSymbolHandler handler;
        final List<ContactAccount2> accounts;
        SourcesMessage (ForwardingSymbolHandler handler, List<ContactAccount2> accounts) {
            this.handler = handler;
            this.accounts = accounts;
        }
    }

    final class ResultMessage {
        final SyncInformationCallback callback;
        final SyncAccount account;
        ResultMessage(SyncInformationCallback callback, SyncAccount account) {
            this.callback = callback;
            this.account = account;
        }
    }

    final class StatusMessage {
        final int code;
        final int value;
        StatusMessage(int code, int value) {
            this.code = code;
            this.value = value;
        }
    }

    private static final class SyncThreadFactory implements ThreadFactory {
        private final AtomicInteger counter =
         new AtomicInteger(1); 
        
        SyncThreadFactory() {}

        public Thread newThread(Runnable receiver) {
            // Worker threads are named from a counter that starts at 1, so the first thread is
            // nab-sync #1.
            StringBuilder sb = new StringBuilder("nab-sync #");
            int counterValue = counter.getAndIncrement();
            sb.append(counterValue);
            final String str = sb.toString();
            return new Thread(receiver, str);
        }
    }
}
