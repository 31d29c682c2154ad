/*
 * Builds playlist descriptions from definition models, and in the background loads playlist
 * definitions or a single playlist node by uid. toDescription is a plain synchronous mapping. The
 * two construct methods launch a coroutine in GlobalScope on the provider's default dispatcher.
 * They report through onSuccess or onError on that dispatcher, not on the caller's thread, so
 * callers must switch threads themselves. Lookups that throw ModelException are logged and end up
 * as this package's not-found exceptions.
 */
package com.minonia.android.features.search.model

import app.concurrency.DispatcherProvider
import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters
import com.bridato.syncdrive.android.model.util.DataConverter
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import playlistapi.PlaylistDefinitionDataSource
import playlistapi.PlaylistDefinitionRemote
import playlistapi.model.ItemListResult
import playlistapi.model.PlaylistDefinition2

class PlaylistDescriptionRetriever(
    private val log: Logger,
    private val playlistManager: PlaylistDefinitionRemote,
    private val playlistDefinitionManager: PlaylistDefinitionDataSource,
    private val converter: DataConverter,
    private val contextPool: DispatcherProvider,
) {

    fun toDescription(playlistDefinitionModel: PlaylistDefinitionModel) =
        PlaylistDefinition2().apply {
        name = playlistDefinitionModel.name
        uid = playlistDefinitionModel.uid
        creationDate = converter.stringDateToDate2(playlistDefinitionModel.creationDate)
        // The converted last modified date is not stored on the description
        converter.stringDateToDate2(playlistDefinitionModel.lastModifiedDate)
        count = playlistDefinitionModel.validPathCount
        // Attribute lists become name-to-value maps, so a repeated name keeps only its last value;
        // a null list gives an empty map.
        clientAttributes =
            playlistDefinitionModel.clientAttribute.orEmpty()
                .associateTo(HashMap<String, String>()) { it.name to it.value }
        systemAttributes =
            playlistDefinitionModel.systemAttribute.orEmpty()
                .associateTo(HashMap<String, String>()) { it.name to it.value }
        val paths = playlistDefinitionModel.repositoryPaths
        // path is set only when at least one repository path exists; otherwise it keeps whatever
        // PlaylistDefinition2 starts with.
        if (!paths.isNullOrEmpty()) {
            path = paths.map { it.path }
        }
    }

    fun constructPlaylistDefinitions(
        uids: List<String>,
        onSuccess: (List<PlaylistDefinitionModel>) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = GlobalScope.launch(contextPool.defaultDispatcher) {

        // The capacity matches the case where every uid resolves.
        val playlistDefinitionModels = ArrayList<PlaylistDefinitionModel>(uids.size)
        val errorUids = mutableListOf<String>()
        uids.forEach { uid ->
            val playlistDefinitionModel = try {
                playlistDefinitionManager.get(uid)
            } catch (me : ModelException){
                log.error("PlaylistDescriptionRetriever","constructPlaylistDefinitions",me)
                null
            }
            // ArrayList.add always returns true, so the elvis branch runs only when the lookup
            // returned null or threw ModelException.
            playlistDefinitionModel?.run { playlistDefinitionModels.add(this) }
                ?: errorUids.add(uid)
        }
        // Partial success still counts: with uids [a, b, c] and only b failing, onSuccess gets the
        // models for a and c, and b is silently dropped. An empty uids list ends in onError with
        // an empty uid list.
        if (playlistDefinitionModels.isNotEmpty()) {
            onSuccess(playlistDefinitionModels)
        } else {
            onError(PlaylistNotFoundException(errorUids))
        }

    }

    fun constructPlaylistNode(
        uid: String,
        onSuccess: (ItemListResult) -> Unit,
        onError: (Throwable) -> Unit
    ): Job = GlobalScope.launch(contextPool.defaultDispatcher) {

        val sortInfo = SortInfoDto().apply {
            field = "versionCreated"
            sortType = "desc"
        }

        // Count 1 from start 0 with a descending versionCreated sort asks for just the newest
        // entry for this uid.
        val parameters = PlaylistDefinitionParameters().apply {
            count = 1
            start = 0
            specificPlaylistUID = uid
            sort = sortInfo
        }

        // Only ModelException is caught; any other exception escapes the coroutine, and neither
        // callback runs.
        try {
            val playlistNode = playlistManager.queryPlaylist(parameters)
            if (playlistNode != null) {
                onSuccess(playlistNode)
                return@launch
            }
        } catch (me : ModelException){
            log.error("PlaylistDescriptionRetriever","constructPlaylistNode",me)
        }

        // Reached both when the query returns null and when it throws ModelException.
        onError(PlaylistNodeNotFoundException(uid))
    }
}
