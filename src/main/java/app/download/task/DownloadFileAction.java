/*
 * Runs a single file download described by a Bundle. accept() turns the bundle into an
 * ItemQueryDto and registers the caller's TaskHandler under the file's server path. It then checks
 * storage presence, free space and the size rule, and finally configures restoreService and starts
 * it through restoreController. Listeners sit in one static list shared by every instance, so each
 * static signal method walks that list and only notifies entries whose path equals the action's
 * serverPath; error and completion signals also remove those entries, progress signals keep them.
 * Many protected methods here are empty hooks or return fixed values.
 */
package app.download.task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.minonia.android.features.privatefolder.PrivateFolderThumbnailLoader;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.model.network.IxvaVioConfiguration;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;

import java.util.ArrayList;
import java.util.Iterator;

import apiconfig.SncConfigManager;
import app.download3.DownloadQueue;
import app.folderitems2.FolderItemDataSource;
import app.query2.TransferController;
import javax.inject.Provider;
import permission.PermissionManager;
import preferences.PreferenceStore;
import restore.manager.RestoreController;
import transport.PauseableTransport;

/**
 * A download action that downloads a single file and notifies the listeners registered for its path.
 */
public class DownloadFileAction implements BundleTask, PauseableTransport.PauseListener {

    /**
     * Not final because accept() configures it with the query, callbacks and a folder item source
     * on every call before handing it to restoreController.
     */
    protected DigitalVaultRestoreService restoreService;
    protected RestoreController restoreController;
    protected final DownloadQueue networkState;
    final DataStorage storageState;
    protected final ThumbnailCacheManager thumbnailCacheManager;
    protected final Logger logger;
    protected final DownloadDescriptionItemHolder transportManager;
    protected final Context context;
    /**
     * Both names are set in accept() from the title after ensureFileExtension, and getDisplayName
     * returns displayName, so they stay null until a download starts.
     */
    protected String downloadName;
    String displayName;
    /**
     * Stays null until accept() stores the bundle, so isFirstInBatch and isSingleItemBatch return
     * false and getBundle returns null before then.
     */
    protected Bundle actionArguments;
    final MediaTypeClassifier mediaTypeClassifier;
    /**
     * First result of the bundle's description container, or null when the bundle has none.
     */
    protected DescriptionItem descriptionItem;
    private ItemQueryDto itemQuery;
    /**
     * Passed unchanged to restoreService.setRequestId() when a download starts.
     */
    private final long downloadLimit;
    final TransferController storageChecker;
    private final SncConfigManager nameFormatter;
    protected final PreferenceStore downloadPreferences;
    private final WindowManager windowManager;
    protected final DataConverter pathUtils;
    protected final PermissionManager featureFlags;
    /**
     * Replaced in accept() by a loader from privateFolderProvider when the item is private.
     */
    LocalThumbnailSource thumbnailStore;
    private final Provider<PrivateFolderThumbnailLoader> privateFolderProvider;
    /**
     * Starts at 1 and is read and incremented under the class lock, so the first instance gets id
     * 1, the next 2, and so on.
     */
    private static int instanceCounter = 1;
    /**
     * Shared by all instances. Adds and removes lock the list itself.
     */
    private final static ArrayList<ListenerEntry> listeners;
    /**
     * Set once any accept() call has stored original_size. Each bundle gets original_size the first
     * time it is accepted.
     */
    private static boolean originalSizeRecorded;
    final AbstractDownloadCallback<Path> downloadCallback;
    private final int actionId;
    /**
     * Key compared with ListenerEntry.path by every signal method; set from the query path in
     * accept().
     */
    private String serverPath;
    /**
     * Created in accept(); runOnMainThread and runOnMainThreadDelayed must not be called before
     * accept() or they dereference null.
     */
    private Handler mainHandler;
    /**
     * Starts at 0, so the first updateProgress3 call always passes the one-second check.
     */
    private long lastProgressTime;
    /**
     * From "retry_file": when true the item is not passed to transportManager.addItem and
     * restoreService is told to retain its source.
     */
    private boolean isRetry;

