/*
 * Counts the pictures, videos and audio files on the device and, for each type, tracks the total,
 * the number still pending backup and their byte size, reporting every change to weakly held
 * listeners. A looper thread (LmsThread) handles the work messages: 1 clears state and rescans the
 * media store through MediaCounts.runMediaStoreScan, 2 stops the folder watcher, 3 quits the
 * looper, and 4 applies exclude-path rules and finishes the cycle. After a cycle finishes, the
 * folder-watch, transfer and settings callbacks adjust the same static counters in place. The
 * deletion and transfer-completion callbacks ignore events until initialScanFinished is set.
 * Static fields (instance, mediaCounts, the thread and its handler) are shared, and every
 * constructor call overwrites them.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.FilePathHashSets;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.bridato.syncdrive.android.model.util.OneShotAction;
import com.minonia.android.assetscanner.integration.AssetScannerListener;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader.MediaType;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import app.download.MediaFileHelper;

import app.description.factory2.LocalDocumentsHandler;

import app.cloud.items.CloudItem;
import apiconfig.SncConfigManager;
import clientsync.SyncSettingsManager;
import permission.PermissionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import javax.inject.Provider;
import app.producers.ProducedObject;
import mediascanner.ContextInjectable;
import mediaobserver.MediaFileObserver;
import transfer2.TransferListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalMediaManager implements AssetScannerListener, SncConfigManager.ConfigListener, PermissionManager.PermissionListener, MediaFileObserver.FolderWatcherListener, TransferListener, SyncSettingsManager.SettingsListener {
    /**
     * Set to the most recently constructed manager. The handler thread and the static methods
     * reach the manager only through this field. waitForInitialScan and onFoldersWatched use it as
     * the monitor for wait and notifyAll.
     */
    static LocalMediaManager instance;

    @SuppressLint("StaticFieldLeak")
    public static LmsThread sharedLmsThread;
    /**
     * Raw list of folder paths, without a trailing slash, in which media was seen.
     * MediaFileObserver instances are built from this same list. Entries are added by
     * onMediaInsert and getMediaId and removed by folder deletions, and message 1 clears the list
     * before a rescan.
     */
    static ArrayList observedFolders = new ArrayList();
    /**
     * Shared counters and scan state. Each constructor call replaces them, so code holding an old
     * MediaCounts would read stale values.
     */
    protected static MediaCounts mediaCounts;
    /**
     * Serializes onMediaInsert, so that for one item the backup check, the pending-store insert
     * and the counter updates do not interleave with another insert.
     */
    private static final Object insertLock = new Object();
    /**
     * Only registration happens in this class. The field is never unregistered or read again.
     */
    private static MountReceiver mountReceiver;
    /**
     * Created either by the first new folder in onMediaInsert or by onFoldersWatched at the end of
     * a scan. Message 2 stops it.
     */
    private static MediaFileObserver folderWatcher;
    /**
     * Written by the handler thread (markInitialScanFinished and error delivery) and by
     * requestScanRestart, and read by callbacks on other threads, hence volatile. Waiters in
     * waitForInitialScan rely on it together with notifyAll on instance.
     */
    private static volatile boolean initialScanFinished = false;
    private boolean threadStarted;
    /**
     * Guarded by threadLock. It makes the registration and thread start in startLmsThread2 happen
     * at most once for each manager.
     */
    boolean lmsStarted;
    final Logger logger;
    private final MediaTypeClassifier mediaTypeResolver;
    /**
     * Holds WeakReference<LocalMediaListener> entries, and every access locks on the list itself.
     * Cleared references are skipped with a log but are not removed.
     */
    private final ArrayList listeners = new ArrayList();
    private final Object threadLock = new Object();
    private final PermissionManager permissionChecker;
    private final Context context;
    private final Provider<AssetScannerSdkManager> scannerProvider;
    private final DescriptionItemStore backupRecordStore;
    final SyncSettingsManager mediaSourceChecker;
    private final SncConfigManager apiConfigManager;
    private final ContextInjectable scanTriggerRegistry;
    private final ProducedObject clock;
    /**
     * Paths pending backup, keyed by level: 1 for pictures, 2 for videos and 3 for audio, as used
     * by the add and size calls here. sizeAtLevel is used to resync a pending counter that has
     * drifted to zero.
     */
    private final FilePathHashSets pendingStore;
    /**
     * Set when startLmsThread2 lacks storage permission. onRefresh clears it once permission is
     * granted and then starts the deferred scan.
     */
    private boolean retryPending;
    private final MediaFileHelper fileSizeProvider;


    /**
     * Blocks the caller on instance's monitor until one of three things happens: the initial scan
     * finishes, the OneShotAction has executed, or no media class is enabled. It needs instance to
     * be non-null, because synchronizing on null throws NullPointerException. On both exit paths
     * the callback is cleared, so a later execution of the action no longer wakes this monitor.
     */
    public static void waitForInitialScan(final Logger logger, final OneShotAction executor) {
        synchronized (instance) {
            logger.d("LocalMediaManager", "waitInitialLocalScanningFinishedWithACancellable - enter");
            if (executor != null) {
                // The callback is installed before the loop checks anything. The callback must
                // take the same monitor that this thread holds while checking, so its notifyAll
                // cannot slip in between the check and wait() and be lost.
                executor.setCallback(new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        synchronized (LocalMediaManager.instance) {
                            logger.d("LocalMediaManager", "waitInitialLocalScanningFinishedWithACancellable - notify all");
                            LocalMediaManager.instance.notifyAll();
                            return null;
                        }
                    }
                });
            }
            // The enabled settings are re-read after every wakeup. If the user disables all media
            // classes while a caller is waiting, the loop ends even though no scan has finished.
            while (LocalMediaManager.instance.musicOrImageVideoIsEnabled()) {
                if (LocalMediaManager.initialScanFinished || (executor != null && executor.isExecuted())) {
                    if (executor != null) {
                        executor.setCallback(null);
                    }
                    logger.d("LocalMediaManager", "waitInitialLocalScanningFinishedWithACancellable - exit");
                    return;
                }
                try {
                    // wait() releases the monitor until onFoldersWatched or the cancel callback
                    // calls notifyAll. An interrupt is only logged and the loop checks again, so
                    // an interrupt alone never ends the wait.
                    LocalMediaManager.instance.wait();
                } catch (InterruptedException e) {
                    logger.w("LocalMediaManager", e);
                }
            }
            if (executor != null) {
                executor.setCallback(null);
            }
            logger.d("LocalMediaManager", "waitInitialLocalScanningFinishedWithACancellable - exit");
        }
    }

    /**
     * Returns true at the first enabled key among the first four entries of
     * SyncSettingsManager.mediaSyncKeys, and false when none is enabled. For example, with keys 0
     * to 2 off and key 3 on, the loop reaches i = 3 and returns true. The array must have at least
     * four entries, or the index at i = 3 throws.
     */
    final boolean musicOrImageVideoIsEnabled() {
        int i = 0;
        while (true) {
            String[] dataClassKeys = SyncSettingsManager.mediaSyncKeys;
            if (i >= 4) {
                return false;
            }
            String key = dataClassKeys[i];
            if (mediaSourceChecker.isSettingEnabled(key)) {
                logger.d("LocalMediaManager", "%s is Enabled", key);
                return true;
            }
            i++;
        }
    }

    /**
     * Builds the five-element record that listeners get as the second list entry: the item, the
     * pending byte sizes for pictures, videos and audio, and then the state. The state is
     * MEDIA_ALREADY_UPLOADED when backupRecordStore already held the item, and otherwise
     * MEDIA_INSERTED.
     */
    private Object[] buildInsertedItemData(DescriptionItem item, boolean alreadyBackedUp) {
        return new Object[]{item, mediaCounts.picturePendingSize.get(), mediaCounts.moviePendingSize.get(), mediaCounts.audioPendingSize.get(),
                alreadyBackedUp ? MediaModifiedState.MEDIA_ALREADY_UPLOADED : MediaModifiedState.MEDIA_INSERTED};
    }

    /**
     * When the item is in the pending store, this removes one item and its file size from the
     * audio pending figures. If the counter is already 0, it has drifted, so it is reset from the
     * pending store size at level 3 rather than going negative. Example: pending 5 and a 1000-byte
     * item give pending 4 and a size 1000 bytes lower. The result is one [pending, total] pair,
     * the shape notifyAllListeners needs before it calls onMediaUpdated.
     */
    private List<Object[]> buildAudioCounts(DescriptionItem item, boolean inQueue, MediaType mediaType) {
        if (inQueue) {
            if (mediaCounts.audioPending.get() > 0) {
                mediaCounts.audioPending.decrementAndGet();
            } else {
                logger.w("LocalMediaManager", "pendingCount error, mediaType: %s", mediaType);
                mediaCounts.audioPending.set(pendingStore.sizeAtLevel(3));
            }
            mediaCounts.audioPendingSize.addAndGet(-item.getFileSize());
        }
        List<Object[]> counts = new ArrayList<>();
        counts.add(new Integer[]{mediaCounts.audioPending.get(), mediaCounts.audioTotal.get()});
        return counts;
    }

    /**
     * Same steps as buildAudioCounts, applied to the picture counters and resyncing from
     * pending-store level 1.
     */
    private List<Object[]> buildPictureCounts(DescriptionItem item, boolean inQueue, MediaType mediaType) {
        if (inQueue) {
            if (mediaCounts.picturePending.get() > 0) {
                mediaCounts.picturePending.decrementAndGet();
            } else {
                logger.w("LocalMediaManager", "pendingCount error, mediaType: %s", mediaType);
                mediaCounts.picturePending.set(pendingStore.sizeAtLevel(1));
            }
            mediaCounts.picturePendingSize.addAndGet(-item.getFileSize());
        }
        List<Object[]> counts = new ArrayList<>();
        counts.add(new Integer[]{mediaCounts.picturePending.get(), mediaCounts.pictureTotal.get()});
        return counts;
    }

    /**
     * Same steps as buildAudioCounts, applied to the video counters and resyncing from
     * pending-store level 2.
     */
    private List<Object[]> buildVideoCounts(DescriptionItem item, boolean inQueue, MediaType mediaType) {
        if (inQueue) {
            if (mediaCounts.moviePending.get() > 0) {
                mediaCounts.moviePending.decrementAndGet();
            } else {
                logger.w("LocalMediaManager", "pendingCount error, mediaType: %s", mediaType);
                mediaCounts.moviePending.set(pendingStore.sizeAtLevel(2));
            }
            mediaCounts.moviePendingSize.addAndGet(-item.getFileSize());
        }
        List<Object[]> counts = new ArrayList<>();
        counts.add(new Integer[]{mediaCounts.moviePending.get(), mediaCounts.movieTotal.get()});
        return counts;
    }


    @Override
    public final boolean onSettingsChanged(List<String> changedKeys) {
        // Returns false and reports error 2 when no media class is enabled or a scan is running.
        // Otherwise, a finished initial scan is restarted (stop, then rescan). When the handler
        // does not exist yet, the thread is started. When the handler exists but the initial scan
        // is still running, nothing more is done, because that scan is already under way. Past the
        // first check the result is always true.
        boolean scanInProgress = mediaCounts.scanInProgress.get();
        logger.d("LocalMediaManager", "onConfigurationChanged, scanInProgress - %b", scanInProgress);
        if (!musicOrImageVideoIsEnabled() || scanInProgress) {
            notifyAllListenersOnError2(2);
            return false;
        }
        if (initialScanFinished) {
            requestScanRestart();
        } else if (LmsThread.handler == null) {
            startLmsThread2();
        }
        logger.d("LocalMediaManager", "LMS Scan started after media data class change");
        return true;
    }

    public final void refreshPendingMediaCounts() {
        // Runs a full rescan on the calling thread rather than on the LMS thread. It is skipped
        // while scanInProgress is set.
        logger.d("LocalMediaManager", "refreshPendingMediaCounts");
        if (!mediaCounts.scanInProgress.get()) {
            MediaCounts.runMediaStoreScan(mediaCounts);
        }
    }

    @Override
    public final void onRefresh() {
        // Permission-refresh callback. It acts only when a start was deferred because storage
        // permission was missing. If permission is still not granted, retryPending stays true, so
        // the next refresh tries again.
        if (retryPending) {
            PermissionManager permissionManager = permissionChecker;
            if (permissionManager.checkSelfPermissions2(context, permissionManager.getStoragePermissions())) {
                retryPending = false;
                // With permission granted, the deferred message 1 is sent. If media classes were
                // disabled in the meantime, or the handler is missing, error 2 is reported
                // instead.
                if (musicOrImageVideoIsEnabled() && LmsThread.handler != null) {
                    LmsThread.handler.sendEmptyMessage(1);
                } else {
                    notifyAllListenersOnError2(2);
                }
            }
        }
    }

    @Override
    public final void onConfigChanged2() {
        // Loads the exclude rules at most once per scan cycle. scanPrepared blocks a repeat until
        // requestScanRestart resets it. Message 4 then applies the rules to the items the last
        // scan returned. Nothing happens before the handler exists.
        logger.d("LocalMediaManager", "onConfigChanged.called");
        if (mediaCounts != null && LmsThread.handler != null && musicOrImageVideoIsEnabled() && !mediaCounts.scanPrepared) {
            mediaCounts.excludePathsHelper.loadRules();
            mediaCounts.scanPrepared = true;
            LmsThread.handler.sendEmptyMessage(4);
        }
    }

    /**
     * Entry point that starts the thread when a media class is enabled, and otherwise reports
     * error 2. startLmsThread2 itself does nothing after its first call.
     */
    public final void startOrRetry() {
        if (musicOrImageVideoIsEnabled()) {
            startLmsThread2();
        } else {
            notifyAllListenersOnError2(2);
        }
    }

    /**
     * Without a handler this behaves like startOrRetry. Otherwise it queues message 2 (stop
     * watching) with arg1 = 1, so the handler chains a message 1 rescan once the watcher has
     * stopped. The message is delayed by 200 ms.
     */
    final void requestScanRestart() {
        if (LmsThread.handler == null) {
            if (musicOrImageVideoIsEnabled()) {
                startLmsThread2();
                return;
            } else {
                notifyAllListenersOnError2(2);
                return;
            }
        }
        Message message = new Message();
        message.what = 2;
        // scanPrepared and initialScanFinished are reset before the message is sent. The exclude
        // rules are then reloaded for the new scan, and waiters and deletion or transfer callbacks
        // hold off until it finishes.
        mediaCounts.scanPrepared = false;
        message.arg1 = 1;
        initialScanFinished = false;
        LmsThread.handler.sendMessageDelayed(message, 200L);
    }

    @SuppressLint({"NewApi"})
    final void startLmsThread2() {
        // Starts the LMS thread at most once. It holds threadLock for the whole sequence, so
        // concurrent callers see lmsStarted only after registration, thread start and the first
        // scan request are done.
        logger.d("LocalMediaManager", "startLmsThread(), apiConfigManager: %s", apiConfigManager);
        synchronized (threadLock) {
            if (!lmsStarted) {
                // Listener and receiver registration runs only with the first start of the thread.
                // mountReceiver always holds the newest receiver.
                apiConfigManager.addConfigListener(this);
                mountReceiver = new MountReceiver(this, logger);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.MEDIA_MOUNTED");
                filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
                filter.addDataScheme("file");
                // The receiver is registered on the application context for MEDIA_MOUNTED and
                // MEDIA_UNMOUNTED with the file data scheme, so broadcasts arrive for the life of
                // the process rather than of a component.
                context.getApplicationContext().registerReceiver(mountReceiver, filter);
                scanTriggerRegistry.addMediaScannerListener(mountReceiver);
                sharedLmsThread.start();
                synchronized (sharedLmsThread) {
                    // run() assigns LmsThread.handler before it publishes looper and calls
                    // notifyAll under the thread's monitor. Once looper is seen as non-null here,
                    // the handler is ready to take message 1. The loop also covers spurious
                    // wakeups. An interrupt is swallowed and the wait continues.
                    while (sharedLmsThread.looper == null) {
                        try {
                            sharedLmsThread.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
                PermissionManager permissionManager = permissionChecker;
                // Without storage permission the scan is deferred. The manager registers for
                // permission refresh, sets retryPending and reports error 1. onRefresh later sends
                // message 1.
                if (permissionManager.checkSelfPermissions2(context, permissionManager.getStoragePermissions())) {
                    LmsThread.handler.sendEmptyMessage(1);
                } else {
                    permissionChecker.addListener(this);
                    retryPending = true;
                    notifyAllListenersOnError2(1);
                }
                // Set even when the scan was deferred, so a later call does not try to start the
                // same thread a second time.
                lmsStarted = true;
            }
        }
    }

    /**
     * Synchronized on this, which is the same monitor waitForInitialScan uses when this is
     * instance. Before the initial scan finishes, the method only reports why nothing happened:
     * error 1 for missing permission, 2 for no enabled class, 4 for a running scan. Otherwise it
     * returns silently. Afterwards it restarts the scan, or reports error 2 when every class is
     * disabled.
     */
    public final synchronized void onScanTriggered() {
        boolean musicOrImageVideoIsEnabled = musicOrImageVideoIsEnabled();
        if (!initialScanFinished) {
            logger.w("LocalMediaManager", "isInitialLocalScanningFinished is false, ignore!");
            PermissionManager permissionManager = permissionChecker;
            if (!permissionManager.checkSelfPermissions2(context, permissionManager.getStoragePermissions())) {
                instance.notifyAllListenersOnError2(1);
                return;
            } else if (!musicOrImageVideoIsEnabled) {
                instance.notifyAllListenersOnError2(2);
                return;
            } else if (mediaCounts.scanInProgress.get()) {
                instance.notifyAllListenersOnError2(4);
                return;
            } else {
                return;
            }
        }
        if (!musicOrImageVideoIsEnabled) {
            notifyAllListenersOnError2(2);
        } else {
            requestScanRestart();
        }
    }

    /**
     * Handles file and folder deletions reported by the folder watcher. Events before the initial
     * scan finishes are dropped, because the counters are about to be rebuilt by the scan anyway.
     */
    public final void onMediaDeleted(int event, String path) {
        List<Object[]> counts;
        if (!initialScanFinished) {
            logger.d("LocalMediaManager", "onMediaDeleted, still scanning, ignore!");
            return;
        }

        // Only records whether either bit matched, for the final log. An event of 1536 has both
        // bits and runs both blocks.
        int matchedEvents = 0;
        logger.d("LocalMediaManager", "onMediaDeleted.called, event: %d, filePath: %s", event, path);
        // 512: a media file was deleted, 1024: a folder was deleted
        if (512 == (512 & event)) {
            matchedEvents = 1;
            // The media type comes from the file extension alone, because the deleted file can no
            // longer be examined.
            MediaType mediaType = mediaTypeResolver.getMediaType(Path.retrieveExtension(path));
            // A throwaway item carrying only the path and the deleted flag is built just to ask
            // the pending store whether the path is queued.
            DescriptionItem item = new DescriptionItem();
            item.setLocalFilePath(path);
            item.setDeleted(true);
            boolean inQueue = pendingStore.containsItem(item);
            if (inQueue) {
                logger.d("LocalMediaManager", "onMediaDeleted, file: %s is in pending db", item.getLocalFilePath());
            }
            if (MediaType.PICTURE == mediaType) {
                // The total drops for any deleted supported file. The pending count and size drop
                // only when the path was in the pending store. The five-element MEDIA_DELELTED
                // record follows the [pending, total] pair, and mask 3 has bit 1 set, so listeners
                // get onMediaUpdated.
                mediaCounts.pictureTotal.decrementAndGet();
                counts = buildPictureCounts(item, inQueue, mediaType);
                counts.add(new Object[]{item, mediaCounts.picturePendingSize.get(), mediaCounts.moviePendingSize.get(), mediaCounts.audioPendingSize.get(), MediaModifiedState.MEDIA_DELELTED});
                instance.notifyAllListeners(MediaType.PICTURE, counts, 3);
            } else if (MediaType.AUDIO == mediaType) {
                mediaCounts.audioTotal.decrementAndGet();
                counts = buildAudioCounts(item, inQueue, mediaType);
                counts.add(new Object[]{item, mediaCounts.picturePendingSize.get(), mediaCounts.moviePendingSize.get(), mediaCounts.audioPendingSize.get(), MediaModifiedState.MEDIA_DELELTED});
                instance.notifyAllListeners(MediaType.AUDIO, counts, 3);
            } else if (MediaType.VIDEO == mediaType) {
                mediaCounts.movieTotal.decrementAndGet();
                counts = buildVideoCounts(item, inQueue, mediaType);
                counts.add(new Object[]{item, mediaCounts.picturePendingSize.get(), mediaCounts.moviePendingSize.get(), mediaCounts.audioPendingSize.get(), MediaModifiedState.MEDIA_DELELTED});
                instance.notifyAllListeners(MediaType.VIDEO, counts, 3);
            } else {
                logger.d("LocalMediaManager", "not supported mediaType: %s", mediaType);
            }
        }
        if (1024 == (1024 & event)) {
            matchedEvents = 1;
            // Folder paths are expected to end in a slash. For "/sdcard/DCIM/", folderToDelete is
            // "/sdcard/DCIM". That exact entry and subfolders such as "/sdcard/DCIM/Camera" are
            // removed, while the trailing slash keeps "/sdcard/DCIM2" from matching startsWith.
            if (path.endsWith("/")) {
                String folderToDelete = path.substring(0, path.length() - 1);
                int i2 = 0;
                while (i2 < observedFolders.size()) {
                    String name = (String) observedFolders.get(i2);
                    if (name.equals(folderToDelete) || name.startsWith(path)) {
                        observedFolders.remove(i2);
                        logger.d("LocalMediaManager", "onMediaDeleted, remove, folder: %s", name);
                        // remove() shifts the next element into index i2. Stepping back first
                        // means the i2++ below re-reads that index instead of skipping it.
                        i2--;
                    }
                    i2++;
                }
            } else {
                logger.d("LocalMediaManager", "onMediaDeleted, not a folder, ignore!, path: %s", path);
            }
        }
        if (matchedEvents == 0) {
            logger.d("LocalMediaManager", "onMediaDeleted.called, not supported event: %d", event);
        }
    }

    final void markInitialScanFinished() {
        // Called under instance's monitor in onFoldersWatched, immediately before notifyAll, so
        // waiters see the flag when they wake.
        initialScanFinished = true;
    }

    /**
     * Error codes used in this class: 1 for missing storage permission, 2 for no enabled media
     * class, 4 for a scan in progress. Mask 8 makes notifyAllListeners pass the code to
     * onProgress, with a null media type.
     */
    final void notifyAllListenersOnError2(int errResId) {
        ArrayList counts = com.google.android.gms.cast.a_2.b(logger, "LocalMediaManager", "notifyAllListenersOnError(%d)", new Object[]{errResId});
        counts.add(new Integer[]{errResId});
        notifyAllListeners(null, counts, 8);
    }

    @Override
    public final void onMediaInsert(MediaType mediaType, DescriptionItem item) {
        List<Object[]> counts;
        logger.d("LocalMediaManager", "onMediaInsertHelper, mediaType: %s, item: %s", mediaType, item != null ? item.getName() : null);
        if (item == null) {
            return;
        }
        logger.d("LocalMediaManager", "onMediaInsertHelper, LocalFilePath : (%s)", item.getLocalFilePath());
        synchronized (insertLock) {
            boolean inQueue = backupRecordStore.containsItem(item);

            if (inQueue) {
                logger.d("LocalMediaManager", "file: %s already backed up, oops", item.getLocalFilePath());
            }
            // Each media type maps to the matching exclusion category. Anything else, including
            // OTHER and null, is checked as DOCUMENTS.
            ExcludePathsHelper.ContentType contentType = MediaType.PICTURE == mediaType ? ExcludePathsHelper.ContentType.PICTURES : MediaType.AUDIO == mediaType ? ExcludePathsHelper.ContentType.MUSIC : MediaType.VIDEO == mediaType ? ExcludePathsHelper.ContentType.VIDEOS : ExcludePathsHelper.ContentType.DOCUMENTS;
            item.setDeleted(false);
            String path = item.getLocalFilePath();

            if (!mediaCounts.excludePathsHelper.isExcluded(item, contentType)) {
                // For "/sdcard/DCIM/a.jpg" the folder is "/sdcard/DCIM". A path with no slash is
                // counted but its folder is not watched.
                int index = path.lastIndexOf('/');
                if (-1 != index) {
                    String folderPath = path.substring(0, index);
                    if (!observedFolders.contains(folderPath)) {
                        observedFolders.add(folderPath);
                        // The first new folder creates a watcher over the whole observedFolders
                        // list. Later folders are added one at a time to the running watcher.
                        if (folderWatcher == null) {
                            folderWatcher = new MediaFileObserver(logger, observedFolders, instance);
                            folderWatcher.startWatching();
                        } else {
                            folderWatcher.addObservedPath(folderPath);
                        }
                    }
                }
                if (MediaType.PICTURE == mediaType) {
                    mediaCounts.pictureTotal.incrementAndGet();
                    // A result of -1 from addItemToLevel means the store did not add the item. The
                    // pending count and size are then left alone, so they stay in step with the
                    // store.
                    if (!inQueue && -1 != pendingStore.addItemToLevel(item, 1)) {
                        mediaCounts.picturePending.incrementAndGet();
                        mediaCounts.picturePendingSize.addAndGet(item.getFileSize());
                    }
                    logger.d("LocalMediaManager", "onMediaInsert.MediaType.PICTURE");
                    counts = new ArrayList();
                    counts.add(new Integer[]{mediaCounts.picturePending.get(), mediaCounts.pictureTotal.get()});
                    counts.add(buildInsertedItemData(item, inQueue));
                    instance.notifyAllListeners(MediaType.PICTURE, counts, 3);
                } else if (MediaType.AUDIO == mediaType) {
                    mediaCounts.audioTotal.incrementAndGet();
                    if (!inQueue && -1 != pendingStore.addItemToLevel(item, 3)) {
                        mediaCounts.audioPending.incrementAndGet();
                        mediaCounts.audioPendingSize.addAndGet(item.getFileSize());
                    }
                    counts = new ArrayList();
                    counts.add(new Integer[]{mediaCounts.audioPending.get(), mediaCounts.audioTotal.get()});
                    counts.add(buildInsertedItemData(item, inQueue));
                    instance.notifyAllListeners(MediaType.AUDIO, counts, 3);
                } else if (MediaType.VIDEO == mediaType) {
                    mediaCounts.movieTotal.incrementAndGet();
                    if (!inQueue && -1 != pendingStore.addItemToLevel(item, 2)) {
                        mediaCounts.moviePending.incrementAndGet();
                        mediaCounts.moviePendingSize.addAndGet(item.getFileSize());
                    }
                    counts = new ArrayList();
                    counts.add(new Integer[]{mediaCounts.moviePending.get(), mediaCounts.movieTotal.get()});
                    counts.add(buildInsertedItemData(item, inQueue));
                    instance.notifyAllListeners(MediaType.VIDEO, counts, 3);
                } else {
                    logger.d("LocalMediaManager", "not supported mediaType: %s", mediaType);
                }
            } else {
                logger.d("LocalMediaManager", "item set to excluded folder: %s", item.getLocalFilePath());
            }
        }
    }

    @Override
    public final void onCompleted(CloudItem folderItem) {
        logger.d("LocalMediaManager", "Transfer completed for folder item %s", folderItem.getName());
        if (!initialScanFinished) {
            logger.d("LocalMediaManager", "onMediaUploaded, still scanning, ignore!");
        } else if (folderItem instanceof DescriptionItem) {
            DescriptionItem item = (DescriptionItem) folderItem;
            boolean inQueue = pendingStore.containsItem(item);
            MediaType mediaType;
            if (item instanceof SongDescriptionItem) {
                mediaType = MediaType.AUDIO;
            } else if (item instanceof PictureDescriptionItem) {
                mediaType = MediaType.PICTURE;
            } else if (item instanceof MovieDescriptionItem) {
                mediaType = MediaType.VIDEO;
            } else {
                mediaType = MediaType.OTHER;
            }
            if (MediaType.PICTURE == mediaType) {
                List<Object[]> counts = buildPictureCounts(item, inQueue, MediaType.PICTURE);
                instance.notifyAllListeners(MediaType.PICTURE, counts, 1);
            } else if (MediaType.AUDIO == mediaType) {
                List<Object[]> counts = buildAudioCounts(item, inQueue, MediaType.AUDIO);
                instance.notifyAllListeners(MediaType.AUDIO, counts, 1);
            } else if (MediaType.VIDEO == mediaType) {
                List<Object[]> counts = buildVideoCounts(item, inQueue, MediaType.VIDEO);
                instance.notifyAllListeners(MediaType.VIDEO, counts, 1);
            } else {
                logger.d("LocalMediaManager", "onMediaUploaded, not supported mediaType: %s", mediaType);
            }
        }
    }

    @Override
    public final void onStarted(CloudItem folderItem) {
        logger.d("LocalMediaManager", "Transfer started for folder item %s", folderItem.getName());
    }

    @Override
    public final void onProgress(CloudItem folderItem, String transferState, float progress) {
        logger.d("LocalMediaManager",
                "progress of transfer of FolderItem, name= %s transferState= %s, progress= %f", folderItem.getName(), transferState, progress);
    }

    @Override
    public final void onError(CloudItem folderItem, Exception exception) {
        logger.e("LocalMediaManager", "Transfer failed for folder item, name=%s message=%s", folderItem.getName(), exception.getMessage());
    }

    @Override
    public final void onSettingsReset() {
    }

    /**
     * Duplicates are detected by identity against each referent. Because only a weak reference is
     * kept, the caller must hold its own strong reference, or the listener is dropped without
     * notice.
     */
    public final void addListener(LocalMediaListener listener) {
        synchronized (listeners) {
            boolean listenerNotAdded = true;
            Iterator it = listeners.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (listener == ((WeakReference) it.next()).get()) {
                    logger.d("LocalMediaManager", "listener: %s, already exists, return", listener);
                    listenerNotAdded = false;
                    break;
                }
            }
            if (listenerNotAdded) {
                listeners.add(new WeakReference(listener));
            }
        }
    }

    // operationMask bits: 1 counts changed, 8 error, 16 scan of a media type started, 32 scan of a media type ended
    final void notifyAllListeners(MediaType mediaType, List<Object[]> extraData, int operationMask) {
        // Each listener gets at most one callback per call, and the bits are checked in order 1,
        // 8, 16, 32. Mask 3 therefore gives onMediaUpdated, and the 2 bit is never read. Bit 1
        // fires only when the first entry is a two-element [pending, total] pair. Bit 8 reads the
        // error code from extraData.get(0)[0]. Masks 16 and 32 are sent with null data, which only
        // works because those branches do not touch extraData.
        logger.d("LocalMediaManager", "notifyAllListeners.called, mOnLocalMediaListeners.size: %d, methods: %d", listeners.size(), operationMask);
        synchronized (listeners) {
            Iterator<Object> it = listeners.iterator();
            while (it.hasNext()) {
                LocalMediaListener listener = (LocalMediaListener) ((WeakReference) it.next()).get();
                if (listener != null) {
                    if (1 == (operationMask & 1)) {
                        if (!extraData.isEmpty() && 2 == extraData.get(0).length) {
                            listener.onMediaUpdated(mediaType);
                        }
                    } else if (8 == (operationMask & 8)) {
                        listener.onProgress(mediaType, (Integer) extraData.get(0)[0]);
                        initialScanFinished = true;
                    } else if (16 == (operationMask & 16)) {
                        listener.onMediaSynced(mediaType);
                    } else if (32 == (operationMask & 32)) {
                        listener.onMediaRefreshed(mediaType);
                    }
                } else {
                    logger.d("LocalMediaManager", "listener is null");
                }
            }
        }
    }

    /**
     * Returns the item's size from fileSizeProvider, or -1 for a null item. As a side effect it
     * records the parent folder in observedFolders. The folder is only added to the list here, not
     * handed to a running watcher, so it is watched once a watcher is built from the list.
     */
    public final long getMediaId(DescriptionItem item) {
        long size;
        if (item != null) {
            size = fileSizeProvider.getItemSize(item);
            String path = item.getLocalFilePath();
            int index = path.lastIndexOf('/');
            if (-1 != index) {
                String folderPath = path.substring(0, index);
                if (!observedFolders.contains(folderPath)) {
                    observedFolders.add(folderPath);
                }
            }
        } else {
            size = -1;
        }
        return size;
    }

    /**
     * Returns {pending, total, pending bytes}, with -1 in each slot for unsupported types. GALLERY
     * sums pictures and videos. For example, pictures 3/10/300 and videos 1/4/500 give {4, 14,
     * 800}.
     */
    public final long[] getMediaCounts(MediaType mediaType) {
        long[] counts = {-1, -1, -1};
        if (MediaType.PICTURE == mediaType) {
            counts[0] = mediaCounts.picturePending.get();
            counts[1] = mediaCounts.pictureTotal.get();
            counts[2] = mediaCounts.picturePendingSize.get();
        } else if (MediaType.AUDIO == mediaType) {
            counts[0] = mediaCounts.audioPending.get();
            counts[1] = mediaCounts.audioTotal.get();
            counts[2] = mediaCounts.audioPendingSize.get();
        } else if (MediaType.VIDEO == mediaType) {
            counts[0] = mediaCounts.moviePending.get();
            counts[1] = mediaCounts.movieTotal.get();
            counts[2] = mediaCounts.moviePendingSize.get();
        } else {
            if (MediaType.GALLERY == mediaType) {
                counts[0] = mediaCounts.moviePending.get() + mediaCounts.picturePending.get();
                counts[1] = mediaCounts.movieTotal.get() + mediaCounts.pictureTotal.get();
                counts[2] = mediaCounts.moviePendingSize.get() + mediaCounts.picturePendingSize.get();
            } else {
                logger.d("LocalMediaManager", "not supported mediaType: %s", mediaType);
            }
        }
        return counts;
    }

    /**
     * Looper thread that runs every scan step. It is started once by startLmsThread2, and message
     * 3 quits its looper.
     */
    protected static final class LmsThread extends Thread {
        @SuppressLint("StaticFieldLeak")
        private static LmsHandler handler;

        /**
         * Published under the thread's monitor so startLmsThread2 can wait for it. Message 3 reads
         * it to quit the loop.
         */
        private Looper looper;
        private final Context context;
        private final Logger logger;
        private final FilePathHashSets pendingStore;
        private final LocalDocumentsHandler pathRepository;
        private final PermissionManager permissionChecker;
        private NabUtil nabUtil;

        public LmsThread(Context context, FilePathHashSets pendingAndBackedUpStore, Logger logger, LocalDocumentsHandler localDocumentsHandler, PermissionManager permissionChecker,NabUtil nabUtil) {
            this.context = context;
            this.pendingStore = pendingAndBackedUpStore;
            this.logger = logger;
            pathRepository = localDocumentsHandler;
            this.permissionChecker = permissionChecker;
            this.nabUtil = nabUtil;
        }

        @Override
        public final void run() {
            Looper.prepare();
            handler = new LmsHandler(context, pendingStore, logger, pathRepository, permissionChecker,nabUtil);
            synchronized (this) {
                looper = Looper.myLooper();
                notifyAll();
            }
            Looper.loop();
        }

        /**
         * Runs on the LMS thread, so scans and exclusion work never run on the caller's thread. It
         * reads the outer statics (instance, mediaCounts, observedFolders, folderWatcher)
         * directly.
         */
        protected static final class LmsHandler extends Handler {
            private final Context context;
            private final Logger logger;
            private final FilePathHashSets pendingStore;
            private final LocalDocumentsHandler pathRepository;
            private final PermissionManager permissionChecker;
            private final NabUtil nabUtil;

            public LmsHandler(Context context, FilePathHashSets pendingAndBackedUpStore, Logger logger, LocalDocumentsHandler localDocumentsHandler, PermissionManager permissionChecker,NabUtil nabUtil) {
                this.context = context;
                this.pendingStore = pendingAndBackedUpStore;
                this.logger = logger;
                pathRepository = localDocumentsHandler;
                this.permissionChecker = permissionChecker;
                this.nabUtil = nabUtil;
            }

            /**
             * Last step of every scan cycle. It builds a new watcher over observedFolders when any
             * folder was found, marks the initial scan finished and wakes waitForInitialScan. It
             * then pushes fresh [pending, total] pairs for video, picture and audio with mask 1.
             * One list is reused and cleared between calls, so listeners must not keep the list
             * they receive.
             */
            private void onFoldersWatched(long startTime) {
                if (observedFolders == null || observedFolders.isEmpty()) {
                    logger.d("LocalMediaManager", "mObservedFolders is empty!");
                } else {
                    logger.d("LocalMediaManager", "mObservedFolders.size: %d, took %dms", observedFolders.size(), com.google.android.gms.internal.cast.a_2.a(startTime));
                    folderWatcher = new MediaFileObserver(logger, observedFolders, instance);
                    folderWatcher.startWatching();
                }
                // The flag is set and notifyAll is called while holding instance's monitor, so a
                // waiter cannot miss the change between its check and its wait().
                synchronized (instance) {
                    instance.markInitialScanFinished();
                    instance.notifyAll();
                }
                ArrayList counts = com.google.android.gms.cast.a_2.b(logger, "LocalMediaManager", "START_WATCHING_FOLDERS, took %dms", new Object[]{com.google.android.gms.internal.cast.a_2.a(startTime)});
                counts.add(new Integer[]{mediaCounts.moviePending.get(), mediaCounts.movieTotal.get()});
                instance.notifyAllListeners(MediaType.VIDEO, counts, 1);
                counts.clear();
                counts.add(new Integer[]{mediaCounts.picturePending.get(), mediaCounts.pictureTotal.get()});
                instance.notifyAllListeners(MediaType.PICTURE, counts, 1);
                counts.clear();
                counts.add(new Integer[]{mediaCounts.audioPending.get(), mediaCounts.audioTotal.get()});
                instance.notifyAllListeners(MediaType.AUDIO, counts, 1);


            }

            @Override
            public final void handleMessage(Message message) {
                logger.d("LocalMediaManager", "msg.what: %d, msg.arg1: %d", message.what, message.arg1);
                switch (message.what) {
                    case 1:
                        PermissionManager permissionManager = permissionChecker;
                        if (!permissionManager.checkSelfPermissions2(context, permissionManager.getStoragePermissions())) {
                            logger.w("LocalMediaManager", "don't have media permissions, watching local folders skipped");
                            instance.notifyAllListenersOnError2(1);
                            return;
                        }
                        long startTime = System.currentTimeMillis();
                        logger.d("LocalMediaManager", "START_WATCHING_FOLDERS. called");

                        // The pending store and folder list are emptied first, so paths of files
                        // removed since the last scan do not survive. The scan then refills the
                        // pending store level by level.
                        pendingStore.clearAll();
                        observedFolders.clear();
                        MediaCounts.runMediaStoreScan(mediaCounts);
                        if (mediaCounts.scanPrepared) {
                            onFoldersWatched(startTime);
                        } else {
                            logger.d("LocalMediaManager", "mMediaStoreScanner.mExcludePathPrepared is false, still wait, took: %dms", com.google.android.gms.internal.cast.a_2.a(startTime));
                            if (nabUtil.isStateProvisioned()) {
                                logger.d("LocalMediaManager", "user is logged in");
                                mediaCounts.excludePathsHelper.loadRules();
                                mediaCounts.scanPrepared = true;
                                handler.sendEmptyMessage(4);
                            } else {
                                logger.d("LocalMediaManager", "user is not logged in, ignore");
                            }
                        }
                        // arg1 chains a follow-up message. requestScanRestart sends 2 with arg1 =
                        // 1, giving stop-then-rescan. Messages sent with sendEmptyMessage have
                        // arg1 = 0 and chain nothing.
                        if (message.arg1 > 0) {
                            handler.sendEmptyMessage(message.arg1);
                            return;
                        }
                        return;
                    case 2:
                        logger.d("LocalMediaManager", "STOP_WATCHING_FOLDERS. called");
                        if (folderWatcher != null) {
                            folderWatcher.stopWatching();
                        }
                        if (message.arg1 > 0) {
                            handler.sendEmptyMessage(message.arg1);
                            return;
                        }
                        return;
                    case 3:
                        // Quitting the looper makes Looper.loop in run() return, so the thread
                        // ends.
                        if (sharedLmsThread.looper != null) {
                            sharedLmsThread.looper.quit();
                            return;
                        }
                        return;
                    case 4:
                        // Message 4. For each type, it collects the pending items from the last
                        // scan that now match the exclude rules and counts how many of them the
                        // pending store holds. It subtracts that count from both pending and
                        // total, with a floor of 0. Example: pending 10, total 50, 3 matches gives
                        // 7 and 47. Each list is cleared afterwards, so a repeated message 4 does
                        // not subtract again. Without permission or counts, the cycle is not
                        // finished.
                        logger.d("LocalMediaManager", "RUN_EXCLUDE_PATHS.called");
                        if (mediaCounts != null) {
                            PermissionManager permissionManager2 = permissionChecker;
                            if (permissionManager2.checkSelfPermissions2(context, permissionManager2.getStoragePermissions())) {
                                if (mediaCounts.pictureItems != null && !mediaCounts.pictureItems.isEmpty()) {
                                    List<DescriptionItem> toExcludedImages = new ArrayList<>();
                                    for (DescriptionItem item : mediaCounts.pictureItems) {
                                        if (mediaCounts.excludePathsHelper.isExcluded(item, ExcludePathsHelper.ContentType.PICTURES)) {
                                            toExcludedImages.add(item);
                                        }
                                    }
                                    if (!toExcludedImages.isEmpty()) {
                                        int totalDeletedCount = pendingStore.countContainedItems(toExcludedImages);
                                        logger.d("LocalMediaManager", "toExcludedImages.size: %d, totalDeletedCount: %d", toExcludedImages.size(), totalDeletedCount);
                                        if (mediaCounts.picturePending.get() > totalDeletedCount) {
                                            mediaCounts.picturePending.addAndGet(-totalDeletedCount);
                                            mediaCounts.pictureTotal.addAndGet(-totalDeletedCount);
                                        } else {
                                            mediaCounts.picturePending.set(0);
                                            // Pending is already floored at 0. Total is lowered
                                            // when it exceeds the count and otherwise set to 0.
                                            // For example, pending 2, total 50 and count 3 give
                                            // pending 0 and total 47.
                                            mediaCounts.pictureTotal.set(mediaCounts.pictureTotal.get() > totalDeletedCount ? mediaCounts.pictureTotal.addAndGet(-totalDeletedCount) : 0);
                                        }
                                    }
                                    mediaCounts.pictureItems.clear();
                                }
                                if (mediaCounts.audioItems != null && !mediaCounts.audioItems.isEmpty()) {
                                    List<DescriptionItem> toExcludedAudios = new ArrayList<>();
                                    for (DescriptionItem item : mediaCounts.audioItems) {
                                        if (mediaCounts.excludePathsHelper.isExcluded(item, ExcludePathsHelper.ContentType.MUSIC)) {
                                            toExcludedAudios.add(item);
                                        }
                                    }
                                    if (!toExcludedAudios.isEmpty()) {
                                        int totalDeletedCount = pendingStore.countContainedItems(toExcludedAudios);
                                        logger.d("LocalMediaManager", "toExcludedAudios.size: %d, totalDeletedCount: %d", toExcludedAudios.size(), totalDeletedCount);
                                        if (mediaCounts.audioPending.get() > totalDeletedCount) {
                                            mediaCounts.audioPending.addAndGet(-totalDeletedCount);
                                            mediaCounts.audioTotal.addAndGet(-totalDeletedCount);
                                        } else {
                                            mediaCounts.audioPending.set(0);
                                            mediaCounts.audioTotal.set(mediaCounts.audioTotal.get() > totalDeletedCount ? mediaCounts.audioTotal.addAndGet(-totalDeletedCount) : 0);
                                        }
                                    }
                                    mediaCounts.audioItems.clear();
                                }
                                if (mediaCounts.movieItems != null && !mediaCounts.movieItems.isEmpty()) {
                                    List<DescriptionItem> toExcludedMovies = new ArrayList<>();
                                    for (DescriptionItem item : mediaCounts.movieItems) {
                                        if (mediaCounts.excludePathsHelper.isExcluded(item, ExcludePathsHelper.ContentType.VIDEOS)) {
                                            toExcludedMovies.add(item);
                                        }
                                    }
                                    if (!toExcludedMovies.isEmpty()) {
                                        int totalDeletedCount = pendingStore.countContainedItems(toExcludedMovies);
                                        logger.d("LocalMediaManager", "toExcludedMovies.size: %d, totalDeletedCount: %d", toExcludedMovies.size(), totalDeletedCount);
                                        if (mediaCounts.moviePending.get() > totalDeletedCount) {
                                            mediaCounts.moviePending.addAndGet(-totalDeletedCount);
                                            mediaCounts.movieTotal.addAndGet(-totalDeletedCount);
                                        } else {
                                            mediaCounts.moviePending.set(0);
                                            // Same floor rule as pictures and audio, written out
                                            // long-hand: total 2 with count 3 becomes 0, and total
                                            // 9 with count 3 becomes 6.
                                            int i = 0;
                                            if (mediaCounts.movieTotal.get() > totalDeletedCount) {
                                                i = mediaCounts.movieTotal.addAndGet(-totalDeletedCount);
                                            }
                                            mediaCounts.movieTotal.set(i);
                                        }
                                    }
                                    mediaCounts.movieItems.clear();
                                }
                                // The scan time is recorded only after exclusions are applied,
                                // just before the cycle is marked finished.
                                pathRepository.recordScanTime();
                                onFoldersWatched(System.currentTimeMillis());
                                return;
                            }
                            return;
                        }
                        return;
                    default:
                        super.handleMessage(message);
                        return;
                }
            }
        }
    }

    /**
     * Inner, non-static class that reaches the manager through outer(). The counters are atomics
     * because they are changed on the LMS thread, in transfer and folder-watch callbacks, and in
     * refreshPendingMediaCounts on the caller's thread.
     */
    public final class MediaCounts {
        private final AtomicInteger pictureTotal = new AtomicInteger(0);
        private final AtomicInteger picturePending = new AtomicInteger(0);
        private final AtomicLong picturePendingSize = new AtomicLong(0);

        private final AtomicInteger movieTotal = new AtomicInteger(0);
        private final AtomicInteger moviePending = new AtomicInteger(0);
        private final AtomicLong moviePendingSize = new AtomicLong(0);

        private final AtomicInteger audioTotal = new AtomicInteger(0);
        private final AtomicInteger audioPending = new AtomicInteger(0);
        private final AtomicLong audioPendingSize = new AtomicLong(0);

        /**
         * True only while runMediaStoreScan runs. It is cleared in a finally block, so a failing
         * query does not leave it stuck.
         */
        private final AtomicBoolean scanInProgress = new AtomicBoolean(false);

        /**
         * True once the exclude rules have been loaded for the current cycle. It is set by
         * onConfigChanged2 and message 1, and reset by requestScanRestart.
         */
        protected boolean scanPrepared;
        private final ExcludePathsHelper excludePathsHelper;
        /**
         * The pending subsets from the last scan, kept only until message 4 has tested them
         * against the exclude rules and cleared them.
         */
        private List<DescriptionItem> pictureItems;
        private List<DescriptionItem> audioItems;
        private List<DescriptionItem> movieItems;

        public MediaCounts(ExcludePathsHelper excludePathsHelper) {
            this.excludePathsHelper = excludePathsHelper;
        }

        /**
         * Static and takes the counts explicitly. For each type in turn it sends mask 16, then
         * sets the total, keeps the pending list from markItems, sums pending bytes, queues the
         * items at that type's level and sends mask 32. For example, 100 pictures of which
         * markItems returns 30, totalling 60 MB, give total 100, pending 30 and 60 MB. When
         * markItems returns null, the pending count keeps its previous value.
         */
        static void runMediaStoreScan(MediaCounts counts) {
            long scanStartTime = System.currentTimeMillis();
            counts.outer().logger.d("LocalMediaManager", "initialiseMediaStoreScan() Started");
            counts.scanInProgress.set(true);
            try {
                List<DescriptionItem> items = new ArrayList<>();
                instance.notifyAllListeners(MediaType.PICTURE, null, 16);
                AssetScannerSdkManager assetScanner = counts.outer().scannerProvider.get();
                // The force-scan flag is cleared before each scanner query.
                assetScanner.getForceScan().set(false);
                items.addAll(assetScanner.getPhotoVideoItems(counts.slimQuery()));
                counts.outer().logger.d("LocalMediaManager", "getMediaStorePicturesAndVideos() returned with item count %d", items.size());
                List<DescriptionItem> pictureItems = new ArrayList<>();
                List<DescriptionItem> movieItems = new ArrayList<>();
                // One query returns both pictures and videos. Everything that is not a
                // MovieDescriptionItem is counted as a picture.
                for (DescriptionItem item : items) {
                    if (item instanceof MovieDescriptionItem) {
                        movieItems.add(item);
                    } else {
                        pictureItems.add(item);
                    }
                }
                counts.outer().logger.d("LocalMediaManager", "getMediaStorePicturesAndVideos() returned with picture item count %d", pictureItems.size());
                counts.pictureTotal.set(pictureItems.size());
                counts.pictureItems = counts.outer().backupRecordStore.markItems(pictureItems);
                counts.picturePendingSize.set(0);
                if (counts.pictureItems != null) {
                    counts.picturePending.set(counts.pictureItems.size());
                    for (DescriptionItem item : counts.pictureItems) {
                        counts.picturePendingSize.addAndGet(item.getFileSize());
                    }
                    counts.outer().pendingStore.addItemsToLevel(counts.pictureItems, 1);
                }
                pictureItems.clear();
                instance.notifyAllListeners(MediaType.PICTURE, null, 32);
                instance.notifyAllListeners(MediaType.VIDEO, null, 16);
                counts.outer().logger.d("LocalMediaManager", "getMediaStorePicturesAndVideos() returned with movie item count %d", movieItems.size());
                counts.movieTotal.set(movieItems.size());
                counts.movieItems = counts.outer().backupRecordStore.markItems(movieItems);
                counts.moviePendingSize.set(0);
                if (counts.movieItems != null) {
                    counts.moviePending.set(counts.movieItems.size());
                    for (DescriptionItem item : counts.movieItems) {
                        counts.moviePendingSize.addAndGet(item.getFileSize());
                    }
                    counts.outer().pendingStore.addItemsToLevel(counts.movieItems, 2);
                }

                movieItems.clear();
                items.clear();

                instance.notifyAllListeners(MediaType.VIDEO, null, 32);
                instance.notifyAllListeners(MediaType.AUDIO, null, 16);

                // The audio query reuses items, which was cleared just above, so the audio total
                // counts only audio results.
                counts.queryAudioItems(items);

                counts.audioTotal.set(items.size());
                counts.audioItems = counts.outer().backupRecordStore.markItems(items);
                counts.audioPendingSize.set(0L);

                if (counts.audioItems != null) {
                    counts.audioPending.set(counts.audioItems.size());
                    for (final DescriptionItem item : counts.audioItems) {
                        counts.audioPendingSize.addAndGet(item.getFileSize());
                    }
                    counts.outer().pendingStore.addItemsToLevel(counts.audioItems, 3);
                }
                items.clear();
                instance.notifyAllListeners(MediaType.AUDIO, null, 32);
            } finally {
                counts.scanInProgress.set(false);
            }
            counts.outer().logger.d("LocalMediaManager", "[p, t]: image{%d, %d}, movie {%d, %d}, audio {%d, %d}",
                    counts.picturePending.get(), counts.pictureTotal.get(),
                    counts.moviePending.get(), counts.movieTotal.get(),
                    counts.audioPending.get(), counts.audioTotal.get());
            counts.outer().logger.d("LocalMediaManager", "initialiseMediaStoreScan() ended (TotalScan took=%dms)", com.google.android.gms.internal.cast.a_2.a(scanStartTime));
        }

        /**
         * Every scanner query uses a new ListQueryDto with SLIM_QUERY density.
         */
        private ListQueryDto slimQuery() {
            ListQueryDto listQueryDto = new ListQueryDto();
            listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
            return listQueryDto;
        }

        /**
         * Appends to the caller's list without clearing it first. The caller must pass an empty
         * list for the size to mean a count.
         */
        public final void queryAudioItems(List<DescriptionItem> items){
            AssetScannerSdkManager assetScanner = scannerProvider.get();
            assetScanner.getForceScan().set(false);
            items.addAll(assetScanner.getLocalMusic(slimQuery()));
        }

        /**
         * Same shape as queryAudioItems, with a picture-only query. The next method does the same
         * with a video-only query.
         */
        public final void queryPictureItems(List<DescriptionItem> items){
            AssetScannerSdkManager assetScanner = scannerProvider.get();
            assetScanner.getForceScan().set(false);
            items.addAll(assetScanner.getPictureItems(slimQuery()));
        }

        public final void queryVideoItems(List<DescriptionItem> items){
            AssetScannerSdkManager assetScanner = scannerProvider.get();
            assetScanner.getForceScan().set(false);
            items.addAll(assetScanner.getVideoItems(slimQuery()));
        }

        private LocalMediaManager outer() {
            return LocalMediaManager.this;
        }
    }

    /**
     * Callbacks map to notifyAllListeners masks: onMediaUpdated for 1, onProgress for 8 with the
     * error code, onMediaSynced for 16, and onMediaRefreshed for 32.
     */
    public interface LocalMediaListener {
        void onMediaSynced(MediaType mediaType);

        void onProgress(MediaType mediaType, int i);

        void onMediaUpdated(MediaType mediaType);

        void onMediaRefreshed(MediaType mediaType);
    }

    /**
     * Acts both as a mount broadcast receiver and as a scan-request listener. For example, two
     * scan requests trigger onScanTriggered once and log the second. After a MEDIA_MOUNTED or
     * MEDIA_UNMOUNTED broadcast, the next request triggers again.
     */
    static final class MountReceiver extends BroadcastReceiver implements ContextInjectable.MediaScannerListener {
        private final LocalMediaManager manager;
        private boolean scanned;
        private final Logger logger;

        MountReceiver(LocalMediaManager manager, Logger logger) {
            this.manager = manager;
            this.logger = logger;
        }

        @Override
        public final void onScanRequest(Context context) {
            if (!scanned) {
                logger.d("LocalMediaManager", "to trigger scann");
                manager.onScanTriggered();
                scanned = true;
                return;
            }
            logger.d("LocalMediaManager", "already scanned, ignore");
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Both mount and unmount only re-arm scanned. The scan itself waits for the next
            // onScanRequest.
            String action = intent.getAction();
            logger.d("LocalMediaManager", "onReceived, action: %s, path: %s, read-only: %b", action, intent.getDataString(), intent.getBooleanExtra("read-only", false));
            if ("android.intent.action.MEDIA_UNMOUNTED".equals(action)) {
                scanned = false;
            } else if ("android.intent.action.MEDIA_MOUNTED".equals(action)) {
                scanned = false;
            } else {
                logger.w("LocalMediaManager", "not registered action");
            }
        }

        @Override
        public final boolean isRequired() {
            return true;
        }
    }

    /**
     * The last element of the five-element item records sent to listeners. MEDIA_DELELTED is the
     * constant used for deletions, spelled as declared.
     */
    public enum MediaModifiedState {
        MEDIA_INSERTED,
        MEDIA_DELELTED,
        MEDIA_ALREADY_UPLOADED
    }

    /**
     * Builds a fresh MediaCounts and LmsThread and overwrites the static instance, mediaCounts and
     * sharedLmsThread. The thread is not started here; startLmsThread2 starts it. Finally it runs
     * a ClientSyncService, built with this manager, on a new thread from threadFactory.
     */
    public LocalMediaManager(final Context context, SncConfigManager apiConfigManager, FilePathHashSets pathSets, ExcludePathsHelper excludePathsHelper, Logger logger, MediaTypeClassifier mediaTypeResolver, LocalDocumentsHandler pathsRepository, PermissionManager permissionChecker, ProducedObject safeTimeProvider, SyncSettingsManager mediaSourceChecker, ThreadFactory threadFactory, ContextInjectable scanTriggerRegistry, DescriptionItemStore store, MediaFileHelper fileSizeProvider, Provider scannerProvider, NabUtil nabUtil) {
        this.context = context;
        this.apiConfigManager = apiConfigManager;
        this.pendingStore = pathSets;
        this.logger = logger;
        this.mediaTypeResolver = mediaTypeResolver;
        this.permissionChecker = permissionChecker;
        this.mediaSourceChecker = mediaSourceChecker;
        clock = safeTimeProvider;
        this.scanTriggerRegistry = scanTriggerRegistry;
        backupRecordStore = store;
        this.fileSizeProvider = fileSizeProvider;
        this.scannerProvider = scannerProvider;
        mediaCounts = new MediaCounts(excludePathsHelper);
        sharedLmsThread = new LmsThread(context, pathSets, logger, pathsRepository, permissionChecker, nabUtil);
        // Thread priority 2 is below Thread.NORM_PRIORITY (5), so scanning runs at reduced
        // priority.
        sharedLmsThread.setPriority(2);
        sharedLmsThread.setName("LMS");
        // Assigned before the service thread starts. Thread.start makes every earlier write,
        // including this one, visible to the new thread.
        instance = this;
        if (!threadStarted) {
            Thread lmsExecutorThread = threadFactory.newThread(new ClientSyncService(this));
            lmsExecutorThread.start();
            threadStarted = true;
        }
    }

}
