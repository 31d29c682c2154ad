/*
 * Receives SIM_STATE_CHANGED broadcasts and forwards each intent to its listeners through the base
 * class's looper-posted notification. listen() must run before any broadcast arrives. onReceive
 * passes the intent on as the new state with no old state, and callListener hands it to
 * onSimStateChanged.
 */
package app.events2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;
import java.util.Objects;
import app.producers.ProducedObject;

/**
 * Sim states receiver.
 */
public final class SimStateReceiver extends AbstractStateReceiver {

    /**
     * Sim states change listener.
     */
    public interface SimStateListener extends Listener {

        /**
         * Called as sim states changed.
         * @param intent intent received as sim states changed.
         */
        void onSimStateChanged(Intent intent);
    }

    private Context context;

    private final ProducedObject filterConfig;

    private VersionChecks stateHelper;

    public SimStateReceiver(Context context, Logger parent, Looper looper, ProducedObject filterConfig, VersionChecks stateHelper) {
        super(parent, looper);
        this.context = context;
        this.filterConfig = filterConfig;
        this.stateHelper = stateHelper;
    }

    @Override
    protected final void callListener(Listener listener, Object oldState, Object newState) {
        // Both arguments are cast, so every added listener must be a SimStateListener and newState
        // an Intent. Otherwise a ClassCastException is thrown on the looper thread.
        parent.e("SimStateChangedReceiver", "calling onSimStateChanged");
        ((SimStateListener) listener).onSimStateChanged((Intent) newState);
    }

    /**
     * Registers receiver to listen to change sim states.
     */
    @SuppressLint({"NewApi"})
    public final void listen() {
        parent.e("SimStateChangedReceiver", "SimStateChangedReceiver - listen()");
        // On Tiramisu and later, the registerReceiver overload that takes a flags argument is
        // used, here with value 2. Older releases use the overload without flags.
        if (stateHelper.isTiramisuOrLater()) {
            Objects.requireNonNull(filterConfig);
            context.registerReceiver(this, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"), 2);
        } else {
            Objects.requireNonNull(filterConfig);
            context.registerReceiver(this, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        parent.e("SimStateChangedReceiver", "SimStateChangedReceiver - onReceive");
        // Nothing is delivered directly here. The notification is posted and runs later on the
        // receiver's looper.
        notifyListeners(null, intent);
    }

    /**
     * Left empty, so a newly added listener gets no replay of the current state and sees only
     * later broadcasts.
     */
    @Override
    protected final void onListenerAdded(Listener listener) {
    }
}
