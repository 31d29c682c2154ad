/*
 * Collects per-category item counts for the library screen and sends its analytics events.
 * loadCounts starts a count loader, whose result onLoadFinished writes into Compose state holders.
 * It also sets the trash count, either to 0 for contacts-only users or through TrashCanApi, whose
 * TrashCanCallback reports back via updateTrashCount. The getters read those state values, so
 * composables that call them re-read when a count changes. onMenuOptionClicked maps a menu title
 * resource id to a fixed English label before sending the event.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen

import app.analytics5.AnalyticsService
import android.app.Activity
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.loader.content.Loader
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil
import com.bridato.syncdrive.android.model.util.UserType
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import media.count.SessionAutoFactory
import mediacount.MediaCountData
import kotlinx.coroutines.launch
import trashcan.TrashCanApi
import java.util.HashMap
import java.util.Locale

/**
 * View model for library screen.
 */
class LibraryScreenViewModel(
    private val application: Application,
    private val countsLoaderFactory: SessionAutoFactory,
    private val nabUtil: VzNabUtil,
    private val trashCanApi: TrashCanApi,
    internal val log: Logger,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    /**
     * Computed once on first access and cached for the ViewModel's lifetime, so later changes to
     * the user type are not seen here.
     */
    private val contactsOnlyMediaUpgradeAllowed: Boolean by lazy {
        UserType.isContactOnlyUserButMediaUpgradeAllowed(nabUtil)
    }

    /**
     * True for either contacts-only variant; when the upgrade-allowed check is true, the second
     * check is never evaluated.
     */
    private val contactsOnlyVersion: Boolean by lazy {
        contactsOnlyMediaUpgradeAllowed ||
                UserType.isContactOnlyUserButMediaUpgradeNotAllowed(nabUtil.signUpObject, nabUtil)
    }

    /**
     * A null value means no count has arrived yet, which lets the UI tell "not loaded" apart from
     * a real zero.
     */
    data class Count(val value: Int? = null)

    private val photosVideosCount = mutableStateOf(Count())
    private val documentsCount = mutableStateOf(Count())
    private val audioCount = mutableStateOf(Count())
    private val connectionsCount = mutableStateOf(Count())
    private val trashCount = mutableStateOf(Count())
    private val fileManagerCount = mutableStateOf(Count())

    /**
     * Each call creates a new loader and registers a new listener with id 0, so calling this
     * repeatedly starts repeated loads.
     */
    fun loadCounts() {
        countsLoaderFactory.create(application).apply {
            registerListener(0) { loader, result -> onLoadFinished(loader, result) }
            startLoading()
        }

        /**
         * Contacts-only users skip the trash request entirely, and their trash count shows 0.
         */
        if (isContactsOnlyVersion()) {
            updateTrashCount(0)
        } else {
            trashCanApi.getTrashCanItems(TrashCanCallback(this))
        }
    }

    /**
     * A null result leaves every earlier count unchanged. Photos and videos share one count, so 3
     * videos and 5 photos give Count(8).
     */
    fun onLoadFinished(loader: Loader<MediaCountData?>, result: MediaCountData?) {
        result?.let {
            photosVideosCount.value =
                Count(it.videosCount + it.photosCount)
            documentsCount.value =
                Count(it.documentsCount)
            audioCount.value =
                Count(it.audioCount)
            connectionsCount.value =
                Count(it.connectionsCount)
            fileManagerCount.value =
                Count(it.fileManagerCount)
        }
    }

    /**
     * The labels for connections and file manager depend on the localized title. If the string
     * resolves to "CONTACTS", the case-insensitive comparison matches and "Contacts" is sent. Any
     * other text gives "Connections".
     */
    fun onMenuOptionClicked(title: Int, activity: Activity) {
        val item = when (title) {
            R.string.library_photos_videos -> "Photos & Videos"
            R.string.library_documents -> "Documents"
            R.string.library_audio -> "Audio"
            R.string.library_connections -> {
                if (activity.getString(title).lowercase(Locale.ROOT) ==
                    "Contacts".lowercase(Locale.ROOT)
                ) {
                    "Contacts"
                } else {
                    "Connections"
                }
            }
            R.string.library_private_folder -> "Private Folder"
            R.string.library_shared_folder -> "Shared Folder"
            R.string.library_trash -> "Trash"
            R.string.library_file_manager -> {
                if (activity.getString(title).lowercase(Locale.ROOT) ==
                    "All Files".lowercase(Locale.ROOT)
                ) {
                    "All Files"
                } else {
                    "File Manager"
                }
            }
            else -> ""
        }
        // An unrecognised title id maps to an empty label, and no event is sent for it.
        if (item.isNotEmpty()) {
            val mediaGeneralInfos: MutableMap<String, String> = HashMap()
            mediaGeneralInfos["Item Clicked"] = item
            analyticsService.trackEvent(R.string.event_library_menu_option_clicked,
                mediaGeneralInfos)
        }
    }

    /**
     * The assignment runs on viewModelScope, which uses the main dispatcher, so the trash
     * callback's result updates Compose state on the main thread.
     */
    fun updateTrashCount(count: Int) {
        viewModelScope.launch {
            trashCount.value = Count(count)
        }
    }

    fun trackScreenOpened() {
        log.d(TAG, "tagLibraryScreen")
        analyticsService.trackScreen(R.string.screen_library_index_screen)
        analyticsService.trackEvent(R.string.event_library_index_screen_opened, HashMap())
    }

    fun trackUpgradeClicked() {
        log.d(TAG, "tagLibraryUpgradeEvent")
        analyticsService.trackEvent(R.string.event_library_index_upgrade_clicked, HashMap())
    }

    fun getDocumentsCount() = documentsCount.value

    fun getFileManagerCount() = fileManagerCount.value

    fun getAudioCount() = audioCount.value

    fun getConnectionsCount() = connectionsCount.value

    fun getTrashCount() = trashCount.value

    fun isContactsOnlyMediaUpgradeAllowed() = contactsOnlyMediaUpgradeAllowed

    fun isContactsOnlyVersion() = contactsOnlyVersion

    /**
     * The boolean resource is read again on every call rather than cached.
     */
    fun displayHeader() =
        application.resources.getBoolean(R.bool.library_display_header)

    companion object {
        // TrashCanCallback also uses this tag to log trash failures.
        internal val TAG = LibraryScreenViewModel::class.simpleName
    }
}
