/*
 * Helpers shared by the playlist tasks that turn a Playlist into the request model, build the
 * endpoint URL and headers, run a Retrofit call and turn its response into a callback result. A
 * task first calls buildUrl, getRequestHeaders and toPlaylistDefinitionModel to build the request,
 * then executeCall to run it on the IO dispatcher while blocking, and finally either
 * handleResponse or its own check on the response. The media type helpers convert between the
 * numeric mask kept on Playlist and the type name sent to the server.
 */
package com.minonia.mobilecomponents.android.playlist.util

import app.cloud.items.CloudItem
import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistAttribute
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.RepositoryPathModel
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import request.PlaylistApiRequestBuilder
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

class PlaylistUtil(private val log: Logger) {

    /**
     * With base B and uid "42" the result is "B/playlist/42", plus "/metadata" when isMetaData is
     * true; with a null uid the trailing slash is removed, giving "B/playlist" or
     * "B/playlist/metadata".
     */
    fun buildUrl(playlistUid: String?, playlistApiRequestBuilder: PlaylistApiRequestBuilder, isMetaData: Boolean): String {
        val strBuilder: StringBuilder = playlistApiRequestBuilder.getUrlRequest()
        strBuilder
            .append("/")
            .append("playlist")
            .append("/")
        if (playlistUid != null) {
            if ('/' != strBuilder[strBuilder.length - 1]) {
                strBuilder.append("/")
            }
            strBuilder.append(playlistUid)
        } else {
            if ('/' == strBuilder[strBuilder.length - 1]) {
                strBuilder.deleteCharAt(strBuilder.length - 1)
            }
        }
        if (isMetaData) {
            strBuilder.append("/")
            strBuilder.append("metadata")
        }
        return strBuilder.toString()
    }


    fun toClientAttributeList(clientAttributeMap: Map<String, String>): List<PlaylistAttribute> {
        val clientAttributesList: MutableList<PlaylistAttribute> = ArrayList()
        val entries = clientAttributeMap.entries
        for ((key, value) in entries) {
            clientAttributesList.add(PlaylistAttribute(key, value))
        }
        return clientAttributesList
    }

    /**
     * Later entries with the same name overwrite earlier ones, and a null list gives an empty map.
     */
    fun toAttributeMap(clientAttributeList: List<PlaylistAttribute?>?): Map<String, String> {
        val clientAttributesMap: MutableMap<String, String> = HashMap()
        if (clientAttributeList != null) {
            for (clientAttr in clientAttributeList) {
                // Every element must be non-null, because the !! throws NullPointerException on a
                // null entry.
                clientAttributesMap[clientAttr!!.name] =
                    clientAttr.value
            }
        }
        return clientAttributesMap
    }

    fun toSystemAttributeList(systemAttributeMap: Map<String, String>): List<PlaylistAttribute> {
        val systemAttributesList: MutableList<PlaylistAttribute> = ArrayList()
        val entries = systemAttributeMap.entries
        for ((key, value) in entries) {
            systemAttributesList.add(PlaylistAttribute(key, value))
        }
        return systemAttributesList
    }

    /**
     * Only ClientSyncFolderItem entries are kept and all other cloud items are skipped, so the
     * result can be shorter than the input or empty.
     */
    fun toRepositoryPaths(cloudItems: List<CloudItem>): List<RepositoryPathModel?> {
        val repositoryPaths = ArrayList<RepositoryPathModel?>()
        for (item in cloudItems) {
            if (item is ClientSyncFolderItem) {
                val repositoryPathModel = RepositoryPathModel()
                // This avoids a double slash under the root: repository "r", parent "/" and name
                // "a" give "r:/a", while parent "/x" gives "r:/x/a".
                if (item.parentPath == "/") {
                    repositoryPathModel.path = item.repository + ":" + item.parentPath + item.name
                } else {
                    repositoryPathModel.path = item.repository + ":" + item.parentPath + "/" + item.name
                }
                repositoryPaths.add(repositoryPathModel)
            }
        }
        return repositoryPaths
    }

