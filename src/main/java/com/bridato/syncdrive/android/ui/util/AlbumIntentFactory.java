package com.bridato.syncdrive.android.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.actions2.ActivityDialogFactory;
import app.actions2.AlbumCreateAction;
import app.actions2.PlaylistAlbumUpdaterFactory;
import app.welbevik.WelbeVikNavigator;
import app.bundle.DescriptionBundleBuilder;
import app.download.task.TaskHandler;
import app.picker.PickerAction;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.welbevik.model.payload.AlbumType;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.List;

@AutoFactory(allowSubclasses = true)
public final class AlbumIntentFactory {

    private final Activity activity;
    /**
     * Held as a provider so that every open method calls get() afresh instead of reusing one
     * builder.
     */
    private final javax.inject.Provider<DescriptionBundleBuilder> bundleFactory;
    private final ActivityDialogFactory navigator;
    private final PlaylistAlbumUpdaterFactory dialogFactory;
    private final WelbeVikNavigator intentFactory;

    AlbumIntentFactory(
            @Provided javax.inject.Provider<DescriptionBundleBuilder> bundleFactory,
            @Provided ActivityDialogFactory navigator,
            @Provided PlaylistAlbumUpdaterFactory dialogFactory,
            @Provided WelbeVikNavigator intentFactory,
            Activity activity) {
        this.activity = activity;
        this.bundleFactory = bundleFactory;
        this.navigator = navigator;
        this.dialogFactory = dialogFactory;
        this.intentFactory = intentFactory;
    }

    /**
     * Opens a result of a list query
     *
     * @param itemsQuery the list query
     * @param item the group to open
     * @param openedFrom the location from which the action is opened
     * @param taskHandler the task handler
     */
    public void openQueryResults(ListQueryDto itemsQuery, GroupDescriptionItem item, int openedFrom,
                                 TaskHandler taskHandler) {
        // A query result starts from an empty item list. The items come from itemsQuery, passed to
        // startWithQuery along with the bundle.
        Bundle bundle = bundleFactory.get()
                .createGroupMergeBundle(itemsQuery.getTypeOfItem(), new ArrayList<>(),
                        item, openedFrom, false);
        // The stored count is openedFrom itself. For example, openedFrom 3 puts 3 under
        // updated_item_count.
        bundle.putInt("updated_item_count", openedFrom);
        dialogFactory.create(activity, item, false).startWithQuery(bundle, itemsQuery, taskHandler);
    }

    /**
     * Opens a group item
     *
     * @param itemToAdd the item to add to the group
     * @param itemToOpen the group to open
     * @param itemType the type of the item to add
     * @param openedFrom the location from which the action is opened
     * @param taskHandler the task handler
     */
    public void openGroupItem(String itemType, DescriptionItem itemToAdd,
                              GroupDescriptionItem itemToOpen, int openedFrom,
                              TaskHandler taskHandler) {
        Bundle bundle = bundleFactory.get().createGroupUpdateBundle(itemType, itemToAdd, itemToOpen,
                0, openedFrom, false);
        dialogFactory.create(activity, itemToOpen, false).accept(bundle, taskHandler);
    }

    /**
     * Opens a group with a given list of items
     *
     * @param itemType the type of the items
     * @param items the list of items to add
     * @param itemToOpen the group to open
     * @param openedFrom the location from which the action is opened
     * @param taskHandler the task handler
     */
    public void openGroupList(String itemType, List<DescriptionItem> items,
                              GroupDescriptionItem itemToOpen, int openedFrom,
                              TaskHandler taskHandler) {
        Bundle bundle = bundleFactory.get().createGroupMergeBundle(itemType, items, itemToOpen,
                openedFrom, false);
        dialogFactory.create(activity, itemToOpen, false).accept(bundle, taskHandler);
    }

