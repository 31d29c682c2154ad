/*
 * Saves or updates a slideshow as a remote playlist definition and reports the outcome as a
 * SlideShowResponseHolder with a numeric status. The two interface methods route to saveSlideshow
 * and updateSlideshow. Those block the caller while save or update runs on the IO dispatcher. Both
 * background paths build the same property map with buildSlideshowParameters, tag the item with
 * Category SlideShow, call playlistManager and put the returned uid in message.
 */
package com.minonia.android.stories.sharalike

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.slideshows.ui.slideshow.model.SlideShowLocaleMapper
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.salt.util.Log
import app.concurrency.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import playlistapi.PlaylistDefinitionRemote
import app.slideshow.model.SlideShowData
import app.slideshow.model.SlideShowResponseHolder

class SaveSlideshowHelperImpl constructor(
    private var log: Log,
    private var playlistManager: PlaylistDefinitionRemote,
    contextPool: DispatcherProvider
) : SlideShowLocaleMapper, CoroutineScope {

    /**
     * The cast throws ClassCastException at construction if the provider's main dispatcher is not
     * a MainCoroutineDispatcher.
     */
    private val dispatcher: MainCoroutineDispatcher = contextPool.mainDispatcher as MainCoroutineDispatcher

    override val coroutineContext: CoroutineContext
        get() = dispatcher

    /**
     * Returns status 1 with the new playlist uid on success, or 2 after logging when the remote
     * call throws ModelException; any other exception propagates to the caller.
     */
    private fun save(slideShowData: SlideShowData): SlideShowResponseHolder {
        return try {
            val name = slideShowData.url
            // A null item list gives an empty array, so the playlist is still requested, with no
            // assets.
            val assetIds: Array<String> = slideShowData.slideShowItemList?.map {
                it.identifier
            }?.toTypedArray() ?: emptyArray()
            val map = buildSlideshowParameters(slideShowData)
            val itemType = HashMap<String, String>()
            itemType["Category"] = "SlideShow"
            val playlistDefinitionHolder: PlaylistDefinitionModel = playlistManager.fetchPlaylists(
                name,
                "image-video",
                assetIds,
                false,
                map,
                itemType
            )
            SlideShowResponseHolder(statusCode = 1).apply {
                message = playlistDefinitionHolder.uid
            }
        } catch (e: ModelException) {
            log.e(
                "SaveSlideshowHelperImpl",
                "save():: unable to save slideshow", e
            )
            SlideShowResponseHolder(2)
        }
    }

    /**
     * Works like save but returns status 3 on success and 4 on ModelException; the playlist uid is
     * read from url and the name from description.
     */
    private fun update(slideShowData: SlideShowData): SlideShowResponseHolder {
        return try {
            val uid = slideShowData.url
            val name = slideShowData.description
            val map = buildSlideshowParameters(slideShowData)
            val stringStringHashMap = HashMap<String, String>()
            stringStringHashMap["Category"] = "SlideShow"
            val playlistDefinitionHolder: PlaylistDefinitionModel =
                playlistManager.fetchPlaylist(uid, name, map, stringStringHashMap, "image-video")
            SlideShowResponseHolder(statusCode = 3).apply {
                message = playlistDefinitionHolder.uid
            }
        } catch (e: ModelException) {
            log.e(
                "SaveSlideshowHelperImpl",
                "update():: unable to update slideshow", e
            )
            SlideShowResponseHolder(4)
        }
    }

    // The interface declares save first and update second, under other names.
    override fun toPlatformLocale(data: SlideShowData): SlideShowResponseHolder = saveSlideshow(data)

    override fun toServerLocale(data: SlideShowData): SlideShowResponseHolder = updateSlideshow(data)

    /**
     * Blocks the calling thread until save finishes on Dispatchers.IO. runBlocking either assigns
     * the awaited result or rethrows, so exceptions other than ModelException surface here.
     */
    infix fun saveSlideshow(slideShowData: SlideShowData): SlideShowResponseHolder {
        // Starts out as a failure response and is replaced by the background result
        var result = SlideShowResponseHolder(2)
        runBlocking {
            val tracksAsync = async(Dispatchers.IO) { save(slideShowData) }
            result = tracksAsync.await()
        }
        return result
    }

    /**
     * Uses the same blocking pattern as saveSlideshow, wrapped around update; success and failure
     * codes come from update itself.
     */
    infix fun updateSlideshow(slideShowData: SlideShowData): SlideShowResponseHolder {

        var result = SlideShowResponseHolder(2)
        runBlocking {
            val tracksAsync = async(Dispatchers.IO) { update(slideShowData) }
            result = tracksAsync.await()
        }
        return result
    }

    /**
     * Only keys with data are added. For example, title "Beach", a null image and music with an
     * empty intro and credit "Thanks" give {Slideshows.Theme=Beach, Slideshows.EndCredits=Thanks}.
     */
    fun buildSlideshowParameters(slideshowData: SlideShowData): Map<String, String?> {
        val properties: MutableMap<String, String?> = HashMap()
        val music = slideshowData.music
        val theme = slideshowData.title
        if (theme != null) {
            properties["Slideshows.Theme"] = theme
        }
        val musicItem = slideshowData.image
        musicItem?.let {
            // Each null field of image is stored as an empty string, so all six audio keys are
            // present whenever image is non-null.
            properties["Slideshows.Audio"] = it.musicItemId ?: ""
            properties["Slideshows.Audio.Type"] = it.musicProviderType ?: ""
            properties["Slideshows.Audio.Url"] = it.uri ?: ""
            properties["Slideshows.Audio.Title"] = it.title ?: ""
            properties["Slideshows.Audio.ThumbnailUrl"] = it.thumbnailUri
                ?: ""
            properties["Slideshows.Audio.Author"] = it.author ?: ""
        }
        // Unlike the audio keys, each credit key is left out entirely when its text is empty.
        music?.let { musicInfo ->
            if (musicInfo.slideshowIntro.isNotEmpty()) properties["Slideshows.StartCredits"] =
                musicInfo.slideshowIntro
            if (musicInfo.slideshowCredit.isNotEmpty()) properties["Slideshows.EndCredits"] =
                musicInfo.slideshowCredit
        }
        return properties
    }
}
