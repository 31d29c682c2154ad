/*
 * Checks which sync items are flagged as screenshots against which are named like screenshots, and
 * reports the outcome to a slide-show listener. Both scans are launched as coroutines on this
 * object's own scope, so they return at once and the listener is called from the default
 * dispatcher, not the caller's thread. The two query helpers supply the sets being compared: items
 * under device folder id 32 whose names match a screenshot pattern, and items flagged as
 * screenshots. Only the non-screenshot scan writes anything: it deletes rows from the vault
 * database's "screenshots" table for flagged items that are not in the name-matched set.
 */
package com.minonia.android.features.lornetro

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore
import com.minonia.android.screenshots.api.util.LorneTroState
import com.minonia.android.util.Logger
import clientsync.ClientSyncRepository
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import app.concurrency.DispatcherProvider
import app.slideshow.ui.SlideShowListener
import app.slideshow.ui.SlideShowView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenshotsProcessingTask(private val log: Logger, context: Context, private val vaultDatabase: VaultDatabaseHelper, preferenceManager: SyncPreferenceStore, private val clientSyncDataHelper: ClientSyncRepository, private val lorneTroManagerApi: SlideShowView, contextPool: DispatcherProvider) : CoroutineScope{

    private val defaultDispatcher = contextPool.defaultDispatcher

    /**
     * Launched scans inherit only the default dispatcher; the context holds no Job, so each scan
     * runs without a parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultDispatcher

    companion object {
        const val DEFAULT_VALUE = 0

    }

    /**
     * Deletes every row whose file_Id equals the given id; an id with no row deletes nothing. It
     * runs on the calling thread, which for the non-screenshot scan is that scan's coroutine.
     */
    fun deleteScreenshotRecord(db: SQLiteDatabase, ID: Long) {
        val where = "file_Id = ?"
        val args = arrayOf(ID.toString())
        db.delete("screenshots", where, args)
        log.d("ScreenshotsProcessingTask", "Deleted file id from screenshots table: " + args[0])
    }


    /**
     * Selects by name only. With % on both sides the LIKE pattern matches SCREENSHOT anywhere in
     * the name, as in "MY_SCREENSHOT_1.png". The cast below throws ClassCastException for any
     * model that is not a ClientSyncFolderItem.
     */
    fun getScreenshotFolderItems(): List<ClientSyncFolderItem> {
        val deviceFolderIds = setOf<Long>(32)
        val screenShotNamePatternInClientSyncDB : StringFieldMatcher = StringFieldMatcher(
            ItemField.NAME,
                "%SCREENSHOT%",
                StringComparator.LIKE
                    )

        val itemCursor =  clientSyncDataHelper.queryItems(
                deviceFolderIds,
                emptySet(),
                screenShotNamePatternInClientSyncDB,
                Matcher.EMPTY,
                Limit.UNLIMITED)

        return clientSyncDataHelper.toModels(itemCursor).map { item->
            item as ClientSyncFolderItem
        }

    }




    /**
     * Passes a state matcher for the SCREENSHOT ordinal and an IS_SCREEN_SHOT matcher for "true".
     * It passes empty id sets where getScreenshotFolderItems passes folder id 32.
     */
    fun getScreenshotStatusItems(): List<ClientSyncFolderItem> {

        val idnActorsFieldOther :NumericFieldMatcher = NumericFieldMatcher(
                ItemField.STATE,
                LorneTroState.SCREENSHOT.ordinal)
        val actorPatternInClientSyncDB :StringFieldMatcher = StringFieldMatcher(
                ItemField.IS_SCREEN_SHOT, "true")

        val screenShotItemsCursor = clientSyncDataHelper.queryItems(
                emptySet(),
                emptySet(),
                idnActorsFieldOther,
                actorPatternInClientSyncDB,
                Limit.UNLIMITED
        )
        return  clientSyncDataHelper.toModels(screenShotItemsCursor).map { item->
            item as ClientSyncFolderItem
        }
    }

    fun performNonScreenshotsScan(screenshotsScanStatusListener: SlideShowListener ) {
        log.d("ScreenshotsProcessingTask",   " Non screenshot scanning started  ${System.currentTimeMillis()}")
        val db = vaultDatabase.writableDatabase

        // If the database is null the whole scan is skipped, so the listener is never called.
        if (db != null) {
            launch {
                // items marked as screenshots that no longer match the screenshot name pattern
                val screenshotsStatusAccuracyIds = getScreenshotStatusItems().map {
                    it.id
                }

                val screenshotClientSyncFileIds = getScreenshotFolderItems().map {
                    it.id
                }

                val list = mutableListOf<DescriptionItem>()
                // Example: with flagged ids [5, 9] and name-matched ids [9], the row for 5 is
                // deleted and one item for 5 is added, while 9 is left alone.
                screenshotsStatusAccuracyIds.forEach { ssMarkedId ->
                if(!screenshotClientSyncFileIds.contains(ssMarkedId)){
                    deleteScreenshotRecord(db, ssMarkedId)
                    // Queries again by ID to get the repository, parent path and name, and keeps
                    // only the first resulting model.
                    list += clientSyncDataHelper.queryItems(
                                    setOf(),
                                    setOf(),
                                    NumericFieldMatcher(
                                            ItemField.ID,
                                            ssMarkedId),
                                    Matcher.EMPTY,
                                    Limit.UNLIMITED
                            ).let {
                                clientSyncDataHelper.toModels(it).map { item->
                                    item as ClientSyncFolderItem
                                }
                            }.map{descriptionItem->

                                val descriptionItem = DescriptionItem().also{
                                    it.setId(descriptionItem.id)
                                    it.setRepoName(descriptionItem.repository)
                                    it.setParentFolderPath(descriptionItem.parentPath)
                                    it.setFileName(descriptionItem.name)
                                }
                                descriptionItem
                            }.first()
                }
            }
                // Called once per scan, even with an empty list, and tagged with the
                // NOT_SCREENSHOT ordinal so the listener can tell it apart from the screenshot
                // scan's SCREENSHOT report.
                screenshotsScanStatusListener.onItemChanged(list, LorneTroState.NOT_SCREENSHOT.ordinal)
                log.d("ScreenshotsProcessingTask",  "Non screenshots scanning completed, Item count is: ${list.size}")

            }
        }
    }

    /**
     * Unlike the non-screenshot scan, this one needs no database handle and deletes nothing; it
     * only reports.
     */
    fun performScreenshotsScan(screenshotsScanStatusListener: SlideShowListener ) {
        log.d("ScreenshotsProcessingTask",  " screen shot scanning started  ${System.currentTimeMillis()}")
        launch {

            // intersect items flagged as screenshots with items named like screenshots
            val screenShotItemsCursor = clientSyncDataHelper.queryItems(
                    emptySet(),
                    emptySet(),
                    Matcher.EMPTY,
                    StringFieldMatcher(
                            ItemField.IS_SCREEN_SHOT, "true"),
                    Limit.UNLIMITED
            )

            val screenshotsNameAccuracyIds =  clientSyncDataHelper.toModels(screenShotItemsCursor).map { item->
                item as ClientSyncFolderItem
            }.map {
                it.id
            }
            // Keeps the order of the folder query. An item that is flagged but not named like a
            // screenshot, or named like one but not flagged, is left out.
            val screenshotsClientSyncFileSet = getScreenshotFolderItems().filter {
                screenshotsNameAccuracyIds.contains(it.id)
            }
            // Builds the same four fields (id, repository, parent path, file name) as the
            // non-screenshot scan does for each reported item.
            val list = screenshotsClientSyncFileSet.map{ result->
                val descriptionItem = DescriptionItem().also{
                    it.setId(result.id)
                    it.setRepoName(result.repository)
                    it.setParentFolderPath(result.parentPath)
                    it.setFileName(result.name)
                }
                descriptionItem
            }.toMutableList()
            screenshotsScanStatusListener.onItemChanged(list, LorneTroState.SCREENSHOT.ordinal)
        }

    }




}
