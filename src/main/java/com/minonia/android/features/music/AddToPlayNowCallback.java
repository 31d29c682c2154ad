/*
 * Task callback for adding one song to the play-now queue. On success it passes the result to the
 * service, shows a short toast naming the song, stores the song's private flag on the service and
 * opens the play-now screen with that flag.
 */
package com.minonia.android.features.music;

import android.text.TextUtils;
import android.widget.Toast;

import app.callback7.AbstractTaskCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.minonia.pcloud.android.syncdrive.R;
import app.toast.ToastHelper;

final class AddToPlayNowCallback extends AbstractTaskCallback<Object> {
	final MusicService service;
	final SongDescriptionItem item;
	
	@Override
	public final boolean handleError(Exception result) {
		// Errors are ignored here; the true return value goes to AbstractTaskCallback.
		return true;
	}

	@Override
	public final void onSuccess(Object result) {
		service.onPlayNowResult(result, true);
		String playNowItemTitle = item.getDisplayedTitle();
		// Example: title "Song" with author "Band" gives "Song - Band"; TextUtils.isEmpty treats a
		// null author like an empty one, which leaves just "Song".
		if (!TextUtils.isEmpty(item.getAuthor())) {
			StringBuilder builder = new StringBuilder(playNowItemTitle);
			builder.append(" - ");
			builder.append(item.getAuthor());
			playNowItemTitle = builder.toString();
		}
		ToastHelper toaster = service.toaster;
		String notification = service.getString(R.string.added_to_play_now, playNowItemTitle);
		toaster.makeToastFromText(notification, Toast.LENGTH_SHORT).show();

		// The flag is stored on the service first, and that stored value is then passed to the
		// activity start.
		service.privateItem = item.isPrivateItem();
		service.startPlayNowActivity(service.privateItem);
	}

	AddToPlayNowCallback(MusicService musicService, SongDescriptionItem item2) {
		service = musicService;
		item = item2;
	}
}
