/*
 * Shows a confirmation dialog for deleting cloud items, then runs the delete through
 * DeleteFileProvider and reports how it went. It handles three modes: a single path, a
 * multi-selected list, or a query for albums, artists or genres. accept (for path and list
 * deletes) or startWithQuery (for query deletes) stores the arguments and the TaskHandler, and
 * builds both the confirmation dialog and the progress dialog. Either of them must run before
 * startDelete, which needs both. startDelete passes one of the callback objects built here to the
 * provider. Completion lands in onDeleteSuccess, onDeleteError or onResult. Each of these
 * dismisses progressDialog and reports through a toast, a delayed dismiss or WarningActivity.
 */
package app.actions2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.api.session.DeleteAnalytics;
import app.callback7.AbstractTaskCallback;
import app.callback7.TaskCallback;
import app.download.task.BundleTask;
import app.download.task.SimpleBundleTask;
import app.download.task.TaskHandler;
import app.gallery.AlbumArtCache;
import app.toast.ToastHelper;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.SongGroupsQueryDto;
import com.bridato.syncdrive.android.model.util.FileUtils;
import com.bridato.syncdrive.android.model.util.bundlehelper.DeleteFileMetaData;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.trash.model.AutoTrashCleaningModel;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogDetails;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;

import endpoints.DeleteFileProvider;
import javax.inject.Provider;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts as a BundleTask, so a TaskHandler can run it: getBundle exposes the arguments last stored
 * and getPriority is fixed at 1.
 */
@AutoFactory(allowSubclasses = true)
public final class DeleteFileDialog implements BundleTask {

    /**
     * Target of a single-item delete, built from the "path" key in accept; not set in multi-select
     * or query mode.
     */
    private Path path;
    /**
     * Bundle last passed to accept or startWithQuery; getBundle returns it, and onResult marks it
     * with delayed_dismiss_dialog set to true.
     */
    private Bundle args;
    private final UsageHelper usageInfo;
    private final DeleteFileProvider deleteProvider;
    private final Logger logger;

    /**
     * Created together with the confirmation dialog and shown by startDelete; each completion
     * method dismisses it, either at once or through setDelayedDismiss.
     */
    Dialog progressDialog;
    /**
     * Callback handed to the provider for single-path and query deletes; cancel6 prefers it over
     * deleteQueryTask when both exist.
     */
    app.callback7.PathCallback deleteTask;
    /**
     * Callback handed to the provider for multi-select list deletes; accept creates it only in
     * multi-select mode.
     */
    TaskCallback<Bundle> deleteQueryTask;

    /**
     * Positive-button listener of the plain yes/no dialog; the constructor creates it only when
     * the trash feature is off.
     */
    private ConfirmClickListener clickListener;

    /**
     * Set only when the trash feature is on, and wired to the move-to-trash button by
     * showTrashDialog.
     */
    private DialogInterface.OnClickListener cancelListener;
    /**
     * Set only when the trash feature is on, and wired to the trash cancel button; it shares one
     * Bundle instance with cancelListener.
     */
    private DialogInterface.OnClickListener cancelTrashListener;
    private final DialogFactory dialogFactory;
    androidx.appcompat.app.AlertDialog dialog;
    private final Activity activity;
    /**
     * True when the accepted bundle carries "myfiles_serializable"; it selects the list delete in
     * startDelete and the multi-item error wording.
     */
    private boolean multiSelect;
    /**
     * Read from "delayed_dismiss_dialog"; when true, the progress dialog closes through the
     * factory's delayed dismiss with a message instead of an immediate dismiss plus toast.
     */
    private boolean delayedDismiss;
    private final ToastHelper toastFactory;
    /**
     * Items converted from the multi-select payload; only this list is sent to deleteItems.
     */
    private ArrayList<ItemQueryDto> items;
    /**
     * Handler that gets notified after a delete completes; null until accept or startWithQuery
     * stores it.
     */
    private TaskHandler callback;
    private AppFeedbackHandler appFeedback;

    final FileUtils fileUtils;
    AlbumArtCache thumbnailCache;
    UsageListener dialogCallback;
    DeleteAnalytics deleteAnalytics;
    private final Provider<FeatureChecker> featureFlags;

    /**
     * Set only by startWithQuery; when non-null (and not in multi-select mode), startDelete uses
     * deleteByQuery, and titles and messages use the group wording.
     */
    QueryDto query;

