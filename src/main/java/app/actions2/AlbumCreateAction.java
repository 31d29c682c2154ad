/*
 * Runs an album or playlist creation request described by a Bundle and reports the outcome to the
 * user. accept reads the name, group type, flags and repository paths from the Bundle, shows a
 * cancelable progress dialog and starts the task built by PlaylistModelTaskFactory with an
 * AlbumCreateCallback. That callback reads this object's package-private fields (logger, tag,
 * activity, progress dialog, listener, group type, album name). On success it calls onAlbumCreated
 * and then hands this action back to the TaskHandler. Those fields must therefore be set in accept
 * before the task runs.
 */
package app.actions2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.analytics5.AnalyticsService;
import app.callback7.TaskCallback;
import app.download.task.BundleTask;
import app.download.task.TaskHandler;
import app.cache.PlaylistModelTaskFactory;
import app.toast.ToastHelper;

@AutoFactory(allowSubclasses = true)
public final class AlbumCreateAction implements BundleTask {
    final com.minonia.android.util.Logger logger;
    final DialogFactory dialogFactory;
    final Activity activity;
    /**
     * Assigned in accept and dismissed by AlbumCreateCallback on both the success and the error
     * path.
     */
    Dialog progressDialog;
    TaskHandler listener;
    String groupType;
    String albumName;
    final String tag = AlbumCreateAction.class.getSimpleName();
    private final ToastHelper toaster;
    private final PlaylistModelTaskFactory albumCreatorTask;
    private final AnalyticsService analytics;
    private Bundle arguments;
    private String createdFrom;
    private boolean showToast;
    private boolean firstAlbumCreated;
    private int category;
    private TaskCallback<PlaylistDefinitionModel> resultCallback;

    public AlbumCreateAction(
            @Provided com.minonia.android.util.Logger logger,
            @Provided ToastHelper toaster,
            @Provided DialogFactory dialogFactory, @Provided PlaylistModelTaskFactory albumCreatorTask,
            @Provided AnalyticsService analytics, Activity activity) {
        this.logger = logger;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
        this.albumCreatorTask = albumCreatorTask;
        this.analytics = analytics;
        this.activity = activity;
        // Created once here, so every task started by accept reports to the same callback bound to
        // this action.
        this.resultCallback = new AlbumCreateCallback(this);
    }

    /**
     * Adds a Method attribute only for the two known sources: "RealTimes" maps to "RealTimes
     * Contextual Menu" and "Cloud" to "Cloud Contextual Menu". Any other source still sends the
     * event, with an empty attribute map.
     */
    private void trackAlbumCreated() {
        HashMap<String, String> attributes = new HashMap<>();
        if (createdFrom.equals("RealTimes")) {
            attributes.put("Method", "RealTimes Contextual Menu");
        } else if (createdFrom.equals("Cloud")) {
            attributes.put("Method", "Cloud Contextual Menu");
        }
        analytics.trackEvent(R.string.event_story_saved, attributes);
    }

    @Override
    public boolean accept(Bundle bundle, TaskHandler callback) {
        arguments = bundle;
        listener = callback;
        albumName = arguments.getString("name");
        groupType = arguments.getString("group_type");
        showToast = arguments.getBoolean("is_to_show_toast");
        firstAlbumCreated = arguments.getBoolean("is_first_album_created");
        createdFrom = arguments.getString("AlbumCreatedFrom");
        String[] reposPath = arguments.getStringArray("repos_path");
        boolean allowedEmptyReposPath = arguments.getBoolean("allowed_empty_repos_path");
        // A missing Category key yields 0, which leaves the request headers empty.
        category = arguments.getInt("Category", 0);
        progressDialog =
                dialogFactory.createCancelableProgressDialog(
                        activity, true, activity.getString(R.string.albums_action_creating), null);
        String name = albumName;
        String type = groupType;
        Map<String, String> emptyMap = Collections.emptyMap();
        int selectedCategory = category;
        HashMap<String, String> headers = new HashMap<>();
        // Only category 2 adds the header Category=StoryAlbum; for example category 0 or 1 sends
        // an empty header map.
        if (selectedCategory == 2) {
            headers.put("Category", "StoryAlbum");
        }
        // progressDialog is assigned above, before the task starts, so the callback can dismiss
        // it. The task is executed before the dialog is shown.
        albumCreatorTask.create(name, type, reposPath, allowedEmptyReposPath, emptyMap,
                headers, this.resultCallback).execute();
        progressDialog.show();
        return true;
    }

    /**
     * Picks one of three outcomes. When no first album was flagged, it tracks the event and opens
     * WarningActivity with the saved-as-album title and a message naming the album. When it was
     * flagged and showToast is set, it tracks and shows the saved-as-album toast. Otherwise it
     * only shows the success toast with the name, without tracking.
     */
    protected void onAlbumCreated(String albumName) {
        if (!firstAlbumCreated) {
            trackAlbumCreated();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE_FULL", activity.getString(R.string.story_saved_as_album));
            bundle.putString(
                    "BODY_FULL",
                    activity.getString(R.string.create_album_from_real_message, albumName));
            Intent in = new Intent(activity, WarningActivity.class);
            in.putExtras(bundle);
            activity.startActivity(in);
        } else if (showToast) {
            trackAlbumCreated();
            toaster.makeToastFromText(activity.getString(R.string.story_saved_as_album), 1).show();
        } else {
            toaster.makeToastFromText(
                    activity.getString(R.string.create_album_playlist_succeed, albumName), 1)
                    .show();
        }
    }

    @Override
    public int getPriority() {
        return 13;
    }

    @Override
    public Bundle getBundle() {
        // Returns the Bundle from the last accept call, or null before accept has run.
        return arguments;
    }
}
