/*
 * Runs an add, create or remove update on a playlist or album group and shows the matching dialogs
 * and messages. accept() reads the request from a Bundle. In remove mode it shows a yes/no
 * confirmation wired to a click listener; otherwise it goes straight to startUpdate().
 * startUpdate() saves the group's current repository paths in a static table shared by all
 * instances, swaps in the requested paths, shows progress and executes a task from
 * ItemPathsLoadTaskFactory with this action's callback. restoreRepos() and removeStaleCopies() use
 * that table, keyed by collection and action timestamp, so an older action skips restoring over a
 * newer one. buildResultMessage() and showError() turn the outcome into text or a warning screen.
 */
package app.actions2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.model.util.ObjectArray;
import com.minonia.pcloud.android.syncdrive.R;
import app.cache.ItemPathsLoadTaskFactory;
import app.callback7.TaskCallback;
import app.gallery.AlbumArtCache;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;
import app.download.task.SimpleBundleTask;
import app.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@AutoFactory(allowSubclasses = true)
public final class RefreshAction implements BundleTask {
	/**
	 * Static, so it is shared across actions. Keys have the form
	 * itemType_collectionName_groupNumber_timestamp, and values are copies of a group's paths
	 * taken before they were replaced. Besides Hashtable's per-call locking, every iteration below
	 * also locks the table explicitly.
	 */
	private static final Hashtable<String, List<String>> copyOfRepoPaths = new Hashtable<>();
	protected String copyKey;

	TaskHandler callback;

	final ToastHelper asyncExecutor;

	private String updatedItemName;

	private int updatedItemCount;

	private int existingItemCount;

	private String adapterType;

	/**
	 * Creation time in milliseconds. It forms the last segment of copyKey and orders competing
	 * actions on the same collection.
	 */
	private long timestamp = System.currentTimeMillis();

	private AlertDialog alertDialog;

	private ListQueryDto listQuery;

	private String[] reposPath;

	/**
	 * Built once in the constructor with this instance, and passed as the callback to every task
	 * created in startUpdate().
	 */
	private TaskCallback<String[]> dismissListener;

	private GroupDescriptionItem groupItem;

	private String collectionName;

	private String groupNumber;

	private boolean refreshAlways;

	private String itemType;

	final Activity activity;

	final Logger logger;

	final DialogFactory dialogFactory;

	private DialogInterface.OnClickListener confirmListener;

	private Bundle arguments;

	Dialog progressDialog;
	boolean delayedDismiss;
	boolean removeMode;

	private final ItemPathsLoadTaskFactory actionFactory;

	private final ActivityHelper uiHelper;

	private final AlbumArtCache albumArtCache;

	/**
	 * Fixed at 10 and returned as this task's priority.
	 */
	private final int pageSize;

	public RefreshAction(@Provided Logger logger, @Provided ToastHelper asyncExecutor, @Provided DialogFactory dialogFactory, @Provided ItemPathsLoadTaskFactory actionFactory, @Provided ActivityHelper uiHelper, @Provided AlbumArtCache albumArtCache, Activity activity, GroupDescriptionItem groupItem, boolean removeMode) {
		this.logger = logger;
		this.asyncExecutor = asyncExecutor;
		this.dialogFactory = dialogFactory;
		this.actionFactory = actionFactory;
		this.activity = activity;
		this.uiHelper = uiHelper;
		this.albumArtCache = albumArtCache;
		this.pageSize = 10;
		this.groupItem = groupItem;
		this.removeMode = removeMode;

		dismissListener = new UpdatePlaylistsCallback(this);
	}

