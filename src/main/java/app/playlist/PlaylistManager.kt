/*
 * PlaylistManager is a thin facade over playlist tasks. Each public method asks the matching
 * factory for a task built from its input and the shared playlistUtil, then hands the caller's
 * callback to that task. The callback gets either a result or a Throwable. Only fetchPlaylists
 * checks its input first. The manager is also a CoroutineScope whose context is just the main
 * dispatcher.
 */
package app.playlist

import app.concurrency.DispatcherProvider
import request.PlaylistApiRequestBuilder
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.PlaylistException
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.models.PlaylistQuery
import com.minonia.mobilecomponents.android.playlist.models.Playlists
import com.minonia.mobilecomponents.android.playlist.tasks.CreatePlaylistTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.DeletePlaylistTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.FetchPlaylistsTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.UpdatePlaylistMetadataTaskFactory
import com.minonia.mobilecomponents.android.playlist.tasks.PlaylistTaskFactory
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher

class PlaylistManager(
    log: Logger,
    dvConfigurable: DvConfigurable,
    playListApiProvider: javax.inject.Provider<PlayListApi>,
    contextPool: DispatcherProvider,
    playlistApiRequestBuilder: PlaylistApiRequestBuilder,
    createPlaylistTaskFactory: CreatePlaylistTaskFactory,
    deletePlaylistTaskFactory: DeletePlaylistTaskFactory,
    fetchPlaylistsTaskFactory: FetchPlaylistsTaskFactory,
    updatePlaylistMetadataTaskFactory: UpdatePlaylistMetadataTaskFactory,
    updatePlaylistPathTaskFactory: PlaylistTaskFactory,
    updatePlaylistTaskFactory: PlaylistTaskFactory,
    playlistUtil: PlaylistUtil,
) : CoroutineScope {

    /**
     * coroutineContext returns this value, so coroutines started in this scope use the main
     * dispatcher. The cast throws at construction if that dispatcher is not a MainCoroutineDispatcher.
     */
    private val job = contextPool.mainDispatcher as MainCoroutineDispatcher
    /**
     * The constructor arguments are copied into private fields, and only these fields are used
     * after construction.
     */
    private val log: Logger = log
    private val dvConfigurable: DvConfigurable = dvConfigurable
    private val playListApiProvider: javax.inject.Provider<PlayListApi> = playListApiProvider
    private val createPlaylistTaskFactory: CreatePlaylistTaskFactory = createPlaylistTaskFactory
    private val deletePlaylistTaskFactory: DeletePlaylistTaskFactory = deletePlaylistTaskFactory
    private val fetchPlaylistsTaskFactory: FetchPlaylistsTaskFactory = fetchPlaylistsTaskFactory
    private val updatePlaylistMetadataTaskFactory: UpdatePlaylistMetadataTaskFactory =
        updatePlaylistMetadataTaskFactory
    private val updatePlaylistTaskFactory: PlaylistTaskFactory = updatePlaylistTaskFactory
    private val playlistUtil: PlaylistUtil = playlistUtil

    /**
     * The context holds only the dispatcher and no Job.
     */
    override val coroutineContext: CoroutineContext
        get() = job

    /**
     * The callback receives the playlist the task produces, or an error, as the task decides.
     */
    fun createPlaylist(playlist: Playlist, callback: (Playlist?, Throwable?) -> Unit) {
        val task = createPlaylistTaskFactory.createTask(playlist, playlistUtil)
        task.performTask(callback)
    }

    /**
     * The Boolean result and the error both come from the delete task's performTask.
     */
    fun deletePlaylist(playlist: Playlist, callback: (Boolean?, Throwable?) -> Unit) {
        val task = deletePlaylistTaskFactory.createTask(playlist, playlistUtil)
        task.performTask(callback)
    }

    fun fetchPlaylists(
        playlistQuery: PlaylistQuery,
        mediaType: Long,
        callback: (Playlists?, Throwable?) -> Unit
    ) {
        // Only these media type values are accepted
        val acceptedMediaType = mediaType == 32L || mediaType == 64L
                || mediaType == 16L || mediaType == 96L
        if (!acceptedMediaType) {
            callback(null, PlaylistException("err_illegalargument"))
            return
        }
        // The task is given the name playlistUtil maps the numeric media type to, not the number
        // itself.
        val task = fetchPlaylistsTaskFactory.createTask(
            playlistUtil.getMediaTypeName(mediaType),
            playlistQuery,
            playlistUtil
        )
        task.performTask(callback)
    }

    /**
     * This path uses updatePlaylistTaskFactory and runs the task's updatePaths rather than
     * performTask.
     */
    fun updatePlaylist(playlist: Playlist, callback: (Boolean?, Throwable?) -> Unit) {
        val task = updatePlaylistTaskFactory.createTask(playlist, playlistUtil)
        task.updatePaths(callback)
    }

    /**
     * This path runs updateMetadata on the task, and the callback receives the resulting Playlist
     * or an error.
     */
    fun updatePlaylistMetadata(playlist: Playlist, callback: (Playlist?, Throwable?) -> Unit) {
        val task = updatePlaylistMetadataTaskFactory.createTask(playlist, playlistUtil)
        task.updateMetadata(callback)
    }

}
