/*
 * Broadcast receiver base that keeps a listener set and performs every add, remove and
 * notification by posting a task to a Handler on the looper given at construction. All three paths
 * touch the set only inside those posted tasks, so the set is used from that looper's thread alone
 * and the tasks run in posting order. Subclasses turn received broadcasts into notifyListeners
 * calls and decide, through callListener, how each listener is invoked.
 */
package app.events2;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import com.minonia.android.util.ListenerSet;
import com.minonia.android.util.Logger;

/**
 * Abstract state receiver for thread-safe handling of state changes.
 */
public abstract class AbstractStateReceiver extends BroadcastReceiver {

    /**
     * Listener of state changes.
     */
    public interface Listener {

        /**
         * Return if listener is active and notifications should be delivered
         *
         * @return if listener is listening for notifications.
         */
        boolean isListening();
    }

    private final Looper looper;

    protected final Logger parent;

    /**
     * Created by getHandler on first use and reused after that.
     */
    private Handler handler;

    private ListenerSet<Listener> listeners = new ListenerSet<>();

    public AbstractStateReceiver(Logger parent, Looper looper) {
        this.parent = parent;
        this.looper = looper;
    }

    protected abstract void callListener(Listener listener, Object oldState, Object newState);

    protected abstract void onListenerAdded(Listener listener);

    /**
     * Builds the Handler on the first add, remove or notify, so the constructor never touches the
     * looper.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(looper);
        }
        return handler;
    }

    /**
     * Add new listener for state changes.
     *
     * @param listener new listener
     */
    public final void addListener(Listener listener) {
        // A null listener is ignored and nothing is posted.
        if (listener != null) {
            getHandler().post(() -> {
                parent.d("AbstractStateReceiver", "%s.addListener(%s)", getClass().getSimpleName(), listener.getClass().getSimpleName());
                ListenerSet.Node<Listener> node = listeners.add(listener);
                // When the set returns a null node, neither the hook nor the not-listening log
                // runs.
                if (node != null) {
                    // Only a listener that reports isListening() when this task runs gets the
                    // onListenerAdded hook. Others stay in the set and are still notified later,
                    // once they report listening.
                    if (listener.isListening()) {
                        onListenerAdded(listener);
                    } else {
                        Logger parent2 = this.parent;
                        parent2.d("AbstractStateReceiver", "%s.addListener(%s): Listener is not listening", getClass().getSimpleName(), listener.getClass().getSimpleName());
                    }
                }
            });
        }
    }

    protected final void notifyListeners(final Object oldState, final Object newState) {
        getHandler().post(new Runnable() {
            @Override
            public final void run() {
                // Adds posted before this call run first, so those listeners see this change. A
                // listener that is not listening at this moment is skipped, not removed.
                for (ListenerSet.Node<Listener> node = listeners.first(); node != null; node = node.next()) {
                    if (node.value().isListening()) {
                        Logger parent = AbstractStateReceiver.this.parent;
                        parent.d("AbstractStateReceiver", "%s.callListener(%s, %s, %s)", AbstractStateReceiver.this.getClass().getSimpleName(), node.value().getClass().getSimpleName(), oldState, newState);
                        callListener(node.value(), oldState, newState);
                    }
                }
            }
        });
    }

    /**
     * Remove listener if it exists.
     *
     * @param listener - listener to remove
     */
    public final void removeListener(Listener listener) {
        if (listener != null) {
            getHandler().post(() -> {
                parent.d("AbstractStateReceiver", "%s.removeListener(%s)", getClass().getSimpleName(), listener.getClass().getSimpleName());
                listeners.remove(listener);
            });
        }
    }
}
