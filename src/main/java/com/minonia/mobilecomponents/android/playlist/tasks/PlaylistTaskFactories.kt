/*
 * Builds the create, delete and metadata update tasks for one playlist and the PlaylistUtil the
 * caller passes. Each factory holds only providers and resolves them inside createTask, so each
 * task gets whatever instances the providers return at that moment and nothing is cached in the
 * factory. The delete and metadata update tasks get the playlist API as its provider rather than
 * as an instance.
 */
package com.minonia.mobilecomponents.android.playlist.tasks

import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import com.minonia.mobilecomponents.android.playlist.models.Playlist
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil
import javax.inject.Provider
import request.PlaylistApiRequestBuilder

/**
 * Factories of the playlist tasks, in the form of the ones AutoFactory generates for them: the
 * dependencies marked @Provided come from the providers, which are resolved on every createTask
 * call, and the caller passes the rest.
 */
class CreatePlaylistTaskFactory(
    private val loggerProvider: Provider<Logger>,
    private val playListApiProvider: Provider<PlayListApi>,
    private val dvConfigurableProvider: Provider<DvConfigurable>,
    private val requestBuilderProvider: Provider<PlaylistApiRequestBuilder>,
    private val clientSyncManagerFactoryProvider: Provider<ClientSyncManagerFactory>,
    private val clockProvider: Provider<ClockProvider>,
) {
    /**
     * Resolves all six providers on this call and passes the instances, then the caller's playlist
     * and util, in the order CreatePlaylistTask's constructor takes them.
     */
    fun createTask(playlist: Playlist, playlistUtil: PlaylistUtil): CreatePlaylistTask =
        CreatePlaylistTask(
            loggerProvider.get(),
            playListApiProvider.get(),
            dvConfigurableProvider.get(),
            requestBuilderProvider.get(),
            clientSyncManagerFactoryProvider.get(),
            clockProvider.get(),
            playlist,
            playlistUtil
        )
}

/** The playlist API is handed to the task as its provider, unresolved. */
class DeletePlaylistTaskFactory(
    private val loggerProvider: Provider<Logger>,
    private val playListApiProvider: Provider<PlayListApi>,
    private val dvConfigurableProvider: Provider<DvConfigurable>,
    private val requestBuilderProvider: Provider<PlaylistApiRequestBuilder>,
) {
    /**
     * Internal, so only code in the same module can build a delete task. Three providers are
     * resolved here, the playlist API goes in as its provider, and this task gets no client sync
     * manager factory or clock.
     */
    internal fun createTask(playlist: Playlist, playlistUtil: PlaylistUtil): DeletePlaylistTask =
        DeletePlaylistTask(
            loggerProvider.get(),
            playListApiProvider,
            dvConfigurableProvider.get(),
            requestBuilderProvider.get(),
            playlist,
            playlistUtil
        )
}

/**
 * Builds PlaylistMetadataUpdateTask with the same dependencies as the create factory, but hands
 * over the playlist API unresolved, as the delete factory does.
 */
class UpdatePlaylistMetadataTaskFactory(
    private val loggerProvider: Provider<Logger>,
    private val playListApiProvider: Provider<PlayListApi>,
    private val dvConfigurableProvider: Provider<DvConfigurable>,
    private val requestBuilderProvider: Provider<PlaylistApiRequestBuilder>,
    private val clientSyncManagerFactoryProvider: Provider<ClientSyncManagerFactory>,
    private val clockProvider: Provider<ClockProvider>,
) {
    fun createTask(playlist: Playlist, playlistUtil: PlaylistUtil): PlaylistMetadataUpdateTask =
        PlaylistMetadataUpdateTask(
            loggerProvider.get(),
            playListApiProvider,
            dvConfigurableProvider.get(),
            requestBuilderProvider.get(),
            clientSyncManagerFactoryProvider.get(),
            clockProvider.get(),
            playlist,
            playlistUtil
        )
}