    /**
     * Both callbacks only log. Each casts the request to
     * ThumbnailCacheManagerImpl.ThumbnailRequest to read its key, so any other request type would
     * throw ClassCastException.
     */
    ThumbnailCacheManager.ThumbnailCallback thumbnailCallback = new ThumbnailCacheManager.ThumbnailCallback() {
        @Override
        public final void onLoadError(ThumbnailCacheManager.LoadRequest request) {
            DownloadFileAction.this.logger.d("DownloadFileAction", "operation failed r.key: %s, r: %s",
                    ((ThumbnailCacheManagerImpl.ThumbnailRequest) request).key, request);
        }

        @Override
        public final void onLoadResponse(ThumbnailCacheManager.LoadRequest request, String value) {
            DownloadFileAction.this.logger.d("DownloadFileAction", "value operation successful, r.key: %s, value: %s ",
                    ((ThumbnailCacheManagerImpl.ThumbnailRequest) request).key, request.getResult());
        }
    };

    static {
        listeners = new ArrayList<ListenerEntry>();
    }

    /**
     * Stores the dependencies, builds the download callback and draws a unique action id; no
     * download starts until accept() is called.
     */
    public DownloadFileAction(LocalThumbnailSource paramPrivateFolderThumbnailLoader, Provider<PrivateFolderThumbnailLoader> paramProvider, Logger logger, DataConverter paramDataConverter, MediaTypeClassifier paramMediaTypeClassifier, DownloadDescriptionItemHolder taramDownloadDescriptionItemHolder, SncConfigManager paramSncConfigManager, DownloadQueue paramDownloadQueue, DataStorage dataStorage, TransferController paramTransferController, ThumbnailCacheManager paramThumbnailCacheManager, Context paramContext, WindowManager paramWindowManager, PreferenceStore paramPreferenceStore, DigitalVaultRestoreService paramDigitalVaultRestoreService, RestoreController paramRestoreController, PermissionManager paramFeatureManager, long paramLong) {
        this.thumbnailStore = paramPrivateFolderThumbnailLoader;
        this.privateFolderProvider = paramProvider;
        this.logger = logger;
        // %h prints the identity hash, matching the [0x%h] tag logged in accept().
        this.logger.d("DownloadFileAction", "DownloadFileAction[0x%h]", new Object[]{this});
        this.pathUtils = paramDataConverter;
        this.mediaTypeClassifier = paramMediaTypeClassifier;
        this.transportManager = taramDownloadDescriptionItemHolder;
        this.nameFormatter = paramSncConfigManager;
        this.networkState = paramDownloadQueue;
        this.storageState = dataStorage;
        this.storageChecker = paramTransferController;
        this.thumbnailCacheManager = paramThumbnailCacheManager;
        this.context = paramContext;
        this.restoreService = paramDigitalVaultRestoreService;
        // The callback receives this while several fields below are still unassigned.
        this.downloadCallback = new DownloadFileCallback(this, logger);
        int id;
        // Locking on the class object keeps ids distinct when instances are built on several
        // threads.
        synchronized (DownloadFileAction.class) {
            id = instanceCounter++;
        }
        this.actionId = id;
        this.downloadLimit = paramLong;
        this.windowManager = paramWindowManager;
        this.downloadPreferences = paramPreferenceStore;
        this.featureFlags = paramFeatureManager;
        this.restoreController = paramRestoreController;
    }

    /**
     * Unlike the signal methods, this does not filter by path: every registered listener gets a
     * new SimpleBundleTask wrapping the current arguments. With no listeners, the context is used
     * instead when it is a TaskHandler; otherwise nothing is notified.
     */
    private void notifyDownloadUnavailable() {
        if (listeners.isEmpty()) {
            if (this.context instanceof TaskHandler) {
                TaskHandler localTaskHandler = (TaskHandler) this.context;
                SimpleBundleTask simpleBundleTask = new SimpleBundleTask(this.actionArguments);
                localTaskHandler.containsTask(simpleBundleTask);
            }
            return;
        }
        Iterator itr = listeners.iterator();
        while (itr.hasNext()) {
            ListenerEntry listenerEntry = (ListenerEntry) itr.next();
            TaskHandler taskHandler = listenerEntry.listener;
            SimpleBundleTask simpleBundle = new SimpleBundleTask(this.actionArguments);
            taskHandler.containsTask(simpleBundle);
        }
    }