	static void showError(RefreshAction action, Exception exception) {
		// Only a ModelException with code "err_filenotfound" takes the not-found branch, which
		// also hands the handler an empty SimpleBundleTask. Every other exception opens the
		// delete-failure warning and leaves the handler untouched.
		if (exception instanceof ModelException && "err_filenotfound".equals(((ModelException) exception).getCode())) {
			Bundle bundle = new Bundle();
			bundle.putInt("TITLE", R.string.error_dialog_title);
			bundle.putInt("HEAD", R.string.error_file_not_found);
			bundle.putInt("BODY", R.string.error_file_not_found_details);
			bundle.putBoolean("SEND_TO_LOCALYTICS", true);
			Intent intent = new Intent(action.activity, WarningActivity.class);
			intent.putExtras(bundle);
			action.activity.startActivity(intent);
			TaskHandler handler = action.callback;
			if (handler != null) {
				handler.containsTask(new SimpleBundleTask(null));
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("TITLE", R.string.warning_delete_fail_title);
			bundle.putInt("HEAD", R.string.warning_delete_fail_head);
			bundle.putInt("BODY", R.string.warning_delete_fail_body);
			bundle.putBoolean("SEND_TO_LOCALYTICS", true);
			Intent intent = new Intent(action.activity, WarningActivity.class);
			intent.putExtras(bundle);
			action.activity.startActivity(intent);
		}
	}

	/**
	 * Joins two plural strings with a space. The prefix form is chosen by total and formatted with
	 * added and total; the postfix form is chosen by existing and formatted with existing and the
	 * name. For total 5, added 3 and existing 2, the prefix uses quantity 5 and the postfix
	 * quantity 2.
	 */
	private String formatCountMessage(int total, int added, int existing, String name) {
		Resources resources = activity.getResources();
		return String.format("%s %s",
				resources.getQuantityString(R.plurals.add_multiple_to_album_playlist_with_existing_succeed_prefix,
						total, added, total),
				resources.getQuantityString(R.plurals.add_multiple_to_album_playlist_with_existing_succeed_postfix,
						existing, existing, name));
	}

	/**
	 * True when removing items, or when the request set "refresh_always".
	 */
	public final boolean needsRefresh() {
		return removeMode || refreshAlways;
	}

	@Override
	public final boolean accept(Bundle args, TaskHandler callback) {
		this.arguments = args;
		// Every field is re-read from args on each call. Missing counts default to 0, and missing
		// booleans to false.
		delayedDismiss = args.getBoolean("delayed_dismiss_dialog");
		reposPath = args.getStringArray("repos_path");
		collectionName = args.getString("collection_name");
		groupNumber = args.getString("group_number");
		itemType = args.getString("item_type");
		updatedItemName = args.getString("updated_item_name");
		updatedItemCount = args.getInt("updated_item_count", 0);
		existingItemCount = args.getInt("existing_item_count", 0);
		refreshAlways = args.getBoolean("refresh_always", false);
		adapterType = args.getString("adapter_type");
		this.callback = callback;
		// Remove mode waits for the user, and only the confirm listener can lead further. Add and
		// create start at once.
		if (removeMode) {
			confirmListener = new DismissClickListener(this);

			GroupDescriptionItem.GroupDescriptionItemType groupType = groupItem.getGroupDescriptionItemType();
			// Picture and gallery albums get album wording; every other group type, including a
			// null one, gets playlist wording.
			final boolean picture = GroupDescriptionItem.GroupDescriptionItemType.PICTURE_ALBUM == groupType
					|| GroupDescriptionItem.GroupDescriptionItemType.GALLERY_ALBUM == groupType;

			String content = buildContentMessage(picture);
			DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.WARNING,
					activity.getString(picture ? R.string.delete_from_album : R.string.delete_from_playlist),
					content, activity.getString(R.string.no), null, activity.getString(R.string.yes),
					confirmListener);

			alertDialog = dialogFactory.buildAlertDialog(dialogDetails);
			alertDialog.setOwnerActivity(activity);
			// The progress dialog is created here but not shown; startUpdate() shows it.
			progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.file_action_removing), null);