    private final SncConfigManager trashSettings;

    /**
     * Item type used as the analytics label in showTrashDialog; it comes from the bundle's
     * "item_type" or from the query.
     */
    String itemType;

    /**
     * Song hash codes from "song_items_hashcodes"; restoreState fills them in only when this list
     * is still empty.
     */
    private ArrayList<Integer> songHashcodes;
    private AutoTrashCleaningModel autoTrashCleaningModel;
    private AppLabelReplacer appLabelReplacer;

    public DeleteFileDialog(@Provided Logger logger,
                            @Provided UsageHelper usageInfo,
                            @Provided ToastHelper toastFactory,
                            @Provided DeleteFileProvider deleteProvider,
                            @Provided DialogFactory dialogFactory,
                            @Provided AppFeedbackHandler appFeedback,
                            Activity activity,
                            @Provided FileUtils fileUtils,
                            @Provided AlbumArtCache thumbnailCache,
                            @Provided SncConfigManager trashSettings,
                            @Provided DeleteAnalytics deleteAnalytics,
                            @Provided AutoTrashCleaningModel autoTrashCleaningModel,
                            @Provided Provider<FeatureChecker> featureFlags,
                            @Provided AppLabelReplacer appLabelReplacer) {

        this.logger = logger;
        this.usageInfo = usageInfo;
        this.toastFactory = toastFactory;
        this.deleteProvider = deleteProvider;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.appFeedback = appFeedback;
        this.fileUtils = fileUtils;
        this.thumbnailCache = thumbnailCache;
        this.trashSettings = trashSettings;
        this.featureFlags = featureFlags;
        this.deleteAnalytics = deleteAnalytics;
        // The trash flag is read once here to decide which listeners exist; the trash pair shares
        // a single new Bundle between them.
        if (featureFlags.get().isTrashCanEnabled()) {
            Bundle bundle = new Bundle();
            this.cancelListener = new TrashConfirmListener(this, bundle);
            this.cancelTrashListener = new DeleteCancelListener(this, bundle);
        } else {
            clickListener = new ConfirmClickListener(this, 0);
        }
        dialogCallback = new UsageListener(this);
        this.autoTrashCleaningModel = autoTrashCleaningModel;
        this.appLabelReplacer = appLabelReplacer;
    }

    /**
     * Failure handler. It logs the exception, dismisses the progress dialog, then opens
     * WarningActivity. A ModelException with code "err_filenotfound" gets the file-not-found text,
     * with the body chosen by multiSelect, and the handler receives a SimpleBundleTask with a null
     * bundle. Any other failure gets the generic delete-fail text and leaves the handler
     * untouched; it uses the multi head when multiSelect is set or a query exists.
     */
    static void onDeleteError(DeleteFileDialog deleteFileDialog, Exception e) {
        deleteFileDialog.logger.e("ERROR", "exception: %s", e);

        deleteFileDialog.dialogFactory.dismissOnUiThread(deleteFileDialog.activity, deleteFileDialog.progressDialog);

        if (e instanceof ModelException) {
            ModelException me = (ModelException) e;
            // Code "505" only adds a second log line; handling continues with the branches below.
            if ("505".equals(me.getCode())) {
                deleteFileDialog.logger.e("Delete Callback on Error", me.getCode());
            }
        }

        if ((e instanceof ModelException)
                && "err_filenotfound".equals(((ModelException) e)
                .getCode())) {

            Bundle bundle = androidx.appcompat.widget.f0_2.a("TITLE",
                    R.string.error_dialog_title, "HEAD",
                    R.string.error_file_not_found);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);

            if (deleteFileDialog.multiSelect) {
                bundle.putInt("BODY", R.string.error_file_not_found_details_multi);
            } else {
                bundle.putInt("BODY", R.string.error_file_not_found_details);
            }

            Intent i = new Intent(deleteFileDialog.activity, WarningActivity.class);
            i.putExtras(bundle);
            deleteFileDialog.activity.startActivity(i);
            TaskHandler cb = deleteFileDialog.callback;
            if (cb != null) {
                // The handler gets a fresh task with no bundle, not this instance, so it cannot
                // read this dialog's arguments.
                cb.containsTask(new SimpleBundleTask(null));
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("TITLE",
                    R.string.warning_delete_fail_title);
            if (deleteFileDialog.multiSelect || deleteFileDialog.query != null) {
                bundle.putInt("HEAD",
                        R.string.warning_delete_fail_head_multi);
            } else {
                bundle.putInt("HEAD",
                        R.string.warning_delete_fail_head);
            }
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            bundle.putInt("BODY",
                    R.string.warning_delete_fail_body);
            Intent i = new Intent(deleteFileDialog.activity,
                    WarningActivity.class);
            i.putExtras(bundle);
            deleteFileDialog.activity.startActivity(i);
        }
    }

