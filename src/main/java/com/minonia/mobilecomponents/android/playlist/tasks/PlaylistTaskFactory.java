/*
 * Builds PlaylistPathsUpdateTask objects from four injected providers plus a playlist and a
 * PlaylistUtil supplied per call. The constructor rejects any null provider and keeps the four.
 * createTask then obtains the logger, configurable and request builder from them. It passes those,
 * the API provider and both call arguments to the task constructor. A null at any of these checks
 * surfaces as a NullPointerException whose argument index says which input it was.
 */
package com.minonia.mobilecomponents.android.playlist.tasks;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv_ext.PlayListApi;
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable;
import com.minonia.mobilecomponents.android.playlist.models.Playlist;
import com.minonia.mobilecomponents.android.playlist.util.PlaylistUtil;

import request.PlaylistApiRequestBuilder;

public final class PlaylistTaskFactory {
    private final javax.inject.Provider<DvConfigurable> configurableProvider;
    private final javax.inject.Provider<PlayListApi> playListApiProvider;
    private final javax.inject.Provider<Logger> utilProvider;
    private final javax.inject.Provider<PlaylistApiRequestBuilder> requestBuilderProvider;

    public PlaylistTaskFactory(
            javax.inject.Provider<Logger> provider,
            javax.inject.Provider<PlayListApi> provider2,
            javax.inject.Provider<DvConfigurable> provider3,
            javax.inject.Provider<PlaylistApiRequestBuilder> provider4) {
        javax.inject.Provider<Logger> provider5 = requireNonNull(provider, 1);
        utilProvider = provider5;
        javax.inject.Provider<PlayListApi> provider6 = requireNonNull(provider2, 2);
        playListApiProvider = provider6;
        javax.inject.Provider<DvConfigurable> provider7 = requireNonNull(provider3, 3);
        configurableProvider = provider7;
        javax.inject.Provider<PlaylistApiRequestBuilder> provider8 = requireNonNull(provider4, 4);
        requestBuilderProvider = provider8;
    }

    /**
     * Returns t unchanged when it is non-null. Otherwise it throws NullPointerException carrying
     * i, the argument's position: 1 to 4 for the providers in constructor order, and 6 for
     * playlistUtil.
     */
    private static <T> T requireNonNull(T t, int i) {
        if (t == null) {
            throw new NullPointerException(r_2.a(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ", i));
        }
        return t;
    }

    /**
     * The logger, configurable and request builder are resolved and null-checked on every call. The
     * playlist API is handed over as its provider, unresolved. playlist is passed without a check,
     * while a null playlistUtil throws with index 6.
     */
    public PlaylistPathsUpdateTask createTask(Playlist playlist, PlaylistUtil playlistUtil) {
        Logger logger = requireNonNull(this.utilProvider.get(), 1);
        // Kept as the provider itself, so no PlayListApi instance is obtained or checked here.
        javax.inject.Provider<PlayListApi> playListApi = this.playListApiProvider;
        DvConfigurable configurable = requireNonNull(this.configurableProvider.get(), 3);
        PlaylistApiRequestBuilder requestBuilder = requireNonNull(this.requestBuilderProvider.get(), 4);
        // The returned value is ignored; the call only throws when playlistUtil is null.
        requireNonNull(playlistUtil, 6);
        return new PlaylistPathsUpdateTask(logger,
                playListApi,
                configurable,
                requestBuilder,
                playlist,
                playlistUtil);
    }
}