    /**
     * Opens a group with a given list of file paths
     *
     * @param itemType the type of the items
     * @param paths the paths of the items to add
     * @param itemToOpen the group to open
     * @param openedFrom the location from which the action is opened
     * @param taskHandler the task handler
     */
    public void openWithRepoPaths(String itemType, String[] paths,
            GroupDescriptionItem itemToOpen, int openedFrom,
            TaskHandler taskHandler) {
        Bundle bundle = bundleFactory.get().createGroupRepoBundle(itemType, paths,
                itemToOpen, openedFrom);
        // Only the repo-path variant sets refresh_always, and it always sets it to true.
        bundle.putBoolean("refresh_always", true);
        dialogFactory.create(activity, itemToOpen, false).accept(bundle, taskHandler);
    }

    /**
     * Creates the album named intent
     *
     * @return An intent which is required to create album
     */
    public Intent createAlbumIntent(AlbumType type) {
        // A new album starts with an empty default name and the OK string as its action label.
        return createAlbumNameIntent("", activity.getString(R.string.ok), type);
    }

    /**
     * Creates an album name entry intent with the default name and button names
     *
     * @param default_name The default album name
     * @param action_name the button name for the update action
     * @return The album name entry intent
     */
    public Intent createAlbumNameIntent(String default_name, String action_name, AlbumType type) {
        PickerAction.CreateAlbumAction pickerAction = new PickerAction.CreateAlbumAction(
                default_name, action_name, type);
        // Only AlbumType.IMAGES gets the create-album title. Every other type, null included, gets
        // the playlist-name title.
        String title = (type == AlbumType.IMAGES) ? activity.getString(R.string.create_new_album)
                : activity.getString(R.string.playlist_name);
        return intentFactory.createIntent(activity, title, pickerAction);
    }

    /**
     * Creates an album rename entry intent
     *
     * @param name the item name to rename
     * @return The album name rename entry intent
     */
    public Intent createRenameAlbumIntent(String name) {
        PickerAction.RenameAction pickerAction = new PickerAction.RenameAction(name);
        return this.intentFactory.createIntent(activity, activity.getString(R.string.rename_album),
                pickerAction);
    }

    /**
     * Creates a new action after album creation
     *
     * @param data the intent with album information
     * @param path the group type of the album
     * @param handler the task handler
     */
    public void handleAlbumCreated(Intent data, String path, TaskHandler handler) {
        // data must not be null. Missing string extras pass through as null, while the missing
        // booleans default to false for the toast and true for first album.
        String albumName = data.getStringExtra("playlist_name");
        boolean isToShowToast = data.getBooleanExtra("is_to_show_toast", false);
        boolean isFirstCreatedAlbum = data.getBooleanExtra(
                "is_first_album_created", true);
        String albumCreatedFrom = data.getStringExtra("AlbumCreatedFrom");
        AlbumCreateAction action = navigator.create(activity);
        Bundle args = new Bundle();
        args.putString("name", albumName);
        args.putString("group_type", path);
        args.putBoolean("is_to_show_toast", isToShowToast);
        args.putBoolean("is_first_album_created", isFirstCreatedAlbum);
        args.putString("AlbumCreatedFrom", albumCreatedFrom);
        // A missing repos_path becomes an empty array. allowed_empty_repos_path then lets the
        // create action accept that empty list.
        String[] repoPaths = data.getStringArrayExtra("repos_path");
        if (repoPaths == null) {
            repoPaths = new String[0];
        }
        args.putStringArray("repos_path", repoPaths);
        args.putBoolean("allowed_empty_repos_path", true);
        // Category falls back to 0 when the intent lacks it.
        args.putInt("Category",
                data.getIntExtra("Category", 0));
        action.accept(args, handler);
    }

    /**
     * Start naming Activity for result
     *
     * @param fragment back fragment
     * @param messageResId resource id of the title to show
     * @param groupType the group type of the title
     */
    public void startNamingActivityForResult(Fragment fragment, int messageResId, String groupType) {
        PickerAction.GroupQueryAction action = new PickerAction.GroupQueryAction(groupType);
        Intent intent = intentFactory.createIntent(activity,
                activity.getString(messageResId), action);

        // Request code 4 comes back to the fragment's onActivityResult, so the handler there must
        // check for 4.
        fragment.startActivityForResult(intent, 4);
    }
}