    /**
     * Success handler for single-path and query deletes. With delayedDismiss, the factory closes
     * the progress dialog later and shows the success message. Otherwise the dialog closes now and
     * a long toast appears. Both paths use getSuccessMessage, so the wording follows the current
     * trash flag. Afterwards it posts the feedback message and passes this instance to the
     * handler's canExecute.
     */
    static void onDeleteSuccess(DeleteFileDialog deleteFileDialog) {

        if (deleteFileDialog.delayedDismiss) {
            deleteFileDialog.dialogFactory.setDelayedDismiss(
                    deleteFileDialog.activity, deleteFileDialog.progressDialog, null, deleteFileDialog.getSuccessMessage());
        } else {
            deleteFileDialog.dialogFactory.dismissOnUiThread(deleteFileDialog.activity, deleteFileDialog.progressDialog);

            deleteFileDialog.toastFactory.makeToastFromResource(deleteFileDialog.getSuccessMessage(), Toast.LENGTH_LONG).show();
        }
        if (deleteFileDialog.appFeedback != null){
            deleteFileDialog.appFeedback.setMessage("DELETE_CONTENT_FROM_CLOUD");
        }
        TaskHandler cb = deleteFileDialog.callback;

        if (cb != null) {
            cb.canExecute(deleteFileDialog);
        }
    }

    /**
     * Picks the mode in a fixed order: multi-select list first, then query, then single path; if
     * none applies, nothing is sent and no callback fires. moveToTrash is passed through unchanged
     * to whichever provider call runs.
     */
    final void startDelete(boolean moveToTrash) {
        if (multiSelect) {
            // An empty list shows no progress dialog and makes no provider call.
            if (!items.isEmpty()) {
                for (ItemQueryDto file : items) {
                    if (file.getPath().getPath().contains(".mp3")) {
                        break;
                    }
                }
                progressDialog.show();
                deleteProvider.deleteItems(items, deleteQueryTask, moveToTrash);
            }
        } else if (query != null) {
            progressDialog.show();
            deleteProvider.deleteByQuery(query, deleteTask, moveToTrash);
        } else if (path != null) {
            ItemQueryDto dto = new ItemQueryDto();
            // Reads "item_type" from the stored args; only "BROWSE FOLDER" is copied onto the dto,
            // and any other type leaves it unset.
            String xType = args.getString("item_type");
            if (xType != null && xType.equals("BROWSE FOLDER")) {
                dto.setTypeOfItem(xType);
            }
            dto.setPath(path);
            progressDialog.show();
            deleteProvider.deleteItem(dto, deleteTask, moveToTrash);
        }
    }

    /**
     * Builds the confirmation body for list and query deletes. Only ALBUMS, ARTISTS or GENRES
     * queries look at group names. Exactly one name picks the named-item string, formatted with
     * that name; for example, names ["Live"] give the named message containing "Live". More names
     * pick the matching plural string for that type. Every other case uses the generic multi
     * string, with an empty format argument. The application label is then replaced in the result.
     */
    @SuppressLint("StringFormatInvalid")
    private String buildMessage() {
        String arg = "";
        int resId;
        if (query != null && ("ALBUMS".equals(query.getTypeOfItem()) || "ARTISTS".equals(query.getTypeOfItem())
                || "GENRES".equals(query.getTypeOfItem()))) {
            // The cast depends on those three query types being SongGroupsQueryDto instances.
            ArrayList<String> xGroupNames = ((SongGroupsQueryDto) query).getSongGroupNames();
            if (xGroupNames != null) {
                if (1 == xGroupNames.size()) {
                    resId = R.string.file_action_delete_named_item;
                    arg = xGroupNames.get(0);
                } else if ("ALBUMS".equals(query.getTypeOfItem())) {
                    resId = R.string.file_action_delete_albums_details_multi;
                } else if ("ARTISTS".equals(query.getTypeOfItem())) {
                    resId = R.string.file_action_delete_artists_details_multi;
                } else if ("GENRES".equals(query.getTypeOfItem())) {
                    resId = R.string.file_action_delete_genres_details_multi;
                } else {
                    resId = R.string.file_action_delete_details_multi;
                }
            } else {
                resId = R.string.file_action_delete_details_multi;
            }
        } else {
            resId = R.string.file_action_delete_details_multi;
        }
        String xMessage = activity.getString(resId, arg);
        return appLabelReplacer.replaceApplicationLabel(xMessage);
    }

