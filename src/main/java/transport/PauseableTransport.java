/*
 * Abstract transport that tracks why it is paused as a bit set in pauseReason, setting bits with
 * pause() and clearing them with isReady(), and reporting each real change to an optional
 * PauseListener. Network reachability callbacks drive bit 1 (unreachable) and bit 2048 (network
 * not allowed), and call callbacks drive bit 16. The constructor registers the battery and
 * telephony states, but events only arrive after listenServices() adds this object as a listener.
 * forgetServices() detaches it again. The callbacks take the ReentrantLock around their pause and
 * resume steps.
 */
package transport;

import com.minonia.android.networkmanager.transport.listeners.BatteryState;
import com.minonia.android.networkmanager.transport.listeners.TelephonyState;
import com.minonia.android.util.Logger;

import app.callback.Cancelable;
import app.events2.AbstractStateReceiver;
import app.search.session.SearchSession;
import app.search.session.SearchSessionListener;

import java.util.concurrent.locks.ReentrantLock;

public abstract class PauseableTransport extends TransportBase implements Cancelable, SearchSessionListener, TelephonyState.TelephonyListener, BatteryState.BatteryListener, AbstractStateReceiver.Listener {
    public interface PauseListener extends DenialListener, Cancelable.OnResultListener {
    }

    private final BatteryState batteryState;
    protected Logger logger;
    /**
     * Volatile so that isListening() sees changes made by listenServices() and forgetServices() on
     * other threads.
     */
    private volatile boolean listening;
    protected ReentrantLock lock = new ReentrantLock();
    public PauseListener listener;
    /**
     * Zero means running; any set bit is a reason to stay paused.
     */
    public int pauseReason = 0;
    /**
     * Reset to 0 by listenServices(), which turns off the bypass bit checked in
     * verifyNetworkPermission().
     */
    protected int pauseFlags;
    private final SearchSession reachability;
    private final TelephonyState telephonyState;

    @Override
    public final String getText2() {
        return "Any";
    }

    protected PauseableTransport(Logger logger, SearchSession reachability, TelephonyState telephonyState2, BatteryState batteryState2) {
        this.logger = logger;
        this.reachability = reachability;
        this.telephonyState = telephonyState2;
        this.batteryState = batteryState2;
        batteryState2.register();
        telephonyState2.register();
    }

    public abstract boolean isNetworkRestricted();

    /**
     * On Wi-Fi, roaming is always treated as ended; on other networks the telephony roaming state
     * decides.
     */
    protected void applyNetworkChange(boolean movedToWifi) {
        if (movedToWifi || !this.telephonyState.isRoaming()) {
            onRoamingEnded();
        } else {
            onRoamingStarted();
        }
    }

    /**
     * Passes when the bypass bit is set, otherwise only if reachability accepts
     * getAllowedNetwork(); on a rejection the listener is told before false is returned.
     */
    private boolean verifyNetworkPermission() {
        boolean z = true;
        // flag 0x800 skips the allowed-network check
        if ((this.pauseFlags & 2048) != 0) {
            this.logger.d("transport.PauseableTransport", "verifyNetworkPermission(): overridden, returning true");
        } else if (!this.reachability.accepts(getAllowedNetwork())) {
            if (this.listener != null) {
                this.listener.onPermissionDenied();
            }
            z = false;
        }
        this.logger.d("transport.PauseableTransport", "< verifyNetworkPermission(): %b", z);
        return z;
    }

    /**
     * Clears pauseReason and pauseFlags without calling the listener, then adds this object as a
     * listener to all three sources.
     */
    protected final void listenServices() {
        this.logger.d("transport.PauseableTransport", "listenServices()");
        this.listening = true;
        this.pauseReason = 0;
        this.pauseFlags = 0;
        this.reachability.addListener(this);
        this.telephonyState.addListener(this);
        this.batteryState.addListener(this);
    }

    public final synchronized int getPauseReason() {
        return this.pauseReason;
    }

    @Override
    public final boolean isListening() {
        return this.listening;
    }

