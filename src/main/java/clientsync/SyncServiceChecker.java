/*
 * Answers two questions for the sync flow: how much content of one type is waiting
 * (loadPendingMediaInfo) and whether anything at all is waiting (hasPendingLocalItems). Contacts,
 * call logs and messages are counted through their own helpers after a permission check. Pictures,
 * songs, movies and documents come from the asset scanner and are narrowed by
 * DescriptionItemStore.markItems to the pending subset. loadPendingMediaInfo raises the scanner's
 * sync-requested flag while it counts and lowers it before each return or permission failure.
 * Whether any sync is enabled is read from SyncSettingsManager.
 */
package clientsync;

import android.content.Context;
import android.content.SharedPreferences;

import app.contacts.sync2.ContactSyncService;
import app.contacts.sync2.SyncHelper;
import app.cloud.items.CloudItem;
import app.minevan.MineVanController;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.DescriptionItemStore;
import com.bridato.syncdrive.android.model.util.sync.SyncBackupManager;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.minevan.exception.MessageException;
import permission.PermissionGroups;
import permission.PermissionManager;
import app.description.factory2.CachedDescriptionLoader.TransferStats;

import java.util.ArrayList;
import java.util.List;

public final class SyncServiceChecker {

    private final Context context;
    private final Logger logger;
    private final javax.inject.Provider<SyncBackupManager> syncManagerProvider;
    private final MineVanController smsCallLogHelper;
    private final  DigitalVaultBackUpService  backupService;
    private final SyncSettingsManager settings;
    private final ContactSyncService queryProvider;
    private final NabUtil nabUtil;
    private final PermissionManager  permissionChecker;
    private final DescriptionItemStore descriptionMapper;
    /**
     * Working list used only by hasPendingLocalItems, which fills it and sets it back to null
     * before returning.
     */
    private List<DescriptionItem> pendingItems;
    private final AssetScannerSdkManager assetScanner;

    /**
     * Static, so markItems calls in loadPendingMediaInfo are serialized across all instances of
     * this class, not only within one.
     */
    private static final Object pendingLock = new Object();

    /** Whether this is the first local sync check. */
    volatile boolean firstCheck = true;

    public SyncServiceChecker(final Context context,
                              final Logger logger,
                              final javax.inject.Provider<SyncBackupManager> syncManagerProvider,
                              final MineVanController smsCallLogHelper,
                              final  DigitalVaultBackUpService  backupService,
                              final SyncSettingsManager settings,
                              final ContactSyncService queryProvider,
                              final NabUtil nabUtil,
                              final  PermissionManager permissionChecker,
                              final DescriptionItemStore descriptionMapper,
                              final AssetScannerSdkManager assetScanner) {
        this.context = context;
        this.logger = logger;
        this.syncManagerProvider = syncManagerProvider;
        this.smsCallLogHelper = smsCallLogHelper;
        this.backupService = backupService;
        this.settings = settings;
        this.queryProvider = queryProvider;
        this.nabUtil = nabUtil;
        this.permissionChecker = permissionChecker;
        this.descriptionMapper = descriptionMapper;
        this.assetScanner = assetScanner;
    }

    /**
     * Returns a TransferStats for one filter string. An unrecognized filter matches no branch,
     * leaves the item list empty and returns stats holding only the filter name. Throws
     * ModelException "err_no_permission_granted" when the contacts, call-log or SMS permission
     * group is not granted.
     */
    public final TransferStats loadPendingMediaInfo(final String filter, final boolean report)
                                                                            throws ModelException {

       // The flag takes the report argument for the length of this call; clearSyncInProgress sets
       // it back to false on each return and permission throw below.
       this.assetScanner.getSyncRequested().set(report);
        firstCheck = false;
        if ("CONTACTS".equals(filter)) {
            if (!permissionChecker.checkSelfPermissions2(context,
                                                         (PermissionGroups.CONTACTS_AND_ACCOUNTS)
)) {
                clearSyncInProgress();
                throw new ModelException("err_no_permission_granted");
            }
            final TransferStats contactsInfo = new TransferStats("CONTACTS");
            contactsInfo.setPageCount(SyncHelper.retrievePendingContactsBlocking(
                                        queryProvider, nabUtil.getAccountName()));
            clearSyncInProgress();
            return contactsInfo;
        } else if ("CALL_LOGS".equals(filter)) {
            if (!permissionChecker.checkSelfPermissions2(context, (PermissionGroups.CALL_LOG))) {
                clearSyncInProgress();
                throw new ModelException("err_no_permission_granted");
            }

            final TransferStats callContentsInfo = new TransferStats(filter);
            // A MessageException is logged and swallowed, so the caller still receives stats for
            // the filter, only without a page count having been set.
            try {
                callContentsInfo.setPageCount(smsCallLogHelper.fetchPendingSize());
            } catch (MessageException e) {
                logger.e("SyncServiceChecker", "ERROR in loadPendingCallLogs() ", e);
            }

            clearSyncInProgress();

            return callContentsInfo;
        } else if ("MESSAGES".equals(filter)) {
            if (!permissionChecker.checkSelfPermissions2(context, (PermissionGroups.SMS))) {
                clearSyncInProgress();
                throw new ModelException("err_no_permission_granted");
            }

            final TransferStats messagesInfo = new TransferStats(filter);
            try {
                messagesInfo.setPageCount(smsCallLogHelper.fetchPendingCount());
            } catch (MessageException e) {
                logger.e("SyncServiceChecker", "There was a problem meanwhile counting the messages: ", e);
            }

            clearSyncInProgress();

            return messagesInfo;
        }

        logger.d("SyncServiceChecker", "loadPendingMedia called for mediaType %s", filter);
        final TransferStats localContentsInfo = new TransferStats(filter);

        List<DescriptionItem> items = new ArrayList<DescriptionItem>();
        ListQueryDto listQueryDto = new ListQueryDto();
        listQueryDto.setTypeOfItem(filter);
        listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);

