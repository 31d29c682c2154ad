/*
 * Abstract activity base for file screens that reads an adapter type and a group key from the
 * launching intent, looks up the group item and listens for share events while it lives. As the
 * TaskHandler for bundle tasks, canExecute reacts to a finished task by its priority. Deletes and
 * album updates mark the result for refresh, record a change timestamp and close the screen. Item
 * updates go to the onItemLinkFound or onItemReady hooks. On destroy it unregisters the listener
 * and cancels the current task when its type is known.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import app.actions2.DeleteFileDialog;
import app.actions2.PlaylistDeleteDialog;
import app.actions2.DescriptionItemLoader;
import app.bundle.DescriptionBundleBuilder;
import app.collage.CollageDialogController;
import app.content.TagInfoDialog;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;
import app.share.listeners.ShareListenerRegistry;
import slideshow.SlideshowController;
import preferences.PreferenceStore;
import javax.inject.Provider;
import endpoints.DeleteFileProvider;

public abstract class ColumnDescriptor extends AbstractLauncherActivity implements TaskHandler,
		ShareListenerRegistry.ShareListener {

	protected SlideshowController slideshowController;

	protected Logger logger;

	protected String adapterType;

	String url;

	String title;

	String path;

	String message;

	String description;

	String subtitle;

	/**
	 * Cancelled by cancelTasks on destroy; null means nothing is pending.
	 */
	BundleTask currentTask;

	String groupDescriptionItemKey;

	boolean active = true;

	GroupDescriptionItem groupDescriptionItem;

	boolean refreshRequested;

	Provider<DeleteFileProvider> deleteFileProvider;

	public CopyrightWarningDialog copyrightWarningDialog;

	Provider<CollageDialogController> collageDialogControllerProvider;

	Provider<ThumbnailCacheManager> thumbnailCacheProvider;

	Provider<DescriptionBundleBuilder> descriptionBundleBuilderProvider;

	protected PreferenceStore preferenceStore;

	ShareListenerRegistry shareListenerRegistry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An exited activity skips setup; onDestroy checks the same flag, so adding and removing
		// the share listener are skipped together.
		if (getExited()) {
			return;
		}

		// The launching intent must carry extras, because getExtras() is dereferenced without a
		// null check.
		adapterType = getIntent().getExtras().getString("adapter_type");
		groupDescriptionItemKey = getIntent().getExtras().getString("group_description_item_key");
		// Story screens with specific scenes never resolve a group item, and neither does a
		// missing key, so groupDescriptionItem stays null in both cases.
		if (!"TYPE_STORY_WITH_SPECIFIC_SCENES".equals(adapterType)) {
			if (groupDescriptionItemKey != null) {
				groupDescriptionItem = mGroupDescriptionItemManager.getGroupDescriptionItem(groupDescriptionItemKey);
			}
		}
		shareListenerRegistry.addListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (this.getExited()) {
			return;
		}

		shareListenerRegistry.removeListener(this);

		cancelTasks();

	}

	@Override
	protected void onPause() {
		logger.d("gui.activities.AbstractFileActivity", "onPause()");
		super.onPause();
	}

	@Override
	protected void onResume() {
		logger.d("gui.activities.AbstractFileActivity", "onResume()");
		super.onResume();
	}

	private void cancelTasks() {
		if (currentTask != null) {
			logger.d("gui.activities.AbstractFileActivity", "cancelActions(), mCurrentAction= %d",
					currentTask.getPriority());
			// Only delete dialogs at priority 1 and a TagInfoDialog at priority 4 are cancelled;
			// any other priority or class is left running.
			switch (currentTask.getPriority()) {
			case 1:
				if (currentTask instanceof DeleteFileDialog) {
					DeleteFileDialog deleteFileDialog = (DeleteFileDialog) currentTask;
					deleteFileDialog.cancel6();
				} else if (currentTask instanceof PlaylistDeleteDialog) {
					PlaylistDeleteDialog playlistDeletDialog = (PlaylistDeleteDialog) currentTask;
					playlistDeletDialog.cancelTask();
				}
				break;
			case 4:
				if (currentTask instanceof TagInfoDialog) {
					TagInfoDialog tagInfoDialog = (TagInfoDialog) currentTask;
					tagInfoDialog.cancelRequest();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The refresh and delete flags go on both the result and this activity's own intent, so later
	 * reads of getIntent() see them too; the result code is 10.
	 */
	final Intent setRefreshStatus() {
		logger.d("gui.activities.AbstractFileActivity", "setRefreshStatus()");
		Intent results = new Intent();
		results.putExtra("refresh", true);
		getIntent().putExtra("refresh", true);
		results.putExtra("delete action", true);
		getIntent().putExtra("delete action", true);
		this.setResult(10, results);
		return results;
	}

	@Override
	public boolean canExecute(BundleTask task) {
		final DescriptionItem rii;
		boolean actionDone = false;
		// Returns true for priorities 1, 10, 2, 3, 7 and 13 and false for every other priority.
		switch (task.getPriority()) {
		// delete
		case 1:
		// update playlists / albums
		case 10:
			logger.d("gui.activities.AbstractFileActivity",
					"actionPerformed(DELETE_ACTION / UPDATE_PLAYLISTS_ALBUMS_ACTION): true");
			setRefreshStatus();
			// Priority 10 or a playlist delete records the album timestamp; a priority 1
			// DeleteFileDialog records the delete timestamp instead.
			if (10 == task.getPriority()
					||task instanceof PlaylistDeleteDialog) {
				preferenceStore
						.putLong("data_change_type_album_timestamp",
								System.currentTimeMillis());
			} else {
				preferenceStore.putLong("data_change_type_delete_timestamp",
								System.currentTimeMillis());
			}

			// The result is set before finish, so the caller receives code 10 with both flags.
			finish();
			actionDone = true;
			break;
		// download
		case 2:
			logger.d("gui.activities.AbstractFileActivity", "actionPerformed(DOWNLOAD_ACTION): true");
			actionDone = true;
			break;
		// upload
		case 3:
			logger.d("gui.activities.AbstractFileActivity", "actionPerformed(UPLOAD_ACTION): true");
			actionDone = true;
			break;
		// update
		case 7:
			logger.d("gui.activities.AbstractFileActivity", "actionPerformed(UPDATE_ACTION): true");
			if (task instanceof DescriptionItemLoader.ItemRecord) {
				DescriptionItemLoader.ItemRecord item = (DescriptionItemLoader.ItemRecord) task;
				rii = item.getItem();
				final int position = item.getPosition();

				if (rii != null) {
					if (rii.getLinkFound()) {
						onItemLinkFound(position);
					} else if ((rii.getSize() / 1024L) < mApiConfigManager
							.getMaxTranscodeSizeKb2()) {
						mBaseActivityUtils.showTranscodeError(rii);
						onItemReady();
					} else {
						onItemReady();
					}
				}
			}
			actionDone = true;
			break;
		case 13:
			preferenceStore
					.putLong("data_change_type_album_timestamp",
							System.currentTimeMillis());
			actionDone = true;
			break;
		default:
			logger.d("gui.activities.AbstractFileActivity", "actionPerformed(): false");
			actionDone = false;
			break;
		}

		return actionDone;
	}

	/**
	 * Empty hooks that subclasses override to react to update results.
	 */
	protected void onItemReady() {

	}

	protected void onItemLinkFound(int position) {

	}

	@Override
	public final void onTaskEnded(BundleTask task) {

	}

	@Override
	public boolean containsTask(BundleTask task) {
		switch (task.getPriority()) {
		// refresh
		case 5:
			logger.e("gui.activities.AbstractFileActivity", "actionError(REFRESH_ACTION), ignored");
			break;
		}
		// Always returns true; priority 5 is only logged as an error.
		return true;
	}
}