    /**
     * Walks the shared list by index, hands the action to containsTask on each entry matching
     * serverPath, then removes that entry. After a successful removal i is decremented so the
     * element shifted into slot i is still visited: with [A, B] both matching, removing A at i=0
     * moves B to 0, i becomes -1, and the loop increment returns to 0 for B.
     */
    static void signalActionError2(DownloadFileAction paramDownloadFileAction) {
        paramDownloadFileAction.logger.d("DownloadFileAction", "> signalActionError()");

        for (int i = 0; i < listeners.size(); i++) {
            ListenerEntry listenerEntry = listeners.get(i);
            boolean bool = false;

            // Null entries and entries with a null path never match.
            if ((listenerEntry != null) && (listenerEntry.path != null)) {
                bool = listenerEntry.path.equals(paramDownloadFileAction.serverPath);
            }

            if (bool) {
                listenerEntry.listener.containsTask(paramDownloadFileAction);
                synchronized (listeners) {
                    if (listeners.remove(listenerEntry)) {
                        i--;
                    } else {
                        paramDownloadFileAction.logger.d("DownloadFileAction", "can't remove listener: %s", listenerEntry);
                    }
                }
            }
        }

        paramDownloadFileAction.logger.d("DownloadFileAction", "< signalActionError()");
    }

    /**
     * Same walk and removal as signalActionError2, but matching listeners get canExecute, used for
     * a finished download.
     */
    static void signalActionPerformed2(DownloadFileAction paramdownloadFileAction) {
        paramdownloadFileAction.logger.d("DownloadFileAction", "signalActionPerformed()");

        for (int i = 0; i < listeners.size(); i++) {
            ListenerEntry listenerentry = listeners.get(i);
            boolean bool = false;

            if ((listenerentry != null) && (listenerentry.path != null)) {
                bool = listenerentry.path.equals(paramdownloadFileAction.serverPath);
            }

            if (bool) {
                listenerentry.listener.canExecute(paramdownloadFileAction);
                synchronized (listeners) {
                    if (listeners.remove(listenerentry)) {
                        i--;
                    } else {
                        paramdownloadFileAction.logger.d("DownloadFileAction", "can't remove listener: %s", listenerentry);
                    }
                }
            }
        }
    }

    /**
     * Matching listeners get onTaskEnded but stay registered, so later progress, error or
     * completion signals still reach them.
     */
    static void signalActionProgress2(DownloadFileAction paramdownloadFileAction, int paramInt
    ) {
        paramdownloadFileAction.logger.d("DownloadFileAction", "signalActionProgress()");

        for (int i = 0; i < listeners.size(); i++) {
            ListenerEntry listenerentry = listeners.get(i);
            boolean bool = false;

            if ((listenerentry != null) && (listenerentry.path != null)) {
                bool = listenerentry.path.equals(paramdownloadFileAction.serverPath);
            }

            if (bool) {
                listenerentry.listener.onTaskEnded(paramdownloadFileAction);
            }
        }
    }

    /**
     * Hook returning an empty string here.
     */
    protected String formatProgress(long downloadedSize, long totalSize, long downloadSpeed, long passedTime, int remainingTime, long percent) {
        return "";
    }

    protected void onPrepare() {
    }

    /**
     * Posts to the Handler bound to the main Looper that accept() created.
     */
    public final void runOnMainThread(Runnable paramRunnable) {
        this.mainHandler.post(paramRunnable);
    }

    protected void onProgressUpdate(int paramInt, String paramString) {
    }

    public final void runOnMainThreadDelayed(Runnable paramRunnable) {
        // Runs the task 500 milliseconds later on the main thread.
        this.mainHandler.postDelayed(paramRunnable, 500);
    }

    @Override
    public final int getPriority() {
        // Fixed priority for every instance.
        return 2;
    }