    /**
     * Entry point for path and list deletes. It stores the bundle, derives the mode from
     * "myfiles_serializable", creates the matching callback, and builds the dialogs: the trash
     * dialog when the flag is on, otherwise a yes/no dialog plus its progress dialog. Then it
     * records the handler and shows whichever dialog was built. It always returns true.
     */
    @Override
    public final boolean accept(Bundle b, TaskHandler callback) {

        args = b;
        multiSelect = b.containsKey("myfiles_serializable");
        delayedDismiss = b.getBoolean("delayed_dismiss_dialog");
        itemType = b.getString("item_type");
        DialogDetails details;
        if (!multiSelect) {
            path = new Path(b.getString("path"));
            path.setThumbnailUrl(b.getString("thumbnail_url"));
            deleteTask =
                    new PathCallback(this);
            "BROWSE FOLDER".equals(itemType);
            String name = b.getString("name");
            if (featureFlags.get().isTrashCanEnabled()) {
                showTrashDialog();
            } else {
                String message = activity
                        .getString(R.string.file_action_delete_details);
                String popUpTitle = activity
                        .getString(R.string.title_delete);
                String positiveButton = activity.getString(R.string.yes);
                String negativeButton = activity.getString(R.string.no);
                // A null or empty name keeps the generic message; otherwise the name is formatted
                // into the named-item string.
                if (name != null && !name.isEmpty()) {
                    message = activity.getString(R.string.file_action_delete_named_item,
                            name);

                }
                message = appLabelReplacer.replaceApplicationLabel(message);
                details = createDetails(popUpTitle, message, negativeButton, null, positiveButton, clickListener);

                dialog = dialogFactory.buildAlertDialog(details);
                dialog.setOwnerActivity(activity);

                progressDialog = dialogFactory.createCancelableProgressDialog(activity,
                        true, activity.getString(R.string.file_action_deleting), null);
            }
        } else {
            final Serializable fileObjects = b
                    .getSerializable("myfiles_serializable");
            // Only DeleteFileMetaData elements are converted, and anything else is skipped, so
            // items can be shorter than the list passed in.
            if (fileObjects instanceof ArrayList<?>) {
                @SuppressWarnings("unchecked")
                final ArrayList<Object> fs = (ArrayList<Object>) fileObjects;
                items = new ArrayList<>();
                for (Object o : fs) {
                    if (o instanceof DeleteFileMetaData) {
                        DeleteFileMetaData d = (DeleteFileMetaData) o;

                        ItemQueryDto qd = new ItemQueryDto();
                        if ("BROWSE FOLDER".equals(d
                                .getTypeOfItem())) {
                            qd.setTypeOfItem("BROWSE FOLDER");
                        }
                        Path path = new Path(d.getPath());
                        path.setThumbnailUrl(d.getThumbnailUrl());
                        qd.setPath(path);
                        items.add(qd);
                    }
                }
            }
            deleteQueryTask = new BundleCallback(this);
            if (featureFlags.get().isTrashCanEnabled()) {
                showTrashDialog();
            } else {
                // Title and progress text count the converted items; for example, 3 items give the
                // plural title formatted with 3.
                String title = deleteTitle(items.size());
                String msg = buildMessage();
                String positiveButton = activity.getString(R.string.yes);
                String negativeButton = activity.getString(R.string.no);
                details = createDetails(title, msg, negativeButton, null, positiveButton, clickListener);
                dialog = dialogFactory.buildAlertDialog(details);
                dialog.setOwnerActivity(activity);
                progressDialog = dialogFactory.createCancelableProgressDialog(activity,
                        true, deletingText(items.size()), null);
            }
        }
        // Read after the dialog is built, and may be null when the key is absent.
        songHashcodes = b.getIntegerArrayList("song_items_hashcodes");
        this.callback = callback;
        // One show call covers both the trash dialog and the yes/no dialog, since both branches
        // assign dialog.
        dialog.show();

        return true;
    }

