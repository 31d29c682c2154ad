/*
 * Carries out the playlist-definition operations by filling a Playlist object from the caller's
 * arguments and handing it to a PlaylistManager, or, for listing, by calling a PlayListApi
 * directly. The create, update and metadata paths all work the same way. They map the type string
 * to a media-type mask, resolve repository paths to CloudItem rows through a client-sync query,
 * and pass a callback that rethrows PlaylistException as ModelException and copies a record into a
 * PlaylistDefinitionModel. The listing path builds the URL, headers and query parameters, runs the
 * HTTP call synchronously and parses the XML body. It then converts the parsed items and stamps
 * each one with the playlist uid. Apart from the injected collaborators, no state is kept between
 * calls.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl

import android.text.TextUtils

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.util.DataConverter
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import clientsync.ClientSyncRepository
import playlistapi.model.ItemListResult
import playlistapi.model.ListItem
import app.cloud.items.CloudItem
import apiconfig.SncConfigManager
import auth2.AuthSession
import app.http2.AuthHeaderBuilder
import app.playlist.PlaylistManager
import app.xml.StreamItemFactory
import playlistapi.PlaylistDefinitionRemote
import javax.inject.Provider

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

/**
 * Implements PlaylistDefinitionRemote on top of an injected PlaylistManager, a
 * ClientSyncRepository and a provider of PlayListApi instances; configuration values supply every
 * URL fragment and query-parameter name.
 */