    /**
     * Builds the item query from the given bundle, checks the preconditions and starts the download.
     */
    @Override
    public final boolean accept(Bundle paramBundle, TaskHandler paramTaskHandler) {
        logger.d("DownloadFileAction", "> perform[0x%h]", this);
        this.actionArguments = paramBundle;
        // A new main-thread Handler is made on each accept().
        mainHandler = new Handler(Looper.getMainLooper());
        transportManager.setFailed(false);

        // Retrieve container from bundle
        DescriptionContainer descriptioncontainer = (DescriptionContainer) paramBundle.getSerializable("description_container");
        descriptionItem = null;
        if (descriptioncontainer != null) {
            // Grab description item from container
            descriptionItem = (DescriptionItem) descriptioncontainer.getResultList().get(0);
        }
        if ((descriptionItem != null) && (descriptionItem.isPrivateItem())) {
            thumbnailStore = privateFolderProvider.get();
        }
        isRetry = paramBundle.getBoolean("retry_file", false);
        // Bundle.getLong returns 0 when "size" is absent, so original_size is then 0.
        if (!actionArguments.containsKey("original_size")) {
            originalSizeRecorded = true;
            actionArguments.putLong("original_size", paramBundle.getLong("size"));
        }
        // A null handler is only logged; it is never registered, so no signal reaches a caller in
        // that case.
        if (paramTaskHandler == null) {
            logger.w("DownloadFileAction", "\tactionListener == null");
        } else {
            logger.d("DownloadFileAction", "\tactionListener == [0x%h]", paramTaskHandler);
        }
        onPrepare();

        itemQuery = new ItemQueryDto();
        itemQuery.setTypeOfItem(actionArguments.getString("item_type"));
        itemQuery.setOnlyPreview(false);
        String path = actionArguments.getString("path");
        String mimeType = actionArguments.getString("mime_type");
        // A missing MIME type becomes an empty string in the query.
        itemQuery.setMimeType(mimeType == null ? "" : mimeType);
        itemQuery.setPath(new Path(path));
        itemQuery.setFileName(actionArguments.getString("name"));
        itemQuery.setSize(actionArguments.getLong("size"));
        itemQuery.setContentToken(actionArguments.getString("content_token"));
        // Type checks are substring tests on item_type, which must be non-null or contains()
        // throws; a type holding both "SONG" and "PICTURE" gets both settings.
        if (itemQuery.getTypeOfItem().contains("SONG")) {
            itemQuery.setTranscodedPath(actionArguments.getString("path_transcoded"));
        }
        if (itemQuery.getTypeOfItem().contains("PICTURE")) {
            Display localDisplay = windowManager.getDefaultDisplay();
            // Bundle values win; the default display's width and height are only the fallback.
            itemQuery.setScreenWidth(actionArguments.getInt("expected_image_width", localDisplay.getWidth()));
            itemQuery.setScreenHeight(actionArguments.getInt("expected_image_height", localDisplay.getHeight()));
        }
        if (itemQuery.getTypeOfItem().contains("ALBUMS")) {
            itemQuery.setOnlyPreview(false);
        }
        itemQuery.setShareUid(actionArguments.getString("share_uid"));
        itemQuery.setServer(actionArguments.getString("server"));
        IxvaVioConfiguration localIxvaVioConfiguration = (IxvaVioConfiguration) actionArguments.getSerializable("connection_wrapper");
        itemQuery.setIxvaVioConfiguration(localIxvaVioConfiguration);
        serverPath = itemQuery.getPath().toString();
        logger.d("DownloadFileAction", "mServerPath = %s", serverPath);
        // Registered before any precondition check, so a failure posted below reaches this handler
        // and removes it.
        if (paramTaskHandler != null) {
            synchronized (listeners) {
                listeners.add(new ListenerEntry(serverPath, paramTaskHandler));
            }
        }
        // The storage check only runs for the first item of a batch. On failure the error signal
        // is posted to the main thread and accept() returns false at once.
        if ((isFirstInBatch()) && (!storageState.isDownloadsStorageConnected())) {
            logger.d("DownloadFileAction", "isDownloadsStorageConnected(): false");
            showError("err_card_not_inserted");
            runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    signalActionError2(DownloadFileAction.this);
                }
            });
            return false;
        }

        // Space is checked unless "checkSpace" is false; wifiOnly defaults to false and later goes
        // to setRetryFlag.
        boolean btest = actionArguments.getBoolean("checkSpace", true);
        boolean bWifiOnly = actionArguments.getBoolean("wifiOnly", false);
        logger.d("DownloadFileAction", "> checkPreconditions(%b, %b)", new Object[]{btest, bWifiOnly});


        final boolean firstInBatch = isFirstInBatch();
        boolean isAvailable = true;
        if ((firstInBatch) && (btest)) {
            // "overall_size" wins over "size". Example: overall_size 300 and getTotalSize 200 give
            // 500 for isFileUploaded. A size of 0 or less skips the check, leaving isAvailable
            // true.
            long size = actionArguments.containsKey("overall_size") ? actionArguments.getLong("overall_size") : actionArguments.getLong("size");
            if (0L < size) {
                long getTotalSize = transportManager.getTotalSize();
                long availableSize = size + getTotalSize;
                isAvailable = storageChecker.isFileUploaded(availableSize);
            }
        }
        logger.d("DownloadFileAction", "isAvailable = %b, isFirstInBatch = %b", new Object[]{isAvailable, firstInBatch});
        boolean started;
        if (!isAvailable) {
            showError("err_no_space_on_device");
            // The error signal is posted rather than sent directly, so listeners are called on the
            // main thread.
            runOnMainThread(new NoSpaceErrorTask(this));
            started = false;
        } else {
            QueryParameters parameters = new FileDetailQueryParameters();
            ArrayList<Path> list = new ArrayList();
            list.add(new Path(new StringBuilder("path=%2F").append(this.pathUtils.encodeUrl(paramBundle.getString("name"), false)).toString()));
            parameters.setListOfBranches(list);
            // A false result for this item's size leads to err_file_too_large and a posted error
            // signal.
            if (storageChecker.isFileDeleted(paramBundle.getLong("size"))) {
                logger.d("DownloadFileAction", "> startProperDownload(%b)", bWifiOnly);
                final String filename = nameFormatter.ensureFileExtension(actionArguments.getString("title"), actionArguments.getString("item_type"));
                downloadName = filename;
                displayName = downloadName;
                // Only the first item of a batch saves its name under
                // download_in_progress_name_key.
                final String fn = (isFirstInBatch()) ? filename : null;
                logger.d("DownloadFileAction", "prepare()");

                // updateProgress3 only forwards progress while this flag is true.
                downloadPreferences.putBoolean("is_download_in_progress_key", true);
                if (fn != null) {
                    downloadPreferences.applyString("download_in_progress_name_key", fn);
                    logger.d("DownloadFileAction", "filename saved: %s", new Object[]{fn});
                }

                if (descriptionItem != null) {
                    // On retry the item is marked pending but not passed to addItem.
                    descriptionItem.setPending();
                    if (!isRetry) {
                        transportManager.addItem(descriptionItem);
                    }
                }
                // Every setter runs before addRestoreService and startRestore, so the service
                // starts with this query, the pause listener and the download callback.
                transportManager.setStopped(false);
                restoreService.setRetryFlag(bWifiOnly);
                restoreService.setQuery(itemQuery);
                restoreService.setRetainSource(isRetry);
                restoreService.setRequestId(downloadLimit);
                restoreService.setPauseCallback((PauseableTransport.PauseListener) this);
                restoreService.setDownloadCallback(downloadCallback);
                ArrayList<DescriptionItem> items = new ArrayList<DescriptionItem>();
                // The list holds descriptionItem even when it is null.
                items.add(descriptionItem);
                FolderItemDataSource source = new FolderItemDataSource(logger, items);
                restoreService.addFolderItemSource(source);
                restoreController.addRestoreService(restoreService);
                restoreController.startRestore();
                logger.d("DownloadFileAction", "< startProperDownload()");
                started = true;
            } else {
                showError("err_file_too_large");
                runOnMainThread(new FileTooLargeErrorTask(this));
                started = false;
            }
        }

        // Checked after startRestore, so a true result only changes the return value; the base
        // method always returns false.
        if (isDownloadBlocked(true))
            started = false;
        // The ready hook runs for a started first item when the batch has two or more items or the
        // service is not yet ready. Example: batch_item_count 1 and isDownloadReady true skip it.
        if ((firstInBatch) && (started) && ((!isSingleItemBatch()) || (!restoreService.isDownloadReady())))
            onDownloadReady();
        logger.d("DownloadFileAction", "< checkPreconditions()");

        if (!started) {
            return false;
        }
        logger.d("DownloadFileAction", "< perform()");
        return true;
    }

    public final int getActionId() {
        return this.actionId;
    }

    protected void onDownloadReady() {
    }

    protected void onStart() {
    }

    protected void onSizeProgress(long received, long size) {
    }

    /**
     * Called when the pause reason changes while a download may be running.
     * @param pauseReason the new pause reason flags
     * @param uiUpdateSuppressed not used here
     */
    @Override
    public void onResult(int pauseReason, boolean uiUpdateSuppressed) {
        if (restoreService.hasPendingDownloads()) {
            // Bit 0x8 of the reason flags triggers onPaused. Progress is then reported as 0, which
            // always passes the throttle in updateProgress3.
            if ((pauseReason & 0x8) != 0) {
                onPaused();
            }
            updateProgress3(0, getDisplayName(pauseReason));

        } else {
            // Reason changes arriving with no pending downloads are only logged.
            logger.d("DownloadFileAction", "onPauseReasonChange(%d): Not downloading; Ignored", pauseReason);
        }

    }

    protected void onPaused() {
    }

    protected void onResult(boolean result, int paramInt2, int paramInt3, long paramLong) {
    }

    /**
     * Updates progress display, at most once a second unless the progress is at its start or end.
     *
     * @param progress the progress value
     * @param msg the progress message
     */
    final void updateProgress3(int progress, String msg) {
        // Any nonzero active count in restoreService also bypasses the one-second limit.
        boolean bool1 = this.restoreService.getActiveCount() != 0;
        long currentTime = System.currentTimeMillis();
        // Example: last update at 10000 ms, now 10500 ms, progress 50, no active transfers:
        // skipped. The same call with progress 99 goes through.
        boolean bool2 = (progress == 0) || (99 <= progress) || (currentTime >= this.lastProgressTime + 1000L) || (bool1);
        if (bool2) {
            lastProgressTime = currentTime;
            this.logger.d("DownloadFileAction", "updateProgress(percentage=%d, description=%s)", progress, msg);
            if (this.downloadPreferences.getBoolean2("is_download_in_progress_key")) {
                onProgressUpdate(progress, msg);
            }
        }
    }

    /**
     * Maps a DvtException code to the error key returned. Unmounted card and missing share give an
     * empty string. The four listed codes pass unchanged. "404" notifies listeners and becomes
     * err_filenotfound. err_file_not_found_transcoded notifies listeners and passes unchanged. Any
     * other code, null included, becomes err_file_could_not_be_downloaded.
     */
    protected String toErrorCode(DvtException e) {
        logger.e("DownloadFileAction", "triggerDownloadFailError(): dvtException.code = %s", new Object[]{e.getCode()});
        String downloadFailError = e.getCode();
        if (("err_sdcard_unmounted".equals(downloadFailError)) || ("err_share_not_found".equals(downloadFailError)))
        {
            downloadFailError = "";
        } else if ((!"err_file_not_supported_by_android".equals(downloadFailError)) && (!"err_no_space_on_device".equals(downloadFailError)) && (!"err_no_permission_granted".equals(downloadFailError)) && (!"no_all_files_access".equals(downloadFailError))) {
            if ("404".equals(downloadFailError)) {
                notifyDownloadUnavailable();
                downloadFailError = "err_filenotfound";
            } else if (("err_file_not_found_transcoded".equals(downloadFailError))) {
                notifyDownloadUnavailable();
            } else {
                downloadFailError = "err_file_could_not_be_downloaded";
            }
        }
        return downloadFailError;
    }

    protected String getDisplayName(int paramInt) {
        // The flag argument is ignored here; this is null until accept() sets displayName.
        return displayName;
    }

    /**
     * Hook for showing an error key; the base method does nothing.
     */
    protected void showError(String paramString) {
    }

    /**
     * Pairs a server path with the handler waiting on it. equals is not overridden, so
     * ArrayList.remove finds entries by identity.
     */
    private static final class ListenerEntry {
        public final String path;
        public final TaskHandler listener;

        ListenerEntry(String paramString, TaskHandler paramTaskHandler) {
            path = paramString;
            listener = paramTaskHandler;
        }
    }

    @Override
    public void onPermissionDenied() {
    }

    @Override
    public final Bundle getBundle() {
        return actionArguments;
    }

    public boolean isResumable() {
        return true;
    }

    public final boolean isFirstInBatch() {
        // A missing "is_first" key counts as false.
        return (actionArguments != null) && (actionArguments.getBoolean("is_first"));
    }

    public final boolean isSingleItemBatch() {
        // A missing count defaults to 0, so any bundle without "batch_item_count" counts as a
        // single-item batch; 2 or more does not.
        return (actionArguments != null) && (2 > actionArguments.getInt("batch_item_count", 0));
    }

    public boolean isDownloadBlocked(boolean paramBoolean) {
        return false;
    }

    public final boolean isConnected() {
        return transportManager.isFinished();
    }
}
