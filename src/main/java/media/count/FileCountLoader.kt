package media.count

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import app.contacts.sync2.ContactSyncService
import app.contacts.sync2.SyncAccount
import app.contacts.sync2.SyncHelper
import clientsync.ClientSyncRepository
import clientsync.SyncSettingsManager
import com.google.android.gms.internal.cast.a_2
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.util.Logger
import permission.PermissionGroups
import permission.PermissionManager
import java.util.concurrent.RejectedExecutionException
import mediacount.MediaCountData

/**
 * A loader to get the count of the files.
 */
@AutoFactory(allowSubclasses = true)
class FileCountLoader(
    private val countContext: Context,
    @Provided private val permissionManager: PermissionManager,
    @Provided private val featureFlags: SyncSettingsManager,
    @Provided private val accountProvider: ContactSyncService,
    @Provided private val nabUtil: NabUtil,
    @Provided private val logger: Logger,
    @Provided private val countStore: ClientSyncRepository,
) : AsyncTaskLoader<MediaCountData?>(countContext) {
    /**
     * Gets the count of the files of the given category.
     *
     * @param aCode the id of the category
     * @return  the count of files
     */
    private fun getCount(aCode: Long): Int {
        val rTimeBegin = System.currentTimeMillis()
        logger.d(TAG, "getCount(%d) begin", aCode)
        val count: Int = countStore.countItemsById(aCode)
        val rTime = a_2.a(rTimeBegin)
        logger.d(TAG, "getCount(%d), end - time: %dms, count: %d", aCode, rTime, count)
        return count
    }

    override fun loadInBackground(): MediaCountData {
        val rTimeBegin = System.currentTimeMillis()
        logger.d(TAG, "getAllFilesCount() begin")
        val count: Int = countStore.countSyncedItems()
        val rTime = a_2.a(rTimeBegin)
        logger.d(TAG, "getAllFilesCount(), end - time: %dms, count: %d", rTime, count)
        // Each category id is a separate repository query, run after the total count.
        // The sync library's data class codes: 32 pictures, 64 videos, 16 audio, 4 documents.
        val imageCount = getCount(32L)
        val docCount = getCount(4L)
        val audioCount = getCount(16L)
        val videoCount = getCount(64L)
        // Stays 0 unless contacts permissions are granted and contacts.sync is enabled. A missing
        // account also gives 0.
        var accountCount = 0
        if (permissionManager.checkSelfPermissions2(
                countContext,
                PermissionGroups.CONTACTS_AND_ACCOUNTS,
            ) &&
            featureFlags.isSettingEnabled("contacts.sync")
        ) {
            // A blocking call is acceptable here because loadInBackground runs off the main
            // thread.
            val account: SyncAccount? = SyncHelper.retrieveLastSyncInformationBlocking(
                accountProvider,
                nabUtil.accountName,
            )
            accountCount = account?.getItemCount() ?: 0
        }
        // Arguments are positional, so this order must stay in step with MediaCountData's
        // constructor.
        return MediaCountData(
            count,
            imageCount,
            docCount,
            audioCount,
            videoCount,
            accountCount,
        )
    }

    override fun onStartLoading() {
        try {
            // Reloads on every start. If the executor rejects the task, the error is only logged
            // and no result is delivered.
            forceLoad()
        } catch (e: RejectedExecutionException) {
            logger.e(TAG, "Exception occurred during onStartLoading :", e)
        }
    }

    companion object {
        private const val TAG = "a"
    }
}
