/*
 * Drives one backup run as a message loop on the thread that calls start(). Message 1 asks
 * SyncBackupManager to begin and passes back a Messenger to this session's handler. It also
 * schedules a one-hour timeout. Messages 2 and 3 mark media and contacts as done. evaluateState
 * quits the looper once both are done, or at once if the account checks fail. Quitting the looper
 * makes start() return, which is how the caller learns the session is over.
 */
package app.backup.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.util.Logger;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import apiconfig.SncConfigManager;
import app.feature.HandlerFactory;
import app.feature.SyncFlagsPolicy;
import app.feature.SyncHelper;

/**
 * Manages an interaction with {@link SyncBackupManager}.
 *
 */
@AutoFactory(allowSubclasses = true)
final class LocalBackupSession implements Handler.Callback {

    private final Logger logger;

    /**
     * Bound to the constructor's looper, so every message, and every write to the done flags,
     * happens on that looper's thread.
     */
    private final Handler handler;

    private final Context context;

    /**
     * 3,600,000 ms; used as the delay for the timeout message 4.
     */
    final static long ONE_HOUR_MS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);

    /**
     * Passed to messengerFactory.create together with the Messenger when the backup is initiated.
     */
    private final int sessionId;

    private final SyncBackupManager syncManager;
    private final SyncHelper backupHelper;
    private final SharedInstanceFactory messengerFactory;

    private final SyncFlagsPolicy timeoutPolicy;

    private final SyncPreferenceStore dataPolicy;
    private final SncConfigManager featureFlags;

    /**
     * Indicates whether the contacts backup has finished.
     */
    private boolean contactsBackupDone;

    /**
     * Indicates whether the media backup has finished.
     */
    private boolean mediaBackupDone;

    /**
     * Indicates whether the session has started. Ensures that {@link #start()} is called only
     * once.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    public LocalBackupSession(@Provided Context context,
                              @Provided Logger logger,
                              @Provided SyncBackupManager syncManager,
                              @Provided SyncHelper backupHelper,
                              @Provided HandlerFactory handlerFactory,
                              @Provided SharedInstanceFactory messengerFactory,
                              @Provided SyncFlagsPolicy timeoutPolicy,
                              Looper looper,
                              int sessionId,
                              @Provided SyncPreferenceStore dataPolicy,
                              @Provided SncConfigManager featureFlags) {
        this.sessionId = sessionId;
        this.context = context;
        this.logger = logger;
        this.syncManager = syncManager;
        // Created with this as the callback, so handleMessage receives every message sent to the
        // handler or to a Messenger that wraps it.
        this.handler = new Handler(looper, this);
        this.backupHelper = backupHelper;
        this.messengerFactory = messengerFactory;
        this.timeoutPolicy = timeoutPolicy;
        this.dataPolicy = dataPolicy;
        this.featureFlags = featureFlags;
    }

    /**
     * Ends the session if the account can no longer back up, or if contacts and media backup
     * have both finished.
     */
    final void evaluateState() {
        logger.i("LocalBackupSession", "evaluateState(), state==%s", this);
        // Does not return after quitting, so the completion check below still runs. A session with
        // only media done, and a passing account check, keeps looping.
        if (dataPolicy.isDvAccountDeactivated() || featureFlags.isGovtAccount()) {
            handler.getLooper().quit();
        }
        if (contactsBackupDone && mediaBackupDone) {
            handler.getLooper().quit();
        }
    }

    /**
     * Starts the session and runs the looper of the current thread.
     */
    public final void start() {
        logger.i("LocalBackupSession", "start(), state==%s", this);
        // A second call throws even after the first session has ended; each session object runs
        // once.
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("already started");
        }
        // Queued before the loop starts, so backup initiation is the first message processed once
        // Looper.loop() runs.
        handler.sendEmptyMessage(1);
        Objects.requireNonNull(backupHelper);
        // Blocks the caller. It must run on the thread that owns the looper given to the
        // constructor, as BackupSyncAdapter ensures via prepareLooper; otherwise this loop would
        // not serve the handler's queue.
        Looper.loop();
    }

    /**
     * Defines the steps performed by this implementation of {@link Handler.Callback}:
     * 1 starts the backup, 2 and 3 report finished media and contacts backups, 4 is the timeout.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Objects.requireNonNull(timeoutPolicy);
                // The new Messenger targets this handler, so anything sent through it arrives in
                // handleMessage on the looper thread.
                syncManager.initiateBackup(
                        context, messengerFactory.create(new Messenger(handler), sessionId));
                // If messages 2 and 3 do not both arrive within an hour, message 4 ends the
                // session. An earlier quit discards this pending timeout with the rest of the
                // queue.
                handler.sendEmptyMessageDelayed(
                        4, ONE_HOUR_MS);
                return true;
            }
            case 2: {
                logger.i("LocalBackupSession", "mediaBackupFinished(), state==%s", this);
                mediaBackupDone = true;
                evaluateState();
                return true;
            }
            case 3: {
                logger.i("LocalBackupSession", "contactsBackupFinished(), state==%s", this);
                contactsBackupDone = true;
                evaluateState();
                return true;
            }
            case 4 : {
                logger.i("LocalBackupSession", "timeout, abroting sync, state==%s", this);
                handler.getLooper().quit();
                return true;
            }
            default: {
                // Returning false lets the Handler fall back to its own handling for unknown
                // codes.
                return false;
            }
        }
    }

    @Override
    public final String toString() {
        // Reads the flags without synchronization. It is meant for the log lines above, which run
        // on the looper thread.
        return String.format(
                "{ started: %b, contactBackupFinished: %b, mediaBackupFinished: %b }",
                started.get(), contactsBackupDone, mediaBackupDone);
    }
}
