/*
 * Task callback for playing one song. On success it passes the result to the service with false,
 * where AddToPlayNowCallback passes true, then stores the song's private flag and opens the
 * play-now screen with it.
 */
package com.minonia.android.features.music;

import app.callback7.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;

final class PlaySongCallback extends AbstractTaskCallback<Object> {
	final MusicService service;
	final SongDescriptionItem item;
	
	@Override
	public final boolean handleError(Exception result) {
		return true;
	}
	
	@Override
	public final void onSuccess(Object result) {
		service.onPlayNowResult(result, false);
		service.privateItem = item.isPrivateItem();
		service.startPlayNowActivity(service.privateItem);
	}

	PlaySongCallback(MusicService musicService, SongDescriptionItem item2) {
		service = musicService;
		item = item2;
	}
}
