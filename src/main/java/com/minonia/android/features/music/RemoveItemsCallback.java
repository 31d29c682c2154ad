/*
 * Task callback for a removal request. On an Integer result it checks whether the song now playing
 * is among the removed ids. If it is, the callback stops playback, clears the saved player entries
 * and drops the current item, and each outcome is logged at debug level.
 */
package com.minonia.android.features.music;

import app.callback7.AbstractTaskCallback;

import java.util.ArrayList;

final class RemoveItemsCallback extends AbstractTaskCallback<Object> {
	final MusicService service;
	final ArrayList ids;
	
	@Override
	public final boolean handleError(Exception result) {
		service.logger.d("MusicService", "error, removedItemCount: %s", result.getMessage());
		return true;
	}
	
	@Override
	public final void onSuccess(Object result) {
		if (result instanceof Integer) {
			// Ids are compared with the current song item's hashCode. The value 0 stands for no
			// current item, so a song whose hash is 0 is never matched.
			int hash = 0;
			if (service.currentItem != null) {
				hash = service.currentItem.getSongDescriptionItem().hashCode();
			}
			if (hash != 0) {
				for (Object id : ids) {
					// Each element of ids must be an Integer, or this cast throws.
					if (((Integer)id).intValue() == hash) {
						service.stopPlaybackService(false);
						service.miniPlayerController.remove("music_player_saved_current_position");
						service.miniPlayerController.remove("music_player_saved_duration");
						service.miniPlayerController.remove("music_player_song_title");
						service.miniPlayerController.remove("music_player_artist_title");
						service.miniPlayerController.remove("music_player_album_title");
						service.currentItem = null;
						// Stops at the first match, since there is only one current item to clear.
						break;
					}
				}
			}
			service.logger.d("MusicService", "succeed, removedItemCount: %s", String.valueOf(result));
		}
	}
	
	RemoveItemsCallback(MusicService musicService, ArrayList arrayList) {
		service = musicService;
		ids = arrayList;
	}
}