class PlaylistManagerImpl(
    private val apiConfigManager: SncConfigManager,
    private val authenticationManager: AuthSession,
    private val log: Logger,
    private val converter: DataConverter,
    private val xmlPlaylistParserFactory: StreamItemFactory,
    private val playListApiProvider: Provider<PlayListApi>,
    private val requestHeaderBuilder: AuthHeaderBuilder,
    private val playlistService: PlaylistManager,
    private val clientSyncDataHelper: ClientSyncRepository,
    private val playlistUtil: PlaylistUtil
) : PlaylistDefinitionRemote {

    /**
     * Rethrows a PlaylistException as ModelException, keeping its code and message; null or any
     * other throwable is ignored and the method returns normally, so callers carry on to the
     * success branch.
     */
    private fun convertPlaylistException(e: Throwable?) {
        (e as? PlaylistException)?.apply {
            throw ModelException(code, message)
        }
    }

    /**
     * A null entry leaves the model untouched. Null items or attribute maps become null model
     * fields, not empty lists, and both dates go through the injected converter's formatter.
     */
    private fun copyPlaylistToModel(
        model: PlaylistDefinitionModel,
        playListEntry: Playlist?
    ) {
        playListEntry?.apply {
            model.uid = uid
            model.name = name
            model.validPathCount = validPathCount
            model.repositoryPaths = items?.let { playlistUtil.toRepositoryPaths(it) }
            model.creationDate = converter.formatDateAndTime(creationDate)
            model.lastModifiedDate = converter.formatDateAndTime(lastModifiedDate)
            model.clientAttribute = clientAttributes?.let { playlistUtil.toClientAttributeList(it) }
            model.systemAttribute = systemAttributes?.let { playlistUtil.toSystemAttributeList(it) }
        }
    }

    /**
     * Builds the search query map whose keys come from configuration. Count and start are sent
     * only when positive, so zero or a negative value leaves them out of the request.
     */
    private fun buildQueryParams(playlistDefinitionParameters: PlaylistDefinitionParameters): Map<String, String> {
        val queryParams = HashMap<String, String>()
        val count = playlistDefinitionParameters.count
        if (count > 0) {
            queryParams[apiConfigManager.searchCount] =
                playlistDefinitionParameters.count.toString()
        }
        val start = playlistDefinitionParameters.start
        if (start > 0) {
            queryParams[apiConfigManager.searchStart] =playlistDefinitionParameters.start.toString() }
        val sortVal =playlistDefinitionParameters.sort
        if ((sortVal != null) && sortVal.field != null) {
            val field = sortVal.field
            val index = field.indexOf(",")
            // A field with no comma, or with a comma only at position 0, is sent as one
            // "field+type" pair; for example field "name" and sortType "asc" give "name+asc".
            if (index < 1) {
                queryParams[apiConfigManager.searchSort] =
                    "${sortVal.field}+${sortVal.sortType}"
            } else {
                // Fields and sort types are paired by position: field "name,size" with sortType
                // "asc,desc" builds "name+asc,size+desc,".
                val fields = field.split(",").toTypedArray()
                val sortTypes =sortVal.sortType.split(",").toTypedArray()
                val sortParam = StringBuilder()
                for (i in fields.indices) {
                    sortParam.append(fields[i]).append("+").append(sortTypes[i]).append(",")
                }
                val buildParam = sortParam.toString()
                // The loop always appends at least one comma, so lastIndexOf finds one and the
                // trailing comma is cut off, giving "name+asc,size+desc".
                val commaIndex = buildParam.lastIndexOf(",")
                val finalParam = buildParam.substring(0, commaIndex)
                queryParams[apiConfigManager.searchSort] = finalParam
            }
        }
        return queryParams
    }
    /**
     * Produces extensionUrl2 + userPathPrefix + the signed-in user's uid + playlistPath +
     * specificPlaylistUID + "/list", with no separators added here.
     */
    private fun buildPlaylistUrl(playlistDefinitionParameters: PlaylistDefinitionParameters): String =
        "${apiConfigManager.extensionUrl2}${apiConfigManager.userPathPrefix}${authenticationManager.userUid}${apiConfigManager.playlistPath}${
            playlistDefinitionParameters.specificPlaylistUID
        }/list"
    /**
     * Turns "repository:/path/name" strings into matchers that are ANDed per path and ORed across
     * paths, then returns the client-sync rows that match. Entries without a colon, or whose part
     * after the first colon has no slash, are skipped.
     */
    private fun toFolderItems(folderNameArray: Array<String>): List<CloudItem> {
        val folderList = mutableListOf<CloudItem>()
        val combinedItems = mutableListOf<Matcher>()
        for (folderPath in folderNameArray) {
            val itemsOnPathArray = mutableListOf<Matcher>()
            val splitPath = folderPath.split(":").toTypedArray()
            if (splitPath.size >= 2) {
                // For "x:/Music/Rock/song.mp3" this gives ["", "Music", "Rock", "song.mp3"], so
                // the name matcher gets "song.mp3".
                val pathSplit = splitPath[1].split("/").toTypedArray()
                if (pathSplit.size >= 2) {
                    val name = pathSplit[pathSplit.lastIndex]
                    itemsOnPathArray.add(
                        StringFieldMatcher(
                            ItemField.NAME,
                            name
                        )
                    )
                    val parentRepoPath = StringBuilder()
                    val endIndex = pathSplit.lastIndex - 1
                    if (endIndex >= 0) {
                        for (i in 0..endIndex) {
                            // Empty segments from the leading slash or from doubled slashes are
                            // dropped, so the example's parent path becomes "/Music/Rock".
                            if (pathSplit[i].isNotEmpty()) {
                                parentRepoPath.append("/").append(pathSplit[i])
                            }
                        }
                    }
                    // A file directly under the root, such as "x:/song.mp3", has no non-empty
                    // parent segments and gets the parent path "/".
                    if (parentRepoPath.isEmpty()) {
                        parentRepoPath.append("/")
                    }
                    val parentPath = parentRepoPath.toString()
                    itemsOnPathArray.add(
                        StringFieldMatcher(
                            ItemField.PARENT_PATH,
                            parentPath
                        )
                    )
                    combinedItems.add(StringFieldMatcher().and(itemsOnPathArray))
                }
            }
        }
         val matcher = StringFieldMatcher().or(combinedItems)
        try {
            // An empty category set is passed, so only the name and parent-path matcher narrows
            // the query.
            folderList.addAll(clientSyncDataHelper.queryItemsByCategory(emptySet(), matcher))
        } catch (e: Exception) {
            log.e(
                TAG,
                "FolderItem not available : %s",
                e.message,
                e
            )
            // A ModelException from the repository passes through unchanged; any other exception
            // is logged and wrapped with code "err_generic".
            throw e as? ModelException ?: ModelException("err_generic", e.message)
        }
        return folderList
    }
    /**
     * {@inheritDoc}
     */
    override fun deleteItem(name: String, uid: String, type: String) {
        // Sends an update that carries only the name, uid and media-type mask, with items set to
        // null explicitly.
        val toUpdate = Playlist()
        toUpdate.name = name
        toUpdate.items = null
        // Any type other than "image", "music" or "video", including an empty string, maps to the
        // combined video-and-image mask.
        val category = when (type) {
            "image" -> IMAGE_CATEGORY
            "music" -> MUSIC_CATEGORY
            "video" -> VIDEO_CATEGORY
            else -> VIDEO_IMAGE_CATEGORY
        }
        toUpdate.mediaTypeMask = category
        toUpdate.uid = uid
        val modelDeleteResult = PlaylistDefinitionModel()
        playlistService.updatePlaylist(toUpdate) { returnDeletePlaylistRec, playlistException ->
            convertPlaylistException(playlistException)
            returnDeletePlaylistRec?.let { copyPlaylistToModel(modelDeleteResult, toUpdate) }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Throws(ModelException::class)
    override fun uploadPlaylist(
        name: String,
        uid: String,
        type: String,
        repopaths: Array<String>,
        clientAttributes: Map<String, String>,
        systemAttributes: Map<String, String>
    ) {
        // Rejects an empty path array before any repository query or service call is made.
        if (repopaths.isEmpty()) {
            log.d(TAG, "[add] repopaths is empty")
            throw ModelException("err_illegalargument")
        }
        val playlist = PlaylistDefinitionModel()
        val toUpdate = Playlist()
        toUpdate.uid = uid
        toUpdate.name = name
        val category = when (type) {
            "image" -> IMAGE_CATEGORY
            "music" -> MUSIC_CATEGORY
            "video" -> VIDEO_CATEGORY
            else -> VIDEO_IMAGE_CATEGORY
        }
        toUpdate.mediaTypeMask = category
        // Resolving the paths can throw ModelException from the client-sync query; this happens
        // before updatePlaylist is called.
        toUpdate.items = toFolderItems(repopaths)
        toUpdate.clientAttributes = clientAttributes
        toUpdate.systemAttributes = systemAttributes

        playlistService.updatePlaylist(toUpdate) { playlistRec, playlistException ->
            convertPlaylistException(playlistException)
            playlistRec?.apply { copyPlaylistToModel(playlist, toUpdate) }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Throws(ModelException::class)
    override fun fetchPlaylist(
        name: String,
        uId: String,
        clientAttributes: Map<String, String>?,
        systemAttributes: Map<String, String>?,
        type: String
    ): PlaylistDefinitionModel {
        // TextUtils.isEmpty treats null and "" alike, so either fails with "err_illegalargument".
        if (TextUtils.isEmpty(uId)) {
            log.d(TAG, " should not be null Uid[%s]", uId)
            throw ModelException("err_illegalargument")
        }
        val playlist = Playlist()
        playlist.uid = uId
        playlist.name = name
        val category = when (type) {
            "image" -> IMAGE_CATEGORY
            "music" -> MUSIC_CATEGORY
            "video" -> VIDEO_CATEGORY
            else -> VIDEO_IMAGE_CATEGORY
        }
        playlist.mediaTypeMask = category
        playlist.items = null
        playlist.clientAttributes = clientAttributes
        playlist.systemAttributes = systemAttributes
        val playlistModel = PlaylistDefinitionModel()
        // Updates only metadata: items is null and either attribute map may be null. When a record
        // comes back, its values are copied into the returned model.
        playlistService.updatePlaylistMetadata(playlist) { headerRecord, playlistException ->
            convertPlaylistException(playlistException)
            headerRecord?.apply { copyPlaylistToModel(playlistModel, headerRecord) }
        }
        return playlistModel
    }

    /**
     * {@inheritDoc}
     */
    @Throws(ModelException::class)
    override fun queryPlaylist(playlistDefinitionParameters: PlaylistDefinitionParameters): ItemListResult =
        try {
                // A fresh PlayListApi is taken from the provider on every call.
                val call = playListApiProvider.get().getPlayListElements(
                    buildPlaylistUrl(playlistDefinitionParameters),
                    requestHeaderBuilder.buildDvHeaders(),
                    buildQueryParams(playlistDefinitionParameters)
                )
                // Runs the request synchronously on the calling thread.
                val response = call.execute()
                // Cancellation is checked only after the response has arrived, so a cancelled
                // caller still waits for the request but gets "err_callback_cancelled" instead of
                // a result.
                playlistDefinitionParameters.callback?.let {
                    if (it.isCancelled) {
                        log.d(TAG, "callback has been cancelled so break operation")
                        throw ModelException("err_callback_cancelled")
                    }
                }
                // Any non-successful HTTP response becomes a ModelException built from the status
                // code, and the body is not parsed.
                if (!response.isSuccessful) throw ModelException(response.code())
                val itemListResult: ItemListResult = toItemListResult(xmlPlaylistParserFactory.create(
                    response.body()?.byteStream(),
                    playlistDefinitionParameters.shareUid,
                    playlistDefinitionParameters.server,
                    playlistDefinitionParameters.mediaServer,
                    playlistDefinitionParameters.dvServer
                ).parsePlaylist())
                // Set the playlistUid for each ListItem in the result
                itemListResult.apply {
                    // Every returned item is tagged with the requested playlist's uid as its group
                    // uid.
                    items.forEach { listItem ->
                        listItem.groupUid = playlistDefinitionParameters.specificPlaylistUID
                    }
                }
        } catch (e: IOException){
            // I/O failures keep the original exception as the cause; XML parse failures pass only
            // the message.
            throw ModelException("err_io", e.message, e)
        } catch (e: XmlPullParserException){
            throw ModelException("err_xml", e.message)
        }

    /**
     * {@inheritDoc}
     */
    @Throws(ModelException::class)
    override fun fetchPlaylists(
        name: String,
        type: String,
        repopaths: Array<String>,
        all: Boolean,
        clientAttributes: Map<String, String>,
        systemAttributes: Map<String, String>
    ): PlaylistDefinitionModel {
        // Name and type are always required; an empty path array is accepted only when all is
        // true.
        if ((TextUtils.isEmpty(name)
                || TextUtils.isEmpty(type)
                || (!all && repopaths.isEmpty()))
        ) {
            log.d(
                TAG,
                "[create] name or type is empty: name[%s], type[%s]",
                name,
                type
            )
            throw ModelException("err_illegalargument")
        }
        val playlistModel = PlaylistDefinitionModel()
        val playlist = Playlist()
        playlist.name = name
        val category = when (type) {
            "image" -> IMAGE_CATEGORY
            "music" -> MUSIC_CATEGORY
            "video" -> VIDEO_CATEGORY
            else -> VIDEO_IMAGE_CATEGORY
        }
        playlist.mediaTypeMask = category
        // The paths are resolved even when all is true, so an empty array still goes through
        // toFolderItems and builds an OR over no matchers.
        playlist.items = toFolderItems(repopaths)
        playlist.clientAttributes = clientAttributes
        playlist.systemAttributes = systemAttributes
        playlistService.createPlaylist(playlist) { playlistRec, playlistException ->
            convertPlaylistException(playlistException)
            playlistRec?.apply { copyPlaylistToModel(playlistModel, playlistRec) }
        }
        return playlistModel
    }

    /**
     * The parser's elements as the program's list items. The parser was given the share uid, server,
     * media server and DV server in that order; a non-empty share uid marks a shared item.
     */
    private fun toItemListResult(parsed: app.items.ItemListResult): ItemListResult =
        ItemListResult().apply {
            // The total count is narrowed with toInt, and a null item list from the parser gives
            // an empty list.
            totalCount = parsed.totalCount.toInt()
            items = parsed.items.orEmpty().map { element ->
                ListItem().apply {
                    // Positional parser fields map onto share fields: uid to shareUid, playlistId
                    // to server, collection to shareMediaServer and source to dvServer.
                    shareUid = element.uid
                    server = element.playlistId
                    shareMediaServer = element.collection
                    dvServer = element.source
                    isShared = !TextUtils.isEmpty(element.uid)
                    cid = element.thumbnailCid
                    fileName = element.fileName
                    contentType = element.mimeType
                    permission = element.contentPermissions
                    permissionDetail = element.contentPermissionsDetail
                    ciComplete = element.ciComplete
                    contentToken = element.contentToken
                    uri = element.uri
                    checksum = element.checksum
                    parentPath = element.parentPath
                    repository = element.repository
                    size = element.size
                    extension = element.extension
                    title = element.title
                    // The parser's artist value is stored as the item's author.
                    author = element.artist
                    attributes = element.attributes
                }
            }
        }

    companion object {

        /**
         * Single-bit media-type flags stored in Playlist.mediaTypeMask; the combined mask ORs
         * video and image, 0x40 or 0x20 giving 0x60.
         */
        private const val IMAGE_CATEGORY = 0x00000020L
        private const val MUSIC_CATEGORY = 0x00000010L
        private const val VIDEO_CATEGORY = 0x00000040L
        private const val VIDEO_IMAGE_CATEGORY = VIDEO_CATEGORY or IMAGE_CATEGORY
        private val TAG = PlaylistManagerImpl::class.java.simpleName
    }

}
