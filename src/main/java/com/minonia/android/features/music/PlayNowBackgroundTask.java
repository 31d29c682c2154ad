/*
 * Performs one play-now queue operation, chosen by an integer request type, against PlayNowStore
 * or RemoveAndContinueHandler in doInBackground, then reports the outcome to a TaskCallback in
 * onPostExecute. Callers go through executeWith so the arguments sit in params before execute
 * starts. doInBackground checks each request's argument shape and wraps single-item results in a
 * one-element list, so onSuccess receives a List for every request except 16, which passes its
 * Success result.
 */
package com.minonia.android.features.music;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.minonia.android.features.music.removeandcontinue.exception.RemoveAndGetNextException;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;
import com.minonia.android.util.Logger;
import app.concurrency.DispatcherProvider;
import app.music2.RemoveAndContinueHandler;
import app.music2.RemoveAndContinueHandler.RemoveAndContinueResult;
import app.callback7.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Runs one play-now request type per instance. A null result is reported through handleError. error
 * is set only when request 16 fails, so every other empty result reports null.
 */
@AutoFactory(allowSubclasses = true)
public final class PlayNowBackgroundTask extends BackgroundTask<Object> {

    private final Logger logger;
    private final TaskCallback<Object> callback;
    private final RemoveAndContinueHandler mediaResolver;
    private final Provider<PlayNowStore> playNowManagerProvider;
    /**
     * Selects the branch in doInBackground; values with no case are only logged.
     */
    private final int requestType;

    /**
     * Set by executeWith just before execute; doInBackground reads it.
     */
    protected Object[] params;
    /**
     * Written only by a failed request 16 and read in onPostExecute.
     */
    protected RemoveAndGetNextException error;

    public PlayNowBackgroundTask(@Provided Logger logger,
            @Provided Provider<PlayNowStore> playNowManagerProvider,
            @Provided DispatcherProvider dispatcherProvider,
            @Provided RemoveAndContinueHandler mediaResolver,
            TaskCallback<Object> callback, int requestType) {
        super(dispatcherProvider);
        this.logger = logger;
        this.mediaResolver = mediaResolver;
        this.playNowManagerProvider = playNowManagerProvider;
        this.callback = callback;
        this.requestType = requestType;
    }

