/*
 * Task handler that checks whether a loaded song may be opened, working on the tasks passed to
 * canExecute. For a priority-7 task whose item is a song, a NOT_PERMITTED answer replaces the
 * given play-now queue item with the loaded song. Any other answer, with the queue enabled,
 * requests audio focus and reloads the play-now queue.
 */
package com.minonia.android.features.music;

import app.actions2.DescriptionItemLoader;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PermissionController;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;

final class PermissionCheckListener implements TaskHandler {
	final MusicService service;
	final PlayNowDescriptionItem item;
	
	@Override
	public final boolean canExecute(BundleTask task) {
		// Only priority 7 is handled, and such a task must be an ItemRecord, or the cast throws
		// ClassCastException.
		if (7 == task.getPriority()) {
			DescriptionItemLoader.ItemRecord result = (DescriptionItemLoader.ItemRecord)task;
			DescriptionItem resultItem = result.getItem();
			if (resultItem instanceof SongDescriptionItem) {
				PermissionController.PermissionType denied = PermissionController.PermissionType.NOT_PERMITTED;
				if (service.permissionController == null) {
					// Created on first use and kept on the service, so later checks reuse the same
					// controller.
					service.permissionController = new PermissionController(service, service.logger);
				}
				if(denied == service.permissionController.getOpenItemPermissions(resultItem)) {
					service.replaceQueueItem(item, (SongDescriptionItem)resultItem);
				} else if (service.queueEnabled) {
					service.requestAudioFocus();
					service.loadPlayNowQueue(false);
				}
			}
		}
		// Returns false in every case, including after it has acted on the task.
		return false;
	}
	
	@Override
	public final boolean containsTask(BundleTask result) {
		return false;
	}
	
	@Override
	public final void onTaskEnded(BundleTask result) { }

	PermissionCheckListener(MusicService musicService, PlayNowDescriptionItem descriptionItem) {
		service = musicService;
		item = descriptionItem;
	}
}
