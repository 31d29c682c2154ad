package com.minonia.android.networkmanager.transport.listeners;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import app.events2.AbstractStateReceiver;
import app.feature.VersionChecks;
import measure.ValueProvider;
import com.minonia.android.util.Logger;

/**
 * BatteryState notifies its listeners whether the battery level is ok or low.
 *
 * Every battery intent it gets is passed on to its listeners. A listener is told the current
 * state at the time it is added, and the current state is publicly accessible.
 */
public final class BatteryState extends AbstractStateReceiver {
    /**
     * Starts false and is reset to false by register, so a listener added before any battery
     * intent is told the battery is low.
     */
    private boolean batteryOk;
    boolean registered;
    private final Context context;
    private final ValueProvider thresholdSource;
    private VersionChecks sdkChecker;

    public enum Command {
            BATTERY
    }

    public interface BatteryListener extends AbstractStateReceiver.Listener {
        void onBatteryLow();
        void onBatteryOk();
    }

    public BatteryState(Context context, Logger log, ValueProvider thresholdSource,
                        Looper looper, VersionChecks versionChecks) {
        super(log, looper);
        this.context = context;
        this.thresholdSource = thresholdSource;
        sdkChecker = versionChecks ;
    }

    /**
     * A null value notifies nobody, and a command other than BATTERY is ignored.
     */
    @Override
    public final void callListener(Listener listener, Object command, Object value) {
        boolean ok;

        if (value != null) {
            ok = (Boolean) value;

            switch ((Command) command) {
                default:
                    break;

                case BATTERY:
                    if (ok) {
                        ((BatteryListener) listener).onBatteryOk();
                    } else {
                        ((BatteryListener) listener).onBatteryLow();
                    }
                    break;
            }
        }
    }

    /**
     * Replays the cached state so a new listener does not have to wait for the next battery
     * broadcast.
     */
    @Override
    public final void onListenerAdded(Listener listener) {
        if (batteryOk) {
            ((BatteryListener) listener).onBatteryOk();
        } else {
            ((BatteryListener) listener).onBatteryLow();
        }
    }

    /**
     * @param batteryIntent Broadcast intent from system battery receiver.
     */
    final void handleBatteryIntent(Intent batteryIntent) {
        // A null intent, or a zero or missing scale, leaves batteryOk unchanged and sends no
        // notification.
        boolean ok;
        int scale;
        int level;
        int plugged ;
        if (batteryIntent != null) {
            scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            if (scale > 0) {
                float threshold = thresholdSource.getValue();

                // Charging of any kind counts as ok whatever the level. The cast avoids integer
                // division, which would give 0 for any level below scale. Example: level 15, scale
                // 100, threshold 0.2 gives 0.15, so low when unplugged.
                ok = (plugged > 0 || ((float) level / scale >= threshold));

                batteryOk = ok;
                notifyListeners(Command.BATTERY, ok);
            }
        }
    }

    /**
     * Listen method registers a receiver for battery changes and handles
     * broadcast intent from system battery receiver.
     */
    @SuppressLint("NewApi")
    public final void register() {
        parent.d("BatteryState", "listen() " );
        if (!registered) {
            // Cleared before the sticky intent is read, so the state comes only from the current
            // broadcast.
            batteryOk = false;
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryIntent = null;
            // From Android 13 a receiver must state whether it is exported.
            if (sdkChecker.isTiramisuOrLater()) {
                batteryIntent = context.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                batteryIntent = context.registerReceiver(this, intentFilter);
            }
            // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the last broadcast (or
            // null) and the state is known immediately instead of at the next change.
            handleBatteryIntent(batteryIntent);
            // Set only after registering, so later calls to register do nothing.
            registered = true;
        }
    }

    /**
     * Broadcast receiver's system callback.
     * @param context The Context in which the receiver is running.
     * @param intent The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {

            handleBatteryIntent(intent);
        }
    }

    public final boolean isBatteryOk() {
        return batteryOk;
    }
}
