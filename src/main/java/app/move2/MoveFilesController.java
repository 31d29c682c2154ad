/*
 * Runs the flow for moving selected items. startFolderSelection opens a folder picker for a result
 * and, through createSelectionIntent, remembers the selected items. onActivityResult reads the
 * chosen destination and hands it to a move request built by the handler factory.
 * sendDeleteMessage records a delete-type data change and dispatches message code 240 with the
 * start point uri. The selected list is the only state shared between these steps, so
 * createSelectionIntent must run before onActivityResult, or the move is rejected as a bad
 * parameter.
 */
package app.move2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.analytics5.AnalyticsService;
import app.download.task.TaskHandler;
import app.move.MoveFileHandlerFactory;
import preferences.PreferenceStore;
import app.query.VaultSyncManager;
import app.toast.ToastHelper;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.FileUtils2;
import com.minonia.android.features.move.activity.FoldersAndFilesSelectionActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.List;

import sync.download.batch.DownloadController;

/**
 * Controller for moving the selected files and folders to a folder picked by the user.
 *
 */
public final class MoveFilesController {
    private DownloadController repositoryManager;
    /**
     * Set only by createSelectionIntent and read by onActivityResult and getSelectedItems. It
     * holds the caller's list by reference until the next selection replaces it.
     */
    private List<DescriptionItem> selectedItems;
    private MoveFileHandlerFactory callbackFactory;
    private AnalyticsService analyticsTracker;
    private ToastHelper toaster;
    private Logger logger;
    private PreferenceStore preferences;
    private FileUtils2 handlerProvider;
    private VaultSyncManager syncController;

    /**
     * Package-private; MoveFilesControllerFactory in this package builds it.
     */
    MoveFilesController(Logger logger,
                        DownloadController syncEngine,
                        VaultSyncManager syncController,
                        FileUtils2 dataProvider,
                        PreferenceStore preferences,
                        MoveFileHandlerFactory callbackFactory,
                        ToastHelper toaster,
                        AnalyticsService tracker) {
        this.logger = logger;
        this.repositoryManager = syncEngine;
        this.syncController = syncController;
        this.preferences = preferences;
        this.handlerProvider = dataProvider;
        this.callbackFactory = callbackFactory;
        this.toaster = toaster;
        this.analyticsTracker = tracker;
    }

    /**
     * Create the folder selection UI
     *
     * @param startPointNameParam      The name of the start point box
     * @param startPointUriParam       The uri of the start point root folder
     * @param activity                  The calling activity
     * @param selectedItemsParam            All items selected by the user
     */
    public final void startFolderSelection(String startPointNameParam,
                                     String startPointUriParam,
                                     Activity activity,
                                     List<DescriptionItem> selectedItemsParam) {
        // A null activity is only logged. No intent is built, so selectedItems keeps its previous
        // value.
        if (activity == null) {
            logger.e("a", "startFolderSelectionActivity - Activity is null");
        } else {
            // The activity is started with request code 0. This class does not check the request
            // code, so the caller must route the result to onActivityResult.
            activity.startActivityForResult(createSelectionIntent(activity, startPointNameParam, startPointUriParam, selectedItemsParam), 0);
        }
    }

    public final Intent createSelectionIntent (Activity activity,
                                          String startPointNameParam,
                                          String startPointUriParam,
                                          List<DescriptionItem> selectedItemsParam){
        // name and repository_displayed_title both receive the start point name, and myfiles_path
        // is fixed to /.
        Bundle bundleArguments = new Bundle();
        bundleArguments.putString("adapter_type", "ALL");
        bundleArguments.putString("myfiles_path", "/");
        bundleArguments.putString("repository_displayed_title", startPointNameParam);
        // The count is the number of selected items, for example 3 for three picked files.
        // selectedItemsParam must not be null, because size() is called on it before it is stored.
        bundleArguments.putInt("list item count", selectedItemsParam.size());
        bundleArguments.putString("name", startPointNameParam);
        bundleArguments.putString("repository", startPointUriParam);
        // Stores the list as a side effect of building the intent; onActivityResult depends on
        // this later.
        selectedItems = selectedItemsParam;

        Intent folderSelectionIntent = new Intent(activity, FoldersAndFilesSelectionActivity.class);
        folderSelectionIntent.putExtras(bundleArguments);
        return folderSelectionIntent;
    }

    /**
     * Handler for the result folder selection UI
     *
     * @param data        The intent
     * @param currentActivity The calling activity
     * @param handler     The UI handler
     */
    public final void onActivityResult(Intent data,
                                 Activity currentActivity,
                                 TaskHandler handler) {
        // An absent Intent or one without extras is only logged, and nothing is moved.
        if (data == null || data.getExtras() == null) {
            logger.d("a", "onActivityResult - no data ");
        } else {
            Bundle bundle = data.getExtras();
            String newFullPath = bundle.getString("item_destination");
            String startPointUri = bundle.getString("repository");

            List<DescriptionItem> items = selectedItems;
            // The move needs a destination, a start point uri and a stored selection, and an empty
            // string counts as missing. If any one is absent, a toast shows the move-failed text.
            if (TextUtils.isEmpty(newFullPath) || items == null || TextUtils.isEmpty(startPointUri)) {
                logger.e("a", "move - Bad parameter");
                toaster.makeToastFromText(currentActivity.getString(R.string.file_action_move_failed), 1);
            } else {
                // Only the destination and the start point uri go into params. The items are not
                // in the bundle; the handler factory receives this controller, which exposes them
                // through getSelectedItems.
                Bundle params = new Bundle();
                params.putString("item_destination", newFullPath);
                params.putString("repository", startPointUri);
                // The new request is registered on the download controller, then read back and
                // started with accept, so it is the current request before it runs.
                repositoryManager.setCurrentRequest(callbackFactory.create(currentActivity, this));
                repositoryManager.getCurrentRequest().accept(params, handler);
            }
        }
    }

    /**
     * Marks the local data as changed and dispatches a delete message for the moved items.
     * @param startPointUri The start point uri of the items moved.
     */
    public final void sendDeleteMessage(String startPointUri) {
        // The local database is marked dirty and the current time is stored under the delete
        // timestamp key before dispatching. dispatchMessage handles the message at once on the
        // calling thread instead of queueing it, so both values are in place when the message is
        // handled.
        syncController.markLocalDbDirty();
        preferences.putLong("data_change_type_delete_timestamp", System.currentTimeMillis());
        // Message.obtain reuses a message from the shared pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.what = 240;
        msg.obj = startPointUri;
        handlerProvider.getHandler().dispatchMessage(msg);
    }

    /**
     * Records one analytics event under the Move Here key, with the value Selected when the user
     * confirmed and Canceled otherwise.
     */
    public final void trackSelectionEvent(boolean selected) {
        androidx.collection.ArrayMap<String, String> attributes = new androidx.collection.ArrayMap<>();
        if(selected) {
            attributes.put("Move Here", "Selected");
        }
        else {
            attributes.put("Move Here", "Canceled");
        }
        analyticsTracker.trackEvent(R.string.event_move_files_or_folders, attributes);
    }

    /**
     * Returns null until createSelectionIntent has stored a list.
     */
    public final List<DescriptionItem> getSelectedItems() {
        return selectedItems;
    }
}
