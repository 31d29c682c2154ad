/*
 * Asks the user to confirm deleting one or more playlists or albums named in a Bundle, and
 * prepares the state that the confirm listener and delete callback are built with. accept()
 * collects the names and turns each into a PlaylistDefinitionParameters entry. It then builds a
 * yes/no warning dialog whose yes button is the confirm listener, creates a cancelable progress
 * dialog, picks the message text and shows the alert on the UI thread. buildErrorHead() reads the
 * same stored arguments to choose a failure heading, and falls back to generic text until accept()
 * has stored them.
 */
package app.actions2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.req.PlaylistDefinitionParameters;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;
import app.callback7.AbstractTaskCallback;
import app.callback7.TaskCallback;
import endpoints.DeleteFileProvider;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;

import java.util.ArrayList;

@AutoFactory(allowSubclasses = true)
public final class PlaylistDeleteDialog implements BundleTask {

	public static final int DEFAULT_TYPE = 0;

	/**
	 * Holds one entry per collected name, each carrying the name as its specific playlist UID.
	 */
	final ArrayList<PlaylistDefinitionParameters> playlistParams;

	private AlertDialog alertDialog;

	final DeleteFileProvider playlistService;

	TaskCallback<Boolean> cancelTask;

	private final AppLabelReplacer stringResolver;

	TaskHandler callback;

	private ArrayList<String> collectionNames;

	Dialog dialog;

	final DialogFactory dialogFactory;

	Bundle arguments;

	final Activity activity;

	final Logger logger;

	private DialogInterface.OnClickListener confirmListener;

	public PlaylistDeleteDialog(@Provided Logger logger, @Provided DeleteFileProvider playlistService, @Provided DialogFactory dialogFactory, @Provided AppLabelReplacer stringResolver, Activity activity) {
		this.logger = logger;
		this.playlistService = playlistService;
		this.dialogFactory = dialogFactory;
		this.stringResolver = stringResolver;
		this.activity = activity;
		playlistParams = new ArrayList<>();
		// Built once with a reference to this instance, so the yes button of every dialog built in
		// accept() uses this same listener.
		confirmListener = new RetryClickListener(this);
	}

	@Override
	public final boolean accept(Bundle args, TaskHandler callback) {
		this.arguments = args;
		// A "collection_names" list takes precedence. Otherwise a single "collection_name" is
		// wrapped in a one-element list, so both cases feed the same loop below.
		boolean deleteMultiple = args.containsKey("collection_names");

		if (deleteMultiple) {
			collectionNames = args.getStringArrayList("collection_names");
		} else {
			collectionNames = new ArrayList<>();
			collectionNames.add(args.getString("collection_name"));
		}

		for (String name : collectionNames) {
			PlaylistDefinitionParameters playlistParam = new PlaylistDefinitionParameters();
			playlistParam.setSpecificPlaylistUID(name);
			playlistParams.add(playlistParam);
		}

		DialogDetails dialogDetails = new DialogDetails(activity, DialogDetails.MessageType.WARNING,
				getStringRes(R.string.title_delete),
				stringResolver.replaceApplicationLabel(getStringRes(R.string.file_action_delete_details)),
				getStringRes(R.string.no), null, getStringRes(R.string.yes), confirmListener);
		alertDialog = dialogFactory.buildAlertDialog(dialogDetails);
		alertDialog.setOwnerActivity(activity);

		// The progress dialog is only created here and is not shown. accept() displays only the
		// confirmation.
		dialog = dialogFactory.createCancelableProgressDialog(activity, true, getStringRes(R.string.file_action_deleting), null);
		dialog.setCancelable(true);

		// A new callback is built on each accept(). cancelTask() casts this field to
		// AbstractTaskCallback, so accept() must run before cancelTask().
		cancelTask = new DeleteCallback(this);
		this.callback = callback;

		if (deleteMultiple) {
			alertDialog.setTitle(R.string.title_delete);

			// A missing or non-positive count becomes 1, so a "list item count" of 0 selects the
			// singular plural form.
			final int count = Math.max(args.getInt("list item count", 1), 1);
			// An absent "item_type" reads as 0. 0 gives the video playlists text, 1 the music
			// playlists text, and any other value the picture albums text.
			final int playlistType = args.getInt("item_type");
			logger.e("l", "getDialogMessage(), count: %d, playlistType: %d", count, playlistType);
			String deleteMessage;
			if (playlistType == DEFAULT_TYPE) {
				args.putInt("item_type", 0);
				deleteMessage = getPluralString(R.plurals.file_action_delete_video_playlists, count);
			} else if (playlistType == 1) {
				deleteMessage = getPluralString(R.plurals.file_action_delete_music_playlists, count);
			} else {
				deleteMessage = getPluralString(R.plurals.file_action_delete_picture_albums, count);
			}
			alertDialog.setMessage(deleteMessage);
		} else {
			// The single-item path reads "name", not "collection_name". When that value is null or
			// empty, the generic delete details from dialogDetails stay as the message.
			String name = arguments.getString("name");
			if (!(name == null || name.isEmpty())) {
				alertDialog.setMessage(stringResolver.replaceApplicationLabel(getStringRes(R.string.file_action_delete_named_item, name)));
			}
		}

		dialogFactory.showOnUiThread(activity, alertDialog);
		return true;
	}

	/**
	 * With no stored arguments this returns the generic heading. Otherwise item_type defaults to 1
	 * here: types 0 and 1 select the playlist plural and all others the album plural, with the
	 * count clamped to at least 1 as in accept().
	 */
	protected final String buildErrorHead() {
		if (arguments != null) {
			final int count = Math.max(arguments.getInt("list item count", 1), 1);
			logger.e("l", "getErrorHeadMessage(), count: %d", count);
			final int itemType = arguments.getInt("item_type", 1);
			if(itemType == DEFAULT_TYPE || itemType == 1) {
				return getPluralString(R.plurals.warning_delete_fail_playlist_head, count);
			} else {
				return getPluralString(R.plurals.warning_delete_fail_album_head, count);
			}
		}
		return getStringRes(R.string.warning_delete_fail_head);
	}

	@Override
	public final int getPriority() {
		return 1;
	}

	@Override
	public final Bundle getBundle() {
		return arguments;
	}

	public final void cancelTask() {
		((AbstractTaskCallback) cancelTask).cancel();
	}

	/**
	 * Formats through the activity, so placeholders in resId are filled from formatArgs.
	 */
	public final String getStringRes(int resId, Object... formatArgs) {
		return activity.getString(resId, formatArgs);
	}

	/**
	 * Only the count selects the plural form. No format arguments are passed, so the chosen string
	 * comes back unformatted.
	 */
	protected final String getPluralString(int pluralResId, int count) {
		return activity.getResources().getQuantityString(pluralResId, count);
	}
}