        if ("PICTURE".equals(filter)) {
            items = this.assetScanner.getLocalPictures();
        } else if ("SONG".equals(filter)) {
           items = this.assetScanner.getLocalMusic(new ListQueryDto());
        } else if ("MOVIE".equals(filter)) {
            items = this.assetScanner.getLocalVideos();
        } else if ("DOCUMENT".equals(filter)) {
             items = this.assetScanner.getLocalDocuments(new ListQueryDto());
        }

        // Totals cover all local items, while page count and page size cover only what markItems
        // returns. Example: sizes 100, 200 and 300 give totalSize 600 and totalCount 3. If
        // markItems returns just the 300 item, pageCount is 1 and pageSize is 300.
        if (!items.isEmpty()) {
            long totalSize = 0L;
            for (DescriptionItem item : items) {
                totalSize += item.getContentType().getSize();
            }
            localContentsInfo.setTotalSize(totalSize);
            localContentsInfo.setTotalCount(items.size());

            List<DescriptionItem> mappedItems = null;
            synchronized (pendingLock) {
                mappedItems = descriptionMapper.markItems(items);
            }

            // A null result from markItems leaves page count and page size unset, while the totals
            // stay filled.
            if (null != mappedItems) {
                localContentsInfo.setPageCount(mappedItems.size());
                long duSize = 0L;
                for (DescriptionItem item : mappedItems) {
                    duSize += item.getContentType().getSize();
                }
                localContentsInfo.setPageSize(duSize);
            } else {
                logger.d("SyncServiceChecker", "item is null!");
            }
            logger.d("SyncServiceChecker", "localContentsInfo: %s", localContentsInfo);
        }

        clearSyncInProgress();

        return localContentsInfo;
    }

    /**
     * Returns false at once when no sync key is enabled. Otherwise media items are checked first,
     * and call logs and messages are consulted only when no media item remains pending.
     */
    public final boolean hasPendingLocalItems() {
        if (!settings.hasAnySyncEnabled()) {
            return false;
        }

        boolean hasItems = false;
        logger.d("SyncServiceChecker", "prepareLocalItems start");

        ListQueryDto listQueryDto = new ListQueryDto();
        listQueryDto.setQueryDensity(ListQueryDto.QueryDensity.SLIM_QUERY);
        ArrayList<DescriptionItem> zeroSizeItems =
                                       assetScanner.getItemsForSync(false, listQueryDto);
        if (!zeroSizeItems.isEmpty()) {
            pendingItems = descriptionMapper.markItems(zeroSizeItems);
           // While uploads are paused, pending items whose file name matches a queued
           // DescriptionItem are dropped, so a file already in the queue does not make this return
           // true. Example: pending [a, b] with queue [b] leaves [a], and the method returns true.
           if (pendingItems != null && backupService.isUploadPausedState()) {
                final List<CloudItem> queueList = backupService.getQueuedItems();
                for (int i = 0; i < pendingItems.size(); i++) {
                    for (int j = 0; j < queueList.size(); j++) {
                        if (queueList.get(j) instanceof DescriptionItem) {
                            final String queueItemName = ((DescriptionItem)queueList.get(j))
                                                          .getFileName();
                            if (queueItemName != null) {
                                final DescriptionItem tempItem = pendingItems.get(i);
                                if (tempItem == null) {
                                    continue;
                                }
                                final String pendingItemName = tempItem.getFileName();
                                if (pendingItemName != null && queueItemName.equals(pendingItemName)) {
                                    logger.v("SyncServiceChecker", "remove syncList item: %s, queueList.size: %d",
                                             pendingItems.get(i).getFileName(), queueList.size());
                                    // Removing shifts the next element into index i, so the
                                    // decrement makes the outer loop revisit that index. The break
                                    // stops scanning the queue for the item just removed.
                                    pendingItems.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (pendingItems != null && !pendingItems.isEmpty()){
                hasItems = true;
            }
        }
        // Cleared whether or not the scan found items.
        pendingItems = null;
        // no pending media items: check call logs and messages
        if (!hasItems) {
            final SharedPreferences syncPrefs = context.getSharedPreferences("sync.prefs", 0);

            // True when call-log sync is on and either calls.synced is not stored as true or the
            // helper reports a pending size. Also true when message sync is on and any of
            // sms.synced, mms.synced or rcs.synced is false or missing, or the helper reports a
            // pending count.
            if ((settings.isSettingEnabled("calllogs.sync")
                 && (!syncPrefs.getBoolean("calls.synced", false)
                 || smsCallLogHelper.getHasPendingSize()))
                 || (settings.isSettingEnabled("messages.sync")
                 && (!syncPrefs.getBoolean("sms.synced", false)
                 || !syncPrefs.getBoolean("mms.synced", false)
                 || !syncPrefs.getBoolean("rcs.synced", false)
                 || smsCallLogHelper.getHasPendingCount()))) {

                return true;
            }
        }

        return hasItems;
    }

    /**
     * Lowers the flag raised at the start of loadPendingMediaInfo.
     */
    private void clearSyncInProgress() {
    this.assetScanner.getSyncRequested().set(false);
    }
}
