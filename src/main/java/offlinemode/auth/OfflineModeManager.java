/*
 * Decides whether the app runs online or offline by combining the controller's auth response
 * stage, a network flag and the account-deactivated flag, and tells weakly held listeners about
 * connectivity changes. The network flag is seeded in the constructor, then refreshed by a
 * broadcast receiver that registerReceiver creates; its onReceive may start auth before notifying
 * listeners. The mode queries can also call doAuthIfNeeded as a side effect, and the two mode
 * queries share lastOnlineState to spot a return to online. While the user is logged out, a
 * preference listener watches the login flag and removes itself after login.
 */
package offlinemode.auth;

import app.feature.HandlerFactory;
import app.feature.Placeholder;
import app.feature.VersionChecks;

import app.search.session.SearchSession;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class OfflineModeManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Cleared references are never pruned; every loop skips entries whose get() returns null.
     */
    private final ArrayList<WeakReference<OfflineModeListener>> listeners;
    /**
     * get() is called at each use, so the controller is looked up when the stage is needed, not
     * once at construction.
     */
    private final Provider<AuthController> authStateProvider;
    private final Logger logger;
    private final AuthenticationStorage accountState;
    private final Context context;
    private final SearchSession connectivityChecker;
    private boolean isLoggedIn;
    private Handler mainHandler;
    /**
     * Overwritten in the constructor; volatile because onReceive writes it while the query methods
     * read it, possibly from other threads.
     */
    private volatile boolean isNetworkConnected = true;
    private volatile boolean isPrefListenerRegistered;
    private SharedPreferences prefs;
    private VersionChecks config;
    /**
     * Records whether the last isAppInOnlineMode call saw online; isAppInOfflineMode clears it, so
     * the next online result counts as a transition.
     */
    private volatile boolean lastOnlineState;
    private ConnectivityReceiver connectivityReceiver;

    public OfflineModeManager(Context context,
            Provider<AuthController> authStateProvider,
            SearchSession connectivityChecker,
            AuthenticationStorage accountState,
            Logger logger,
            SyncPreferenceStore session,
            Placeholder looperProvider,
            HandlerFactory handlerProvider,
            VersionChecks config) {
        this.connectivityChecker = connectivityChecker;
        this.context = context;
        this.listeners = new ArrayList<>();
        this.authStateProvider = authStateProvider;
        this.logger = logger;
        this.accountState = accountState;
        this.isLoggedIn = session.isUserLoggedIn();
        this.config = config;
        // Only a logged-out start registers the preference listener; a logged-in start relies on
        // onUserLoggedOut to register it later.
        if (!this.isLoggedIn) {
            registerPrefListener();
        }
        // Both providers are only null-checked; the handler is built directly on the main looper,
        // so the delayed unregister runs on the main thread.
        Objects.requireNonNull(looperProvider);
        Looper mainLooper = Looper.getMainLooper();
        Objects.requireNonNull(handlerProvider);
        this.mainHandler = new Handler(mainLooper);
        // Queries made before registerReceiver rely on this reading alone.
        this.isNetworkConnected = connectivityChecker.accepts("Any");
    }

    /**
     * Starts auth in exactly two cases: logged in with an active account, or logged out with an
     * active account while the stage is ALL_BLOCKED. For example, logged out with stage null only
     * logs, and logged in with a deactivated account also only logs.
     */
    private void doAuthIfNeeded() {
        if (this.isLoggedIn && !this.accountState.isDvAccountDeactivated()) {
            this.authStateProvider.get().doAuth();
        } else if (this.isLoggedIn || this.accountState.isDvAccountDeactivated() || Constants.AuthResponseStage.ALL_BLOCKED
                != this.authStateProvider.get().getAuthStage()) {
            this.logger.d("OfflineModeManager", "doAuthIfNeeded, do nothing");
        } else {
            this.authStateProvider.get().doAuth();
        }
    }

    /**
     * A second call while registered only logs. The preferences object is stored so the delayed
     * unregister can reach it.
     */
    private void registerPrefListener() {
        this.logger.d("OfflineModeManager", "not login, to registered listener, mSharedPreferenceRegistered: %b",
                Boolean.valueOf(this.isPrefListenerRegistered));
        if (!this.isPrefListenerRegistered) {
            this.prefs = this.context.getSharedPreferences("GeneralPref", 0);
            this.prefs.registerOnSharedPreferenceChangeListener(this);
            this.isPrefListenerRegistered = true;
        }
    }

    /**
     * The constructor registers the receiver with the context, so building it is the whole
     * subscription. A failure is logged and swallowed, leaving the network flag at its last value.
     */
    final class ConnectivityReceiver extends BroadcastReceiver {
        @SuppressLint({"NewApi"})
        public ConnectivityReceiver() {
            IntentFilter intentFilter = new IntentFilter(new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            try {
                // The three-argument registerReceiver with a flags value is used only when config
                // reports a newer platform.
                if (OfflineModeManager.this.config.isTiramisuOrLater()) {
                    OfflineModeManager.this.context.registerReceiver(this, intentFilter, 2);
                } else {
                    OfflineModeManager.this.context.registerReceiver(this, intentFilter);
                }
            } catch (Exception ex) {
                OfflineModeManager.this.logger.e("OfflineModeManager", "Failed to register broadcast", ex, new Object[0]);
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            synchronized (this) {
                OfflineModeManager.this.isNetworkConnected = OfflineModeManager.this.connectivityChecker.accepts("Any");
                OfflineModeManager.this.logger
                        .d("OfflineModeManager", "TelephonyStateListener.onReceive, mIsNetworkConnected: %b", Boolean.valueOf(
                                OfflineModeManager.this.isNetworkConnected));
                // On connect, auth is tried for OFFLINE_MODE_ONLY, null or ALL_BLOCKED, but not
                // for ALL_PASS. Listeners then get the stage read before that attempt, not any
                // stage auth produces.
                if (OfflineModeManager.this.isNetworkConnected) {
                    Constants.AuthResponseStage authStage = OfflineModeManager.this.authStateProvider.get()
                            .getAuthStage();
                    Objects.requireNonNull(OfflineModeManager.this);
                    boolean isAuthStageUnknown;
                    if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authStage || authStage == null || Constants.AuthResponseStage.ALL_BLOCKED
                            == authStage) {
                        isAuthStageUnknown = true;
                    } else {
                        isAuthStageUnknown = false;
                    }
                    if (isAuthStageUnknown) {
                        OfflineModeManager.this.doAuthIfNeeded();
                    }
                    OfflineModeManager.this.setNetworkConnected(authStage);
                } else {
                    // On disconnect, listeners get notifyNetworkError with a null exception.
                    OfflineModeManager.this.setNetworkError(null);
                }
            }
        }
    }

    /**
     * A listener already present, compared by identity, is not added twice; new ones are appended,
     * so notification follows registration order.
     */
    public final void addListener(OfflineModeListener listener) {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference != null && weakReference.get() == listener) {
                    return;
                }
            }
            this.listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Offline for OFFLINE_MODE_ONLY, for ALL_PASS or null with no network, or for a deactivated
     * account. Example: ALL_PASS with no network returns true and clears lastOnlineState, while
     * ALL_BLOCKED with network and an active account returns false and calls doAuthIfNeeded.
     */
    public final boolean isAppInOfflineMode() {
        Constants.AuthResponseStage authStage;
        boolean inOfflineMode;
        authStage = this.authStateProvider.get().getAuthStage();
        inOfflineMode = Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authStage
                || (Constants.AuthResponseStage.ALL_PASS == authStage && !this.isNetworkConnected) || (authStage == null
                && !this.isNetworkConnected) || this.accountState.isDvAccountDeactivated();
        this.logger.d("OfflineModeManager",
                "isAppInOfflineMode: %b, authResponseStage: %s, mIsNetworkConnected: %b, accountDeactivated: %b",
                Boolean.valueOf(inOfflineMode),
                authStage,
                Boolean.valueOf(this.isNetworkConnected),
                Boolean.valueOf(this.accountState.isDvAccountDeactivated()));
        if (this.isNetworkConnected
                && (authStage == null || Constants.AuthResponseStage.ALL_BLOCKED == authStage)) {
            doAuthIfNeeded();
        }
        if (inOfflineMode) {
            this.lastOnlineState = false;
        }
        return inOfflineMode;
    }

    /**
     * Online only for ALL_PASS with network and an active account. A null or ALL_BLOCKED stage, or
     * OFFLINE_MODE_ONLY with network, calls doAuthIfNeeded instead of notifying. Example: prev
     * false, ALL_PASS, connected and active returns true and calls setNetworkConnected(null); an
     * immediate second call sees prev true and does not notify.
     */
    public final boolean isAppInOnlineMode() {
        boolean inOnlineMode;
        Constants.AuthResponseStage authStage;
        authStage = this.authStateProvider.get().getAuthStage();
        inOnlineMode = (Constants.AuthResponseStage.ALL_PASS == authStage && this.isNetworkConnected
                && !this.accountState.isDvAccountDeactivated());
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authStage && this.isNetworkConnected || authStage == null
                || Constants.AuthResponseStage.ALL_BLOCKED == authStage) {
            doAuthIfNeeded();
        } else if (inOnlineMode && !this.lastOnlineState) {
            // the app is moved from offline to online mode
            setNetworkConnected(null);
        }
        this.logger.d("OfflineModeManager",
                "isAppInOnlineMode: %b, prev: %b, authResponseStage: %s, mIsNetworkConnected: %b, accountDeactivated: %b",
                Boolean.valueOf(inOnlineMode),
                Boolean.valueOf(this.lastOnlineState),
                authStage,
                Boolean.valueOf(this.isNetworkConnected),
                Boolean.valueOf(this.accountState.isDvAccountDeactivated()));
        this.lastOnlineState = inOnlineMode;
        return inOnlineMode;
    }

    /**
     * True only when the account is active, the controller reports it locked, and there is no
     * network.
     */
    public final boolean isAuthRequired() {
        if (this.accountState.isDvAccountDeactivated()
                || !this.authStateProvider.get().isAccountLocked() || this.isNetworkConnected) {
            return false;
        }
        return true;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
        // Other keys are ignored. Boolean.valueOf gives true only for "true" in any letter case,
        // and a missing key reads as "false".
        if ("user_login_status_key".equals(key)) {
            this.isLoggedIn = Boolean.valueOf(
                    sharedPref.getString("user_login_status_key", "false"))
                    .booleanValue();
            // The unregister is posted 10 ms later, and isPrefListenerRegistered stays true until
            // it runs, so registerPrefListener called in between does not register again.
            if (this.isLoggedIn && this.isPrefListenerRegistered) {
                // once logged in, the login status no longer needs to be watched
                this.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        OfflineModeManager.this.logger.d("OfflineModeManager", "login now, unregister listener");
                        OfflineModeManager.this.prefs.unregisterOnSharedPreferenceChangeListener(OfflineModeManager.this);
                        OfflineModeManager.this.isPrefListenerRegistered = false;
                    }
                }, 10);
            }
        }
    }

    /**
     * Same test as isAppInOfflineMode, but with no logging, no auth attempt and no change to
     * lastOnlineState.
     */
    public final boolean isAccessBlocked() {
        Constants.AuthResponseStage authStage = this.authStateProvider.get().getAuthStage();
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authStage
                || (Constants.AuthResponseStage.ALL_PASS == authStage
                && !this.isNetworkConnected)
                || (authStage == null && !this.isNetworkConnected) || this.accountState.isDvAccountDeactivated()) {
            return true;
        }
        return false;
    }

    /**
     * Every stage but ALL_PASS, null included, means waiting. The one exception is
     * OFFLINE_MODE_ONLY while auth is in progress on the first launch.
     */
    public final boolean needsToWaitForAuth() {
        boolean waitForAuth;
        Constants.AuthResponseStage authStage = this.authStateProvider.get().getAuthStage();
        if (Constants.AuthResponseStage.ALL_PASS == authStage) {
            waitForAuth = false;
        } else {
            waitForAuth = true;
        }
        if (Constants.AuthResponseStage.OFFLINE_MODE_ONLY == authStage
                && this.authStateProvider.get().isAuthInProgress()
                && this.authStateProvider.get().isFirstLaunch()) {
            waitForAuth = false;
        }
        this.logger.d("OfflineModeManager", "needsToWaitForAuth: %b", Boolean.valueOf(waitForAuth));
        return waitForAuth;
    }

    /**
     * Removes only the first entry whose referent is this listener; an absent listener leaves the
     * list unchanged.
     */
    public final void removeListener(OfflineModeListener listener) {
        synchronized (this.listeners) {
            int i = 0;
            while (i < this.listeners.size()) {
                WeakReference weakReference = (WeakReference) this.listeners.get(i);
                if (weakReference == null || weakReference.get() != listener) {
                    i++;
                } else {
                    this.listeners.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Calls notifyAppOnline on every live listener, then creates the receiver only if none exists
     * yet; later calls still notify.
     */
    public final void registerReceiver() {
        synchronized (this.listeners) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                OfflineModeListener listener = (OfflineModeListener) ((WeakReference) it.next())
                        .get();
                if (listener != null) {
                    listener.notifyAppOnline();
                }
            }
        }
        if (this.connectivityReceiver == null) {
            synchronized (this) {
                this.logger.d("OfflineModeManager", "registerReceiver.called");
                this.connectivityReceiver = new ConnectivityReceiver();
            }
        }
    }

    /**
     * Passes the stage unchanged to every live listener under the listeners lock; onReceive passes
     * its stage and isAppInOnlineMode passes null.
     */
    public final void setNetworkConnected(Constants.AuthResponseStage authResponseStage) {
        this.logger.d("OfflineModeManager", "setNetworkConnected.called");
        synchronized (this.listeners) {
            Iterator<WeakReference<OfflineModeListener>> listenerIter =
                    this.listeners.iterator();
            while (listenerIter.hasNext()) {
                OfflineModeListener listener = listenerIter.next().get();
                if (listener != null) {
                    listener.notifyNetworkConnected(authResponseStage);
                }
            }
        }
    }

    public final void setNetworkError(Exception e) {
        this.logger.d("OfflineModeManager", "setNetworkError.called");
        synchronized (this.listeners) {
            Iterator<WeakReference<OfflineModeListener>> listenerIter =
                    this.listeners.iterator();
            while (listenerIter.hasNext()) {
                OfflineModeListener listener = listenerIter.next().get();
                if (listener != null) {
                    listener.notifyNetworkError(e);
                }
            }
        }
    }

    /**
     * Starts watching the login preference again so that a later login is seen.
     */
    public final void onUserLoggedOut() {
        this.isLoggedIn = false;
        registerPrefListener();
    }

    /**
     * All three callbacks run while the manager holds the listeners lock.
     */
    public interface OfflineModeListener {
        void notifyAppOnline();

        void notifyNetworkConnected(Constants.AuthResponseStage stage);

        void notifyNetworkError(Exception e);
    }
}