    /**
     * Sets the reason bits and returns true only on a change from 0 to nonzero. Example: current
     * 0x1, reason 0x10 gives 0x11, returns false, and onResult(0x11, false) is called. If all the
     * bits are already set, nothing changes and there is no callback. In the changed branch the
     * second onResult argument is always false, because at least one new bit is set.
     */
    public boolean pause(int reason) {
        boolean justPaused;
        int current = this.pauseReason;
        if ((~current & reason) != 0) {
            justPaused = current == 0;
            int updated = current | reason;
            this.pauseReason = updated;
            PauseListener pauseListener = this.listener;
            if (pauseListener != null) {
                pauseListener.onResult(updated, updated == 0);
            }
        } else {
            justPaused = false;
        }
        this.logger.d("transport.PauseableTransport", "pause(0x%x): %b, pauseReason=0x%x", reason, justPaused, this.pauseReason);
        return justPaused;
    }

    /**
     * Clears the reason bits and returns true once none remain. Example: 0x801 with reason 0x800
     * leaves 0x1 and returns false; a later reason 0x1 leaves 0, returns true and calls
     * onResult(0, true). Bits that are not set cause no change and no callback.
     */
    @Override
    public boolean isReady(int reason) {
        boolean justResumed;
        int current = this.pauseReason;
        if ((current & reason) != 0) {
            int remaining = current & ~reason;
            this.pauseReason = remaining;
            justResumed = remaining == 0;
            PauseListener pauseListener = this.listener;
            if (pauseListener != null) {
                pauseListener.onResult(remaining, remaining == 0);
            }
        } else {
            justResumed = false;
        }
        this.logger.d("transport.PauseableTransport", "resume(0x%x): %b, pauseReason = 0x%x", reason, justResumed, this.pauseReason);
        return justResumed;
    }

    /**
     * Bit 2048 is set or cleared before bit 1 is cleared, so a network that is not allowed never
     * passes through 0. Example: 0x1 becomes 0x801 and then 0x800, with no resume reported in
     * between.
     */
    @Override
    public final void setSession(SearchSession searchSession) {
        this.logger.d("transport.PauseableTransport", "onNetworkReachable");
        this.lock.lock();
        try {
            boolean isLAN;
            if (verifyNetworkPermission()) {
                isLAN = true;
            } else {
                isLAN = false;
            }
            if (isLAN) {
                isReady(2048);
            } else {
                pause(2048);
            }
            isReady(1);
            if (isLAN) {
                applyNetworkChange(searchSession.accepts("WiFi"));
            }
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Pausing on bit 1 first keeps pauseReason nonzero while bit 2048 is cleared. Example: 0x800
     * becomes 0x801 and then 0x1.
     */
    @Override
    public final void onRefresh() {
        this.logger.d("transport.PauseableTransport", "onNetworkUnreachable");
        this.lock.lock();
        try {
            pause(1);
            isReady(2048);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void setAllowedNetwork(String allowedNetwork) {
        this.logger.d("transport.PauseableTransport", "setAllowedNetwork(%s)", allowedNetwork);
        super.setAllowedNetwork(allowedNetwork);
        // The allowed-network check is redone only when the subclass reports that the network is
        // restricted; otherwise bit 2048 is left as it is.
        if (isNetworkRestricted()) {
            if (verifyNetworkPermission()) {
                isReady(2048);
            } else {
                pause(2048);
            }
        }
    }

    /**
     * Detaches from all three sources but leaves pauseReason as it is.
     */
    protected final void forgetServices() {
        this.logger.d("transport.PauseableTransport", "forgetServices()");
        this.listening = false;
        this.reachability.removeListener(this);
        this.telephonyState.removeListener(this);
        this.batteryState.removeListener(this);
    }

    /**
     * Sets bit 16 for an active call; onCallEnded() clears it.
     */
    @Override
    public void onCallStarted() {
        this.logger.d("transport.PauseableTransport", "onCall: 0x%h", this);
        this.lock.lock();
        try {
            pause(16);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onCallEnded() {
        this.logger.d("transport.PauseableTransport", "onHangup: 0x%h", this);
        this.lock.lock();
        try {
            isReady(16);
        } finally {
            this.lock.unlock();
        }
    }
}