    /**
     * Invokes the callback exactly once: a Playlist for a 2xx reply with a body, the
     * "err_null_repose_body" error for a 2xx reply without one or for a null response, and an
     * error carrying the HTTP code otherwise.
     */
    fun handleResponse(response: Response<PlaylistDefinitionModel?>?,
                       callback: (Playlist?, Throwable?) -> Unit, clientSyncManagerFactory: ClientSyncManagerFactory,
                       converter: ClockProvider, playlistUtil: PlaylistUtil
    ){
        response?.let {
            val playlistResponseModel = it.body()
            if (it.isSuccessful) {
                playlistResponseModel?.let { responseModel ->
                    val playlist = Playlist(log, responseModel,clientSyncManagerFactory,converter, playlistUtil)
                    callback.invoke(playlist, null)
                }
                if (playlistResponseModel == null) callback.invoke(
                    null, PlaylistException("err_null_repose_body"))
            } else {
                callback.invoke(null, PlaylistException(it.code()))
            }
        }
        if (response == null) callback.invoke(null, PlaylistException("err_null_repose_body"))
    }

    /**
     * runBlocking holds the calling thread until the IO-dispatched call finishes, so this must not
     * be called where blocking is not allowed.
     */
    fun executeCall(call: Call<PlaylistDefinitionModel?>): Response<PlaylistDefinitionModel?>? {
        var response: Response<PlaylistDefinitionModel?>? = null
        runBlocking {
            val task = async(Dispatchers.IO) {
                try {
                    response = call.execute()
                } catch (e: IOException) {
                    // Only IOException is turned into a null result; any other exception from
                    // execute propagates out through await and runBlocking.
                    response = null
                    log.e("PlaylistUtil", "performTask in Update Playlist", e)
                }
            }
            task.await()
        }
        return response
    }



    /**
     * Null items or attribute maps on the playlist leave the matching model fields null rather
     * than set to empty lists.
     */
    fun toPlaylistDefinitionModel(playlist: Playlist): PlaylistDefinitionModel {
        val playlistDefinitionModel = PlaylistDefinitionModel()
        playlistDefinitionModel.uid = playlist.uid
        playlistDefinitionModel.name = playlist.name
        // Fixed namespace strings written into every request body, whatever playlist is sent.
        playlistDefinitionModel.xmlns = "http://playlist.dv.bridato.com/ns/1.0"
        playlistDefinitionModel.xmlnsa = "http://alternate.bridato.com/ns/1.0"
        playlistDefinitionModel.type = getMediaTypeName(playlist.mediaTypeMask)
        val repositoryPaths = playlist.items?.let { it1 -> toRepositoryPaths(it1) }
        playlistDefinitionModel.repositoryPaths = repositoryPaths
        val clientAttributes = playlist.clientAttributes?.let { it1 -> toClientAttributeList(it1) }
        playlistDefinitionModel.clientAttribute = clientAttributes
        val systemAttributes = playlist.systemAttributes?.let { it1 -> toSystemAttributeList(it1) }
        playlistDefinitionModel.systemAttribute = systemAttributes
        return playlistDefinitionModel
    }

    fun getRequestHeaders(playlistApiRequestBuilder: PlaylistApiRequestBuilder): Map<String, String> {
        return playlistApiRequestBuilder.getHeaders()
    }

    /**
     * An unknown name gives 0x0060, the bitwise OR of the image (0x0020) and video (0x0040) masks.
     */
    fun getMediaTypeMask(mediaTypeName: String): Long =
        when (mediaTypeName) {
            "image" -> 0x0020
            "video" -> 0x0040
            "music" -> 0x0010
            else ->  0x0060
        }.toLong()

    /**
     * Every mask other than the three exact single values maps to "image-video", so 0x0060
     * round-trips through getMediaTypeMask, but a mask such as 0x0030 is also reported as
     * "image-video".
     */
    fun getMediaTypeName(mediaTypeMask: Long): String =
        when (mediaTypeMask) {
            0x0020L -> "image"
            0x0040L -> "video"
            0x0010L -> "music"
            else ->  "image-video"
        }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