			alertDialog.show();
		} else {
			// An empty group number means a new collection is being created; otherwise items are
			// being added. The same test picks the success text in buildResultMessage().
			if (TextUtils.isEmpty(groupNumber)) {
				progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.albums_action_creating), null);
			} else {
				progressDialog = dialogFactory.createCancelableProgressDialog(activity, true, activity.getString(R.string.albums_action_adding), null);
			}
			startUpdate();
		}

		return true;
	}

	/**
	 * Picks the success text from the stored fields. The checks run in this order: remove mode,
	 * then an empty group number (create), then a named single item, then a multi-item add.
	 */
	protected final String buildResultMessage() {
		String name = stripFbSuffix(collectionName);

		if (removeMode) {
			return activity.getString(R.string.file_action_removed);
		} else if (TextUtils.isEmpty(groupNumber)) {
			return activity.getString(R.string.create_album_playlist_succeed, name);
		} else if (!TextUtils.isEmpty(updatedItemName)) {
			if (existingItemCount == 0) {
				return activity.getString(R.string.add_to_album_playlist_succeed, updatedItemName, name);
			} else {
				// A single named item that already existed is reported as total 1, added 0 and
				// existing 1.
				return formatCountMessage(1, 0, 1, name);
			}
		} else {
			if (existingItemCount == 0) {
				Resources resources = activity.getResources();
				return resources.getQuantityString(R.plurals.add_multiple_to_album_playlist_succeed, 
						updatedItemCount, updatedItemCount, name);
			} else {
				// Worked numbers: updatedItemCount 5 and existingItemCount 2 give added 3, which
				// leads to formatCountMessage(5, 3, 2, name).
				final int added = updatedItemCount - existingItemCount;
				return formatCountMessage(updatedItemCount, added, existingItemCount, name);
			}
		}
	}

	/**
	 * Stores the query before accept(), so startUpdate() passes it on to the load task. A plain
	 * accept() call does not touch listQuery.
	 */
	public final void startWithQuery(Bundle args, ListQueryDto query, TaskHandler callback) {
		listQuery = query;
		accept(args, callback);
	}

	/**
	 * Does nothing when the request carried no "repos_path". Otherwise it copies the group's live
	 * path list into the shared table, then refills that list in place with the requested paths.
	 * The group therefore holds the requested paths while the task runs, and restoreRepos() can
	 * put the saved copy back.
	 */
	final void startUpdate() {
		if (reposPath != null) {
			if (groupItem != null) {
				List<String> repos = groupItem.getReposPath();
				if (null != repos) {
					// Keep a copy of the current paths under a key ending in this action's timestamp
					copyKey = itemType + "_" + collectionName + "_" + groupNumber + "_" + timestamp;
					logger.d("UpdatePlaylistsAlbumsAction", "makeACopy, key: %s, repos.size: %d", copyKey, repos.size());
					// The shared table and the group's list are each locked on their own, one
					// after the other, never nested.
					synchronized (copyOfRepoPaths) {
						copyOfRepoPaths.put(copyKey, new ArrayList<>(repos));
					}
					synchronized (repos) {
						repos.clear();
						String[] paths = reposPath;
						if (paths != null) {
							Collections.addAll(repos, paths);
						}
					}
					logger.d("UpdatePlaylistsAlbumsAction", "repos.size: %d, repos: %s", repos.size(), new ObjectArray<>(repos));
				}
			}
			// Showing the progress dialog can throw. The exception is only logged, so the update
			// task still starts.
			try {
				if (progressDialog != null) {
					progressDialog.show();
				}
			} catch (Exception e) {
				logger.e("UpdatePlaylistsAlbumsAction", "Exc: %s", e, new Object[0]);
			}

			Map<String, String> clientAttributes = getClientAttributes();
			HashMap<String, String> categoryAttributes = new HashMap<>();
			// Collection category 2 is sent as a story album
			if (groupItem != null && groupItem.getCollectionCategory() == 2) {
				categoryAttributes.put("Category", "StoryAlbum");
			}
			// A new task is created and executed on every call, with dismissListener passed as its
			// callback.
			actionFactory.create(adapterType, collectionName, groupNumber, itemType, reposPath, listQuery,
					clientAttributes, categoryAttributes,
					dismissListener).execute();
		}
	}

	/**
	 * Only gallery albums supply attributes. A null or empty map, and any other group type, yield
	 * an immutable empty map.
	 */
	private Map<String, String> getClientAttributes() {
		Map<String, String> clientAttributes;
		if(groupItem instanceof GalleryAlbumsDescriptionItem) {
			GalleryAlbumsDescriptionItem gallery = (GalleryAlbumsDescriptionItem) groupItem;
			clientAttributes = gallery.getClientAttributes() == null || gallery.getClientAttributes().isEmpty() ?
					Collections.emptyMap() : gallery.getClientAttributes();
		} else {
			clientAttributes = Collections.emptyMap();
		}
		return clientAttributes;
	}

	@Override
	public final Bundle getBundle() {
		return arguments;
	}
	
	/**
	 * Deletes every copy with the same collection prefix whose timestamp is not later than this
	 * action's, its own copy included. Example: with copies at 100, 200 and 300 and this action at
	 * 200, the 100 and 200 entries are removed and 300 stays.
	 */
	protected final void removeStaleCopies() {
		if (copyKey != null) {
			// The prefix is everything before the last underscore, so underscores inside the
			// collection name stay in the prefix. The segment after the last underscore must parse
			// as a long.
			String prefix = copyKey.substring(0, copyKey.lastIndexOf('_'));
			synchronized (copyOfRepoPaths) {
				for (Iterator<String> iterator = copyOfRepoPaths.keySet().iterator(); iterator.hasNext();) {
					String next = iterator.next();
					if (next.substring(0, next.lastIndexOf('_')).equals(prefix)) {
						long time = Long.parseLong(next.substring(next.lastIndexOf('_') + 1));
						if (timestamp >= time) {
							iterator.remove();
						}
					}
				}
			}
			logger.d("UpdatePlaylistsAlbumsAction", "after remove, mCopyOfRepoPaths.size: %d", copyOfRepoPaths.size());
		} 
	}

	/**
	 * Puts a saved path list back into the group unless a newer action on the same collection has
	 * stored a copy. Example: copies at 100 and 200 with this action at 200 restore the 100 copy,
	 * then removeStaleCopies() drops both. A copy at 300 makes this action skip restoring and
	 * leave the table as it is.
	 */
	protected final void restoreRepos() {
		if (groupItem != null) {
			List<String> repos = groupItem.getReposPath();
			if (null != repos && copyKey != null) {
				String prefix = copyKey.substring(0, copyKey.lastIndexOf('_'));
				String newKey = null;
				// Restore the oldest saved copy unless a newer update of the same collection exists
				synchronized (copyOfRepoPaths) {
					// Both start at this action's timestamp, so if no older copy is found, the key
					// rebuilt below is this action's own copyKey.
					long newTime = timestamp;
					long smallerTime = timestamp;
					boolean ignore = false;
					// Any later timestamp ends the scan at once. Otherwise the smallest timestamp
					// seen so far is kept.
					for (Iterator<String> iterator = copyOfRepoPaths.keySet().iterator(); iterator.hasNext();) {
						String next = iterator.next();
						if (next.substring(0, next.lastIndexOf('_')).equals(prefix)) {
							long time = Long.parseLong(next.substring(next.lastIndexOf('_') + 1));
							if (timestamp < time) {
								ignore = true;
								logger.d("UpdatePlaylistsAlbumsAction", "new key, ignore, currentKey: %s, newKey: %s", copyKey, next);
								break;
							} else {
								if (smallerTime > time) {
									newTime = time;
									smallerTime = time;
								}
							}
						}
					}
					if (!ignore) {
						newKey = prefix + "_" + newTime;
					}
				}
				if (null != newKey) {
					logger.d("UpdatePlaylistsAlbumsAction", "restore, key: %s", newKey);
					synchronized (repos) {
						repos.clear();
						repos.addAll(copyOfRepoPaths.get(newKey));
						logger.d("UpdatePlaylistsAlbumsAction", "restore, repos.size: %d, repos: %s", repos.size(), new ObjectArray<>(repos));
					}
					// Runs only after a restore. When the restore is skipped, all copies stay in
					// place for the newer action.
					removeStaleCopies();
				}
			}
		} 
	}

	/**
	 * Only gallery albums are handled: their in-memory mediaImage is cleared and the cache entry
	 * for the group UID is evicted.
	 */
	final void clearThumbnail() {
		if (groupItem instanceof GalleryAlbumsDescriptionItem) {
			logger.d("UpdatePlaylistsAlbumsAction", "removeThumbnailFromCache, uid: %s", groupItem.getGroupUID());
			((GalleryAlbumsDescriptionItem)groupItem).mediaImage = null;
			albumArtCache.removeFromCacheWithUid(groupItem.getGroupUID());
		}
	}

	/**
	 * Example: "Trip(FB-abc123)" becomes "Trip". The suffix is stripped only when it ends the
	 * string and at least one character comes before it.
	 */
	public final String stripFbSuffix(String title) {
		// Drops a trailing "(FB-...)" suffix from the collection name
		if (title.matches("(.+)\\(FB-\\w+\\)")) {
			title = title.replaceAll("(.+)\\(FB-\\w+\\)", "$1");
		}
		return title;
	}

	/**
	 * Chooses the album or playlist plural by picture and formats it with the stripped collection
	 * name. An updatedItemCount of 0 is treated as quantity 1, so the singular text is used.
	 */
	protected final String buildContentMessage(boolean picture) {
		String collectionName = stripFbSuffix(this.collectionName);
		Resources resources = activity.getResources();
		if(updatedItemCount == 0) {
			return resources.getQuantityString(picture ? R.plurals.file_action_delete_from_album_details : R.plurals.file_action_delete_from_playlist_details, 1, collectionName);
		}
		return resources.getQuantityString(picture ? R.plurals.file_action_delete_from_album_details : R.plurals.file_action_delete_from_playlist_details, updatedItemCount, collectionName);
	}

	/**
	 * Returns the fixed pageSize of 10, where the delete dialog returns 1.
	 */
	@Override
	public final int getPriority() {
		return pageSize;
	}

	public final boolean isRemoveMode() {
		return removeMode;
	}
}