    /**
     * Returns null rather than an empty list, so a missing item still ends in handleError instead
     * of onSuccess.
     */
    private List<PlayNowDescriptionItem> wrapInList(PlayNowDescriptionItem item) {
        if (item != null) {
            List<PlayNowDescriptionItem> list = new ArrayList<PlayNowDescriptionItem>();
            list.add(item);
            return list;
        } else {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object doInBackground() {
        Object res = null;
        Object[] params = this.params;
        // The store is obtained from its provider at run time, not when the task is built.
        PlayNowStore playNowManager = playNowManagerProvider.get();

        switch (requestType) {
        case 2:
            // Bad parameters are only logged, so the callback gets handleError(null).
            if (params == null || params.length <= 0 || !(params[0] instanceof SongDescriptionItem)) {
                logger.d("PlayNowTask", "mRequestType: %d, params: %s", requestType, new ObjectArray<>(params));
            } else {
                res = wrapInList(playNowManager.addToPlayNow((SongDescriptionItem) params[0]));
            }
            break;
        case 6:
            // Needs at least two params: a PlayNowDescriptionItem first and a SongDescriptionItem
            // second.
            if (params == null || 1 >= params.length || !(params[0] instanceof PlayNowDescriptionItem)
                    || !(params[1] instanceof SongDescriptionItem)) {
                logger.d("PlayNowTask", "mRequestType: %d, params: %s", requestType, new ObjectArray<>(params));
            } else {
                res = wrapInList(playNowManager.updateItem((PlayNowDescriptionItem) params[0],
                        (SongDescriptionItem) params[1]));
            }
            break;
        case 3:
            // Both branches read params[0] as a Boolean, so callers must always pass it; a second
            // param is cast to the current queue item, otherwise null is passed, so
            // executeWith(true, item) calls getNextSong(item, true, null).
            if (params != null && 1 < params.length && params[0] instanceof Boolean) {
                res = wrapInList(playNowManager.getNextSong(
                        (PlayNowDescriptionItem) params[1], (Boolean) params[0], null));
            } else {
                res = wrapInList(playNowManager.getNextSong(
                        null, (Boolean) params[0], null));
            }
            break;
        case 10:
            // Same argument layout as request 3, for the previous song.
            if (params != null && 1 < params.length && params[0] instanceof Boolean) {
                res = wrapInList(playNowManager.getPreviousSong((PlayNowDescriptionItem) params[1], (Boolean) params[0]));
            } else {
                res = wrapInList(playNowManager.getPreviousSong(null, (Boolean) params[0]));
            }
            break;
        case 12:
            // Expects a list of items and an Integer; the store's database is closed before the
            // songs are added, and bad params leave the result null without a log line.
            if (params != null && 1 < params.length && params[0] instanceof List) {
                playNowManager.closeDatabase();
                res = wrapInList(playNowManager.addSongs((List<DescriptionItem>) params[0], (Integer) params[1]));
            }
            break;
        case 4:
            if (params == null || params.length <= 0 || !(params[0] instanceof SongDescriptionItem)) {
                logger.d("PlayNowTask", "mRequestType: %d, params: %s", requestType, new ObjectArray<>(params));
            } else {
                // Like request 2, but closes the store's database before adding.
                playNowManager.closeDatabase();
                res = wrapInList(playNowManager.addToPlayNow((SongDescriptionItem) params[0]));
            }
            break;
        case 11:
            // Looks an item up by a string hash code; a missing or non-String param gives a null
            // result with no log line.
            if (params != null && params.length > 0 && params[0] instanceof String) {
                res = wrapInList(playNowManager.getItemByHashCode((String) params[0]));
            }
            break;
        case 1:
            // The list is returned as the store gives it, so an empty but non-null list goes to
            // onSuccess.
            res = playNowManager.getPlayNowList();
            break;
        case 8:
            // Requires two lists; the current queue is returned only when reorder reports true,
            // else the result stays null.
            if (params == null || 1 >= params.length || !(params[0] instanceof List)) {
                logger.d("PlayNowTask", "mRequestType: %d, params: %s", requestType, new ObjectArray<>(params));
            } else if (playNowManager.reorder((List<PlayNowDescriptionItem>) params[0], 
                    (List<PlayNowDescriptionItem>) params[1])) {
                res = playNowManager.getPlayNowList();
            }
            break;
        case 7:
            // Only an ArrayList of Integer song hash codes is accepted; any other List type is
            // ignored.
            if (params != null && params.length > 0 && params[0] instanceof ArrayList) {
                res = playNowManager.removeBySongHashCodes((ArrayList<Integer>)params[0]);
            }
            break;
        case 13:
            // Requests 13 and 14 differ only in the flag passed to getEdgeItem.
            res = wrapInList(playNowManager.getEdgeItem(true));
            break;
        case 14:
            res = wrapInList(playNowManager.getEdgeItem(false));
            break;
        case 9:
            // res stays null, so even a successful shuffle reaches handleError(null).
            playNowManager.shuffleOrder();
            break;
        case 5:
            // As with reorder, the refreshed queue is returned only when removeItems reports true.
            if (params == null || params.length <= 0 || !(params[0] instanceof List)) {
                logger.d("PlayNowTask", "mRequestType: %d, params: %s", requestType, new ObjectArray<>(params));
            } else if (playNowManager.removeItems((List<PlayNowDescriptionItem>) params[0])) {
                res = playNowManager.getPlayNowList();
            }
            break;
        case 15:
            // Exactly one param, a list of items carrying favorite flags; for each, the first
            // queue entry whose song equals it takes that flag and is saved. res stays null, so
            // this request always reaches handleError(null).
            if (params != null && 1 == params.length && params[0] instanceof List) {
                List<DescriptionItem> favorites = (List<DescriptionItem>)params[0];
                List<PlayNowDescriptionItem> playNowItems = playNowManager.getPlayNowList();
                for (DescriptionItem desc : favorites) {
                    for (PlayNowDescriptionItem song : playNowItems) {
                        if (desc.equals(song.getSongDescriptionItem())) {
                            song.getSongDescriptionItem().setFavorite(desc.isFavorite());
                            playNowManager.updateItem(song, song.getSongDescriptionItem());
                            // Stops at the first match, so a song queued twice has only its first
                            // entry updated per favorite.
                            break;
                        }
                    }
                }
            }
            break;
        case 16: {
            // Unlike the other requests, bad params here throw IllegalArgumentException instead of
            // being logged.
            if (params == null
                    || 1 != params.length
                    || !(params[0] instanceof RemoveAndContinueHandler.Args)) {
                throw new IllegalArgumentException();
            }

            RemoveAndContinueResult result =
                    mediaResolver.removeAndGetNext((RemoveAndContinueHandler.Args) params[0]);
            if (result instanceof RemoveAndContinueResult.Success) {
                res = result;
            } else {
                // Any result that is not Success is cast to Failure, and its exception is kept for
                // onPostExecute.
                error = ((RemoveAndContinueResult.Fail) result).getException();
            }
            break;
        }
        default:
            logger.d("PlayNowTask", "unsupported mRequestType: %d", requestType);
        }
        return res;
    }

    @Override
    public final void onPostExecute(Object data) {
        if (data != null) {
            callback.onSuccess(data);
        } else {
            callback.handleError(error);
        }
    }

    /**
     * Stores the arguments and then starts the task; calling execute directly would run with
     * whatever params was set before, or null.
     */
    public final void executeWith(Object...args) {
        params = args;
        execute();
    }

    public interface Callback {
    }

    /**
     * Told once whether a queue request ended with an item to play.
     */
    public interface CompletionListener {
        void onComplete(boolean success);
    }
}
