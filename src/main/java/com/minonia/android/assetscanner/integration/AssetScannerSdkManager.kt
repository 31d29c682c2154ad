/*
 * Gathers the device's local photos, videos, music and documents into DescriptionItem lists for
 * sync. Each public getter runs one scanner and reads every scanned item by index. An item is kept
 * when its type counts as enabled and, unless forceScan is set, the folder filter accepts it; it
 * is then converted through assetScannerUtil and given a size. A type counts as enabled when its
 * config flag is on and any one of forceScan, the user setting, isAppRunning being false or
 * syncRequested is true. forceScan and syncRequested are shared by every call, and construction
 * registers the photo/video and music listeners.
 */
package com.minonia.android.assetscanner.integration

import android.content.Context
import clientsync.SyncSettingsManager
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.assetscanner.manager.GenericAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner
import com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner
import com.minonia.mobilecomponents.android.storage.StorageHandler
import app.download.MediaFileHelper
import app.description.factory2.DescriptionItemFactory
import media.query.MediaItemQuery
import app.exclude.SyncableItemFilter
import apiconfig.SncConfigManager
import app.cloud.items.CloudItem
import java.util.concurrent.atomic.AtomicBoolean

class AssetScannerSdkManager(
    private val log: Logger,
    context: Context,
    private val photoVideoScanner: com.minonia.mobilecomponents.android.assetscanner.manager.PhotoVideoAssetScanner,
    private val documentScanner: com.minonia.mobilecomponents.android.assetscanner.manager.GenericAssetScanner,
    private val musicScanner: com.minonia.mobilecomponents.android.assetscanner.manager.MusicAssetScanner,
    @Suppress("unused")
    descriptionItemBuilder: DescriptionItemFactory,
    @Suppress("unused")
    storage: StorageHandler,
    private val assetFolderItemValidator: SyncableItemFilter,
    private val mediaStoreHelper: MediaFileHelper,
    private val apiConfigManager: SncConfigManager,
    private val assetScannerUtil: MediaItemQuery,
    photoVideoObserver: PhotoVideoScanListener,
    musicAssetObserver: MusicScanListener,
    private val localMediaManager: LocalMediaManager,
    private val syncConfigurationPrefHelper: SyncSettingsManager
) {
    /**
     * Set by getItemsForSync and also handed out by getForceScan. Every enablement check and
     * folder filter reads it, so getLocalPictures and the other getters run with whichever value
     * was last stored.
     */
    private val forceScan = AtomicBoolean(false)
    /**
     * Never set inside this class. getSyncRequested hands out this instance, and while it is true
     * every type whose config flag is on counts as enabled.
     */
    private val syncRequested: AtomicBoolean

    init {
        syncRequested = AtomicBoolean(false)
        // Registration happens once per manager instance, and documentScanner gets no listener
        // here.
        photoVideoScanner.registerObservable(photoVideoObserver)
        musicScanner.registerObservable(musicAssetObserver)
    }
    /**
     * Ignores a null item. Otherwise it overwrites contentType.size only when mediaStoreHelper
     * reports a size above 0, so a 0 result keeps the size the item already had, and the item is
     * still added.
     */
    private fun addMediaStoreItem(items: ArrayList<DescriptionItem>, item: DescriptionItem?) {
        item?.let {
            val size = mediaStoreHelper.getItemSize(item)
            if (0L < size) {
                it.contentType.size = size
            }
            items.add(it)
        }
    }
    /**
     * Same shape as addMediaStoreItem, but the value written into contentType.size comes from
     * localMediaManager.getMediaId and is applied only when it is above 0.
     */
    private fun addLocalMediaItem(items: ArrayList<DescriptionItem>, item: DescriptionItem?) {
        item?.let {
            val size = localMediaManager.getMediaId(it)
            if (0L < size) {
                it.contentType.size = size
            }
            items.add(it)
        }
    }

    /**
     * photoNVideoType selects the branches: 1 checks only dataClassType 32, 2 only 64, and 3 both.
     * One item cannot match both branches, so combined mode adds each item at most once.
     */
    private fun getFilteredPhotoVideoItems(photoNVideoType: Int, filterBy: ListQueryDto): ArrayList<DescriptionItem> {
        val items: ArrayList<DescriptionItem> = ArrayList<DescriptionItem>()

        // The list is filled inside the scan callback. When next is false, nothing is added and
        // only e is logged.
        photoVideoScanner.scan { next, e ->
            if (next) {
                val counter = photoVideoScanner.getCount()
                for (iIndex in 0 until counter) {
                    // A failure on one index is logged and the loop moves on, so one bad item does
                    // not drop the rest.
                    try {
                        val localItem = photoVideoScanner.getItem(iIndex)
                        val itemDto = ListQueryDto()
                        itemDto.queryDensity = filterBy.queryDensity
                        if (photoNVideoType == PHOTO_TYPE || photoNVideoType == PHOTO_VIDEO_TYPE) {
                            // Example: with forceScan false, a dataClassType 32 item in a folder
                            // the validator rejects is skipped even when photo sync is on. With
                            // forceScan true, the validator is not asked.
                            if (localItem.dataClassType == 32L &&
                                isPhotoSyncEnabled() && (forceScan.get() || assetFolderItemValidator.accepts(localItem))
                            ) {
                                itemDto.typeOfItem = "PICTURE"
                                addFilteredItem(this, itemDto, localItem, items, photoNVideoType)
                            }
                        }
                        if (photoNVideoType == VIDEO_TYPE || photoNVideoType == PHOTO_VIDEO_TYPE) {
                            if (localItem.dataClassType == 64L &&
                                isVideoSyncEnabled() && (forceScan.get() || assetFolderItemValidator.accepts(localItem))
                            ) {
                                itemDto.typeOfItem = "MOVIE"
                                addFilteredItem(this, itemDto, localItem, items, photoNVideoType)
                            }
                        }
                    } catch (exceptionWhileFetchingLocalMedia: Exception) {
                        log.e(TAG, "exception in getLocalVideos request", exceptionWhileFetchingLocalMedia)
                    }
                }
            } else log.e(TAG, "error in getLocalVideos request", e)
        }
        return items
    }

    /**
     * Stores forceScan before any check runs, because every enablement check and folder filter
     * reads it. The value stays in place for later calls. Results are appended in the order
     * photos/videos, music, documents.
     */
    fun getItemsForSync(forceScan: Boolean, filterBy: ListQueryDto): ArrayList<DescriptionItem> {
        this.forceScan.set(forceScan)
        val items: ArrayList<DescriptionItem> = ArrayList()
        // Combined mode is used even if only one of photo or video is enabled, and the per-item
        // checks drop the disabled kind.
        if (isPhotoSyncEnabled() || isVideoSyncEnabled()) {
            items.addAll(getFilteredPhotoVideoItems(PHOTO_VIDEO_TYPE, filterBy))
        }
        if (isMusicSyncEnabled()) {
            items.addAll(getLocalMusic(filterBy))
        }
        if (isDocumentSyncEnabled()) {
            items.addAll(getLocalDocuments(filterBy))
        }
        return items
    }

    fun getLocalDocuments(filterBy: ListQueryDto): ArrayList<DescriptionItem> {
        val items: ArrayList<DescriptionItem> = ArrayList<DescriptionItem>()
        // One query object is reused for every document and carries only the caller's queryDensity
        // and the DOCUMENT type.
        val docDto = ListQueryDto()
        docDto.queryDensity = filterBy.queryDensity
        docDto.typeOfItem = "DOCUMENT"

        documentScanner.scan { next, e ->
            if (next) {
                val counter = documentScanner.getCount()
                for (iIndex in 0 until counter) {
                    try {
                        val localItem = documentScanner.getItem(iIndex)
                        // The check runs per item, so a direct caller gets an empty list when
                        // document sync is off.
                        if (isDocumentSyncEnabled() &&
                            (forceScan.get() || assetFolderItemValidator.accepts(localItem))
                        ) {
                            val item = assetScannerUtil.createDescriptionItem(docDto, localItem)
                            addMediaStoreItem(items, item)
                        }
                    } catch (exceptionWhileFetchingLocalDocument: Exception) {
                        log.e(TAG, "exception in getLocalDocs request", exceptionWhileFetchingLocalDocument)
                    }
                }
            } else log.e(TAG, "error in getLocalDocs request", e)
        }
        return items
    }

    /**
     * Mirrors getLocalDocuments with the SONG type, but sizes come through addLocalMediaItem
     * rather than the media store.
     */
    fun getLocalMusic(filterBy: ListQueryDto): ArrayList<DescriptionItem> {
        val items: ArrayList<DescriptionItem> = ArrayList<DescriptionItem>()
        val musicDto = ListQueryDto()
        musicDto.queryDensity = filterBy.queryDensity
        musicDto.typeOfItem = "SONG"

        musicScanner.scan { next, e ->
            if (next) {
                val counter = musicScanner.getCount()
                for (index in 0 until counter) {
                    try {
                        val localItem = musicScanner.getItem(index)
                        if (isMusicSyncEnabled() &&
                            (forceScan.get() || assetFolderItemValidator.accepts(localItem))
                        ) {
                            val item = assetScannerUtil.createDescriptionItem(musicDto, localItem)
                            addLocalMediaItem(items, item)
                        }
                    } catch (exceptionWhileFetchingLocalMusic: Exception) {
                        log.e(TAG, "exception in getLocalMusic request", exceptionWhileFetchingLocalMusic)
                    }
                }
            } else log.e(TAG, "error in getLocalMusic request", e)
        }

        return items
    }

    /**
     * Uses a default ListQueryDto, so only its default queryDensity is passed on. forceScan is not
     * reset here.
     */
    fun getLocalPictures(): ArrayList<DescriptionItem> {
        return getFilteredPhotoVideoItems(PHOTO_TYPE, ListQueryDto())
    }

    fun getLocalVideos(): ArrayList<DescriptionItem> {
        return getFilteredPhotoVideoItems(VIDEO_TYPE, ListQueryDto())
    }

    private fun isDocumentSyncEnabled(): Boolean {
        // isDocumentsEnabled is a hard gate. Example: flag on, document.sync off, app running, no
        // request and forceScan false gives false, while the app not running alone would make it
        // true.
        return apiConfigManager.isDocumentsEnabled &&
            (forceScan.get() || syncConfigurationPrefHelper.isSettingEnabled("document.sync") ||
                !apiConfigManager.isAppRunning || syncRequested.get())
    }

    private fun isMusicSyncEnabled(): Boolean {
        // Same rule as the document check, using isMusicEnabled and the music.sync setting.
        return apiConfigManager.isMusicEnabled &&
            (forceScan.get() || syncConfigurationPrefHelper.isSettingEnabled("music.sync") ||
                !apiConfigManager.isAppRunning || syncRequested.get())
    }

    private fun isPhotoSyncEnabled(): Boolean {
        return apiConfigManager.isPhotosEnabled &&
            (forceScan.get() || syncConfigurationPrefHelper.isSettingEnabled("photos.sync") ||
                !apiConfigManager.isAppRunning || syncRequested.get())
    }

    private fun isVideoSyncEnabled(): Boolean {
        return apiConfigManager.isVideosEnabled &&
            (forceScan.get() || syncConfigurationPrefHelper.isSettingEnabled("videos.sync") ||
                !apiConfigManager.isAppRunning || syncRequested.get())
    }

    fun getSyncRequested(): AtomicBoolean {
        // Returns the live AtomicBoolean rather than its value, so setting it changes all later
        // enablement checks.
        return syncRequested
    }

    fun getForceScan(): AtomicBoolean {
        return forceScan
    }

    fun getPictureItems(listQueryDto: ListQueryDto): ArrayList<DescriptionItem> {
        // Unlike getLocalPictures, this passes the caller's query through, so its queryDensity
        // reaches every created item.
        return getFilteredPhotoVideoItems(PHOTO_TYPE, listQueryDto)
    }
    fun getPhotoVideoItems(filterBy: ListQueryDto): ArrayList<DescriptionItem> {
        return getFilteredPhotoVideoItems(PHOTO_VIDEO_TYPE, filterBy)
    }
    fun getVideoItems(listQueryDto: ListQueryDto): ArrayList<DescriptionItem> {
        return getFilteredPhotoVideoItems(VIDEO_TYPE, listQueryDto)
    }
    companion object {
        private const val TAG = "AssetScannerSdkManager"
        /**
         * These values are compared only against each other in this class, and 3 runs both the
         * photo and the video checks.
         */
        private const val PHOTO_TYPE = 1
        private const val VIDEO_TYPE = 2
        private const val PHOTO_VIDEO_TYPE = 3

        // Combined photo/video scans take the size from the media store, single-type scans from the local media manager
        private fun addFilteredItem(
            assetScannerSdkManager: AssetScannerSdkManager,
            itemDto: ListQueryDto,
            localItem: CloudItem,
            items: ArrayList<DescriptionItem>,
            photoNVideoType: Int
        ) {
            val item = assetScannerSdkManager.assetScannerUtil.createDescriptionItem(itemDto, localItem)
            if (photoNVideoType == PHOTO_VIDEO_TYPE) {
                assetScannerSdkManager.addMediaStoreItem(items, item)
            } else {
                assetScannerSdkManager.addLocalMediaItem(items, item)
            }
        }
    }
}