    /**
     * Cancels the single-path or query callback if one exists, otherwise the list callback; if
     * neither was created, nothing happens.
     */
    public final void cancel6() {
        if (deleteTask != null) {
            deleteTask.cancel();
        } else if (deleteQueryTask != null) {
            ((AbstractTaskCallback) deleteQueryTask).cancel();
        }
    }

    /**
     * Builds, but does not show, the trash dialog, and also creates its progress dialog. The
     * message always includes the number of days until deletion from config. It uses the
     * auto-empty wording unless the user has not opted in and auto cleaning is off. Move-to-trash
     * sits in the negative slot and cancel in the positive slot. An analytics event is logged with
     * dialogShown, moveToTrash and trashDeleteCancel all false.
     */
    final void showTrashDialog() {
        int resID = R.string.file_action_item_trash_auto_empty_message;
        boolean optedIn = autoTrashCleaningModel.isOptedIn();
        if (!optedIn && !featureFlags.get().isAutoTrashCleaningEnabled()) {
            resID = R.string.file_action_item_trash_message;
        }
        DialogDetails details = createDetails(activity.getString(R.string.file_action_item_trash_title),
                activity.getString(resID, trashSettings.getTrashDaysUntilDeletion()),
                activity.getString(R.string.move_to_trash), cancelListener,
                activity.getString(R.string.trash_cancel), cancelTrashListener);
        dialog = dialogFactory.createDetailsDialog(details);
        dialog.setOwnerActivity(activity);
        progressDialog = dialogFactory.createCancelableProgressDialog(
                activity, true, activity.getString(R.string.file_action_deleting), null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("dialogShown", false);
        bundle.putBoolean("moveToTrash", false);
        bundle.putBoolean("trashDeleteCancel", false);
        deleteAnalytics.logTrashDialogEvent(itemType, bundle);
    }

    /**
     * Arguments run as title, message, negative text and listener, then positive text and
     * listener; every dialog gets the WARNING type.
     */
    private DialogDetails createDetails(String title, String message, String negButtonText, DialogInterface.OnClickListener negativeClickListener,
                                        String positiveButtonTekst, DialogInterface.OnClickListener positiveClickListener) {
        return new DialogDetails(activity,
                DialogDetails.MessageType.WARNING, title,
                message, negButtonText, negativeClickListener,
                positiveButtonTekst, positiveClickListener);
    }

    /**
     * Uses the singular resource when the count is exactly 1, otherwise the plural. An ALBUMS,
     * ARTISTS or GENRES query swaps in its own pair. For example, 4 with ALBUMS gives
     * delete_albums_multi formatted with 4.
     */
    final String deleteTitle(int numOfItems) {
        int resID = 1 == numOfItems ? R.string.delete_file_single : R.string.delete_file_multi;
        if (query != null) {
            if ("ALBUMS".equals(query.getTypeOfItem())) {
                resID =
                        1 == numOfItems ? R.string.delete_albums_single : R.string.delete_albums_multi;
            } else if ("ARTISTS".equals(query.getTypeOfItem())) {
                resID =
                        1 == numOfItems ? R.string.delete_artists_single : R.string.delete_artists_multi;
            } else if ("GENRES".equals(query.getTypeOfItem())) {
                resID =
                        1 == numOfItems ? R.string.delete_genres_single : R.string.delete_genres_multi;
            }
        }
        return activity.getString(resID, numOfItems);
    }

    /**
     * Group queries return fixed text that ignores the count; every other case formats the count
     * into the generic deleting string.
     */
    final String deletingText(int numOfItems) {
        if (query != null) {
            if ("ALBUMS".equals(query.getTypeOfItem())) {
                return activity.getString(R.string.albums_action_deleting_multi);
            } else if ("ARTISTS".equals(query.getTypeOfItem())) {
                return activity.getString(R.string.artists_action_deleting_multi);
            } else if ("GENRES".equals(query.getTypeOfItem())) {
                return activity.getString(R.string.genres_action_deleting_multi);
            }
        }
        return activity.getString(R.string.file_action_deleting_multi, numOfItems);
    }

    /**
     * A null bundle is ignored, and hash codes already held from accept are never replaced.
     */
    protected final void restoreState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (songHashcodes == null || songHashcodes.isEmpty()) {
            songHashcodes = bundle.getIntegerArrayList("song_items_hashcodes");
        }
    }

