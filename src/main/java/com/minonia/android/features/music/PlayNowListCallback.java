/*
 * Task callback for a play-now list. It passes the result to the service and then, for a non-empty
 * List, opens the play-now screen with the private flag of the first element.
 */
package com.minonia.android.features.music;

import app.callback7.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.List;

final class PlayNowListCallback extends AbstractTaskCallback<Object> {
	
	final MusicService service;
	
	@Override
	public final boolean handleError(Exception result) {
		return true;
	}
	
	@Override
	public final void onSuccess(Object result) {
		service.onPlayNowResult(result, false);
		if (result instanceof List) {
			List list = (List)result;
			if (!list.isEmpty()) {
				// The first element must be a PlayNowDescriptionItem, or this cast throws.
				DescriptionItem item = (PlayNowDescriptionItem)list.get(0);
				service.privateItem = item.isPrivateItem();
				service.startPlayNowActivity(service.privateItem);
			}
		}
	}
	
	PlayNowListCallback(MusicService musicService) {
		service = musicService;
	}
}
