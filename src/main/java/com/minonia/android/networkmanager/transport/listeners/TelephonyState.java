/*
 * Tracks whether a call is active and whether the device is roaming, and passes each change to
 * registered TelephonyListener objects through the base receiver's notifyListeners and
 * callListener path. register must run first: it seeds both flags from TelephonyManager and
 * subscribes this receiver to phone-state and service-state broadcasts. onReceive then re-reads
 * the state that matches each broadcast and notifies only when the value differs from the cached
 * flag. onListenerAdded replays both cached flags to a new listener so that it starts in sync.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.events2.AbstractStateReceiver;
import app.feature.VersionChecks;
import com.minonia.android.util.Logger;

import java.util.Objects;

import app.producers.ProducedObject;

/**
 * TelephonyState broadcasts notifications on roaming state or call state change.
 *
 * In addition to broadcasts, an explicit function is provided for returning the current roaming
 * state. A listener is told the current state when it is added, and afterwards whenever the
 * state changes.
 *
 */
public final class TelephonyState extends AbstractStateReceiver {
    /**
     * Cached call state; onReceive compares each fresh reading against it so that listeners hear
     * only transitions.
     */
    private boolean callActive;
    /**
     * Cached roaming state, read by isRoaming and replayed to each new listener.
     */
    private boolean roaming;
    private final Context context;
    private final TelephonyManager telephonyManager;
    private final ProducedObject connectionHelper;
    /**
     * Package-visible and non-final so the factory can replace it after construction; isInCall and
     * register read it on every call.
     */
    VersionChecks sdkChecker;

    public enum Command {
        CALL,
        ROAMING;
    }

    public interface TelephonyListener extends AbstractStateReceiver.Listener {
        void onRoamingStarted();
        void onRoamingEnded();
        void onCallStarted();
        void onCallEnded();
    }

    public TelephonyState(Context context, Logger log, TelephonyManager telephonyManager,
                          Looper looper, ProducedObject producedObject, VersionChecks versionChecks) {
        super(log, looper);
        parent.d("TelephonyState", "TelephonyState()");
        this.context = context;
        this.telephonyManager = telephonyManager;
        this.connectionHelper = producedObject ;
        sdkChecker = versionChecks ;
    }

    @Override
    public final void callListener(Listener listener, Object command, Object value) {
        boolean ok;

        // A null value is ignored; otherwise the Boolean chooses between the started and ended
        // callback for the command.
        if (value != null) {
            ok = (Boolean) value;

            switch ((Command) command) {
                default:
                    break;

                // true maps to onRoamingStarted and false to onRoamingEnded; the CALL case below
                // does the same for call start and end.
                case ROAMING:
                    if (ok) {
                        ((TelephonyListener) listener).onRoamingStarted();
                    } else {
                        ((TelephonyListener) listener).onRoamingEnded();
                    }
                    break;
                case CALL:
                    if (ok) {
                        ((TelephonyListener) listener).onCallStarted();
                    } else {
                        ((TelephonyListener) listener).onCallEnded();
                    }
                    break;
            }
        }
    }

    @Override
    public final void onListenerAdded(Listener listener) {
        // Both states are always sent, each as either started or ended, so a new listener gets
        // exactly two callbacks.
        if (roaming) {
            ((TelephonyListener) listener).onRoamingStarted();
        } else {
            ((TelephonyListener) listener).onRoamingEnded();
        }

        if (callActive) {
            ((TelephonyListener) listener).onCallStarted();
        } else {
            ((TelephonyListener) listener).onCallEnded();
        }
    }

    @SuppressLint("NewApi")
    protected final boolean isInCall() {
        boolean sOrLater = sdkChecker.isSOrLater();
        // On S or later the per-subscription call state is read, which needs READ_PHONE_STATE;
        // without that grant the call is reported as not active instead of being queried.
        if (sOrLater) {
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return telephonyManager.getCallStateForSubscription() != TelephonyManager.CALL_STATE_IDLE;
        }

        // Older releases read the device-wide call state; any state other than idle, such as
        // ringing or offhook, counts as in a call.
        return telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Listen method reads the current call and roaming state and registers a receiver for
     * phone state and service state changes, which notifies any registered listeners of the
     * event.
     */
    @SuppressLint("NewApi")
    public final void register() {
        parent.d("TelephonyState", "listen()");
        // Both readings are skipped when no TelephonyManager was supplied, which leaves the flags
        // at their current values (false on a new instance).
        if (telephonyManager != null) {
            callActive = isInCall();
        }
        if (telephonyManager != null) {
            roaming = telephonyManager.isNetworkRoaming();
        }
        // Throws NullPointerException if no connection helper was injected, before any receiver is
        // registered.
        Objects.requireNonNull(connectionHelper);
        IntentFilter intentFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SERVICE_STATE);
        // On Tiramisu or later the receiver is registered with RECEIVER_NOT_EXPORTED; earlier
        // releases use the overload without flags.
        if (sdkChecker.isTiramisuOrLater()) {
            context.registerReceiver(this, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        parent.d("TelephonyState", "> onReceive(%s)", action);

        // Each action re-reads only its own state: phone-state changes re-check the call state,
        // and service-state changes re-check roaming.
        if (telephonyManager != null && action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            boolean calling = isInCall();

            // Only a transition is published. For example, idle to ringing flips false to true and
            // fires onCallStarted, while ringing to offhook stays true and notifies nobody.
            if (calling != callActive) {
                parent.d("TelephonyState", "calling = %b-->%b", callActive, calling);
                callActive = calling;
                notifyListeners(Command.CALL, calling);
            }
        } else if (telephonyManager != null && Intent.ACTION_SERVICE_STATE.equals(action)) {
            boolean roam = telephonyManager.isNetworkRoaming();
            // Roaming is handled the same way; a repeated service-state broadcast with unchanged
            // roaming is silent.
            if (roam != roaming) {
                roaming = roam;
                notifyListeners(Command.ROAMING, roam);
            }
        }
        parent.d("TelephonyState", "< onReceive()");
    }

    /**
     * Returns the cached flag, which reflects the value read in register or at the last
     * service-state broadcast, not a live query.
     */
    public final boolean isRoaming() {
        return roaming;
    }
}