    /**
     * Completion for list deletes. Successes and errors are counted as the number of keys in the
     * "success" and "error" sub-bundles. Cached thumbnails of successful items are evicted. With
     * delayedDismiss and no errors, the success message is shown. With errors, the partial text is
     * shown instead, for example 5 succeeded and 2 failed, and -1 is passed as the message
     * resource. Finally the handler is notified.
     */
    final void onResult(Bundle bundle) {
        Bundle success = bundle.getBundle("success");
        int numOfSuccess = success == null ? 0 : success.size();
        Bundle error = bundle.getBundle("error");
        int numOfError = error == null ? 0 : error.size();
        if (success != null && null != success.keySet()) {
            for (String key : success.keySet()) {
                // Each success value is read as a Path; a null value or a missing thumbnail URL
                // skips eviction.
                Path file = (Path) success.getSerializable(key);
                if (file != null && file.getThumbnailUrl() != null) {
                    thumbnailCache.removeFromCache(file.getThumbnailUrl());
                }
            }
        }
        restoreState(success);
        if (delayedDismiss) {
            dialogFactory.setDelayedDismiss(activity, progressDialog,
                    0 == numOfError ? null : activity.getString(
                            R.string.file_action_deleted_multi_partial,
                            numOfSuccess, numOfError),
                    0 == numOfError ? getSuccessMessage() : -1);
        } else {
            dialogFactory.dismissOnUiThread(activity, progressDialog);
            toastFactory.makeToastFromResource(getSuccessMessage(), Toast.LENGTH_LONG).show();
        }

        if (appFeedback != null){
            appFeedback.setMessage("DELETE_CONTENT_FROM_CLOUD");
        }

        if (callback != null) {
            if (args == null) {
                // Creates args if none exist, so the delayed-dismiss flag can still be set before
                // the handler reads getBundle.
                args = new Bundle();
            }
            args.putBoolean("delayed_dismiss_dialog", true);
            callback.canExecute(this);
        }
    }

    /**
     * When auto trash cleaning is enabled, asks the model to refresh the opt-in that
     * showTrashDialog reads through isOptedIn.
     */
    protected final void onStop() {
        boolean autoTrashCleaningEnabled = featureFlags.get().isAutoTrashCleaningEnabled();
        if (autoTrashCleaningEnabled) {
            autoTrashCleaningModel.refreshOptIn(null);
        }
    }

    /**
     * Entry point for query deletes. The item count comes from "list item count" and defaults to
     * 1. The dialog is shown before deleteTask and callback are assigned; both are in place once
     * this returns.
     */
    public final void startWithQuery(Bundle args, QueryDto query, TaskHandler callback) {
        this.args = args;
        this.query = query;
        this.itemType = query.getTypeOfItem();
        if (featureFlags.get().isTrashCanEnabled()) {
            showTrashDialog();
            dialog.show();
        } else {
            int numOfItems = this.args.getInt("list item count", 1);
            String title = deleteTitle(numOfItems);
            String msg = buildMessage();
            String button1 = activity.getString(R.string.yes);
            String button2 = activity.getString(R.string.no);
            DialogDetails details = createDetails(title, msg, button2, null, button1, clickListener);
            dialog = dialogFactory.buildAlertDialog(details);
            dialog.setOwnerActivity(activity);
            progressDialog = dialogFactory.createCancelableProgressDialog(activity,
                    true, deletingText(numOfItems), null);
            dialog.show();
        }
        this.deleteTask = new PathCallback(this);
        this.callback = callback;
    }

    /**
     * Runs the stored delete and moves the items to trash.
     */
    public static void startMoveToTrash(DeleteFileDialog dialog) {
        dialog.startDelete(true);
    }

    /**
     * Runs the stored delete as a permanent delete, without trash.
     */
    static void startPermanentDelete(DeleteFileDialog dialog) {
        dialog.startDelete(false);
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    /**
     * Returns null until accept or startWithQuery has run.
     */
    @Override
    public final Bundle getBundle() {
        return args;
    }

    /**
     * Returns a string resource id, not text, and follows the trash flag at the time of the call.
     */
    final int getSuccessMessage() {
        if (featureFlags.get().isTrashCanEnabled()) {
            return R.string.file_action_move_to_trash;
        }
        return R.string.file_action_deleted;
    }

    public final ArrayList<Integer> getSongHashcodes() {
        return songHashcodes;
    }

    /**
     * False before any dialog has been built.
     */
    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
