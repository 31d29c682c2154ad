/*
 * Marks or unmarks a list of files as favorites on the server and mirrors the change locally.
 * accept shows a cancelable progress dialog and calls performFavorite, which turns each item into
 * a file URI and sends one asynchronous systemAttrCreate request for all of them. On a successful
 * response it moves to the UI thread, sets the flag on each item through applyFavorite and
 * finishes in onActionDone. That method closes the dialog, shows the result, notifies the
 * TaskHandler and updates FavoritesTracker. Failures end in showError, which closes the dialog and
 * opens WarningActivity: an unsuccessful response, a network failure, or an exception while
 * building the call.
 */
package app.actions2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.List;
import java.util.Map;

import apiconfig.SncConfigManager;
import app.favorites.FavoritesTracker;
import app.download.task.BundleTask;
import app.download.task.SimpleBundleTask;
import app.download.task.TaskHandler;
import app.producers.IntentFactory;
import okhttp3.ResponseBody;
import javax.inject.Provider;
import request.RequestBuilder;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import auth2.AuthSession;
import app.toast.ToastHelper;

@AutoFactory(allowSubclasses = true)
public final class FavoriteFileAction implements BundleTask {
    private final Logger logger;
    private final ToastHelper toaster;
    protected final DialogFactory dialogFactory;
    private final Activity activity;
    private final AuthSession userSession;
    private final DataConverter uriResolver;
    private final Provider<IxvaVio> apiProvider;
    private final RequestBuilder favoriteParams;
    private final SncConfigManager appContext;
    /**
     * Always 14, reported by getPriority.
     */
    private final int actionId;
    private final List<DescriptionItem> items;
    private final boolean favorite;
    /**
     * Set only when building or enqueuing the request throws inside accept; applyFavorite skips
     * the local update while it is non-null.
     */
    private Exception pendingError;
    protected Dialog dialog;
    /**
     * Read from the Bundle in accept. It selects a delayed dismiss with a message instead of an
     * immediate dismiss plus toast.
     */
    protected boolean dismissDelayed;
    private Bundle arguments;
    private TaskHandler callback;
    private FavoritesTracker favoriteRequest;
    private final IntentFactory warningFactory;

    FavoriteFileAction(
            @Provided Logger logger,
            @Provided ToastHelper toaster,
            @Provided DialogFactory dialogFactory,
            @Provided FavoritesTracker favoriteRequest,
            @Provided Provider<IxvaVio> apiProvider,
            @Provided IntentFactory warningFactory,
            Activity activity,
            List<DescriptionItem> items,
            boolean favorite,
            AuthSession userSession,
            DataConverter uriResolver,
            RequestBuilder favoriteParams,
            SncConfigManager appContext,
            String createdFrom) {
        this.logger = logger;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.userSession = userSession;
        this.uriResolver = uriResolver;
        this.apiProvider = apiProvider;
        this.favoriteParams = favoriteParams;
        this.appContext = appContext;
        this.warningFactory = warningFactory;
        actionId = 14;
        this.items = items;
        this.favorite = favorite;
        this.favoriteRequest = favoriteRequest;
        // createdFrom is passed on as given, including the null that
        // FavoriteFileActionFactory.create supplies.
        favoriteRequest.setSource(createdFrom);
    }

    /**
     * Builds one URI per item, in list order, from the session's user id and the item's
     * repository, parent folder and file name; an empty list sends an empty URI array. The
     * favorite flag and the trailing false flag are sent as the strings "true" or "false", under
     * the attribute name "favorite".
     */
    private void performFavorite(List<DescriptionItem> items, boolean favorite) {
        String[] uris = new String[items.size()];
        int index = 0;
        for (DescriptionItem item : items) {
            UriBuilder uriBuilder =
                    new UriBuilder(
                            userSession.getUserUid(),
                            item.getRepoName(),
                            item.getParentFolderPath(),
                            item.getFileName(),
                            UriBuilder.UriType.FILE);
            uris[index++] = uriBuilder.getUri(uriResolver);
        }
        String properties = favoriteParams.buildSystemAttrUrl(appContext);
        Map<String, String> headers = favoriteParams.buildCommonParams();
        Call<ResponseBody> call =
                apiProvider.get().systemAttrCreate(properties, "favorite", String.valueOf(favorite), uris, headers, String.valueOf(false));
        // The result is handled in the callback; this method returns as soon as the call is
        // queued.
        call.enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a successful HTTP status counts. For example, a 404 response goes
                        // to showError(null), which shows the generic favorite or unfavorite
                        // failure warning.
                        if (response.isSuccessful()) {
                            // The local item update, dialog handling and TaskHandler call are run
                            // through runOnUiThread.
                            activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            logger.d("FavoriteFileAction", "performFavorite is successful");
                                            applyFavorite(FavoriteFileAction.this);
                                            onActionDone();
                                        }
                                    });
                        } else {
                            logger.d("FavoriteFileAction", "performFavorite is failed");
                            showError(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        logger.d("FavoriteFileAction", "performFavorite is failed");
                        // A Throwable that is not an Exception, such as an Error, is wrapped so
                        // showError always receives an Exception.
                        showError(t instanceof Exception ? (Exception) t : new Exception(t));
                    }
                });
    }

    /**
     * Sets every item's favorite flag to the requested value, so the same DescriptionItem objects
     * seen through getItems reflect the change. Nothing changes when pendingError is set.
     */
    static void applyFavorite(FavoriteFileAction favoriteFileAction) {
        if (favoriteFileAction.pendingError == null) {
            for (DescriptionItem item : favoriteFileAction.items) {
                item.setFavorite(favoriteFileAction.favorite);
            }
        }
    }

    /**
     * The TaskHandler is notified before FavoritesTracker is updated, and both happen whichever
     * dialog path was taken.
     */
    protected void onActionDone() {
        if (dismissDelayed) {
            dialogFactory.setDelayedDismiss(activity, dialog, null, favorite ? R.string.file_action_favorited : R.string.file_action_unfavorited);
        } else {
            dialogFactory.dismissOnUiThread(activity, dialog);
            toaster.makeToastFromResource(favorite ? R.string.file_action_favorited : R.string.file_action_unfavorited, 1).show();
        }
        if (callback != null) {
            callback.canExecute(this);
        }
        favoriteRequest.updateFavorites(items, favorite);
    }

    @Override
    public boolean accept(Bundle args, TaskHandler callback) {
        // The dialog is created and shown before the request starts, because each completion path
        // hands it back to the dialog factory to close.
        dialog = dialogFactory.createCancelableProgressDialog(activity, true, null, null);
        dismissDelayed = args.getBoolean("delayed_dismiss_dialog");
        arguments = args;
        dialog.show();
        this.callback = callback;
        // An exception thrown while building or enqueuing the request is stored in pendingError
        // and reported through showError, not rethrown. execute returns true either way.
        try {
            performFavorite(items, favorite);
        } catch (Exception e) {
            this.pendingError = e;
            showError(e);
        }
        return true;
    }

    /**
     * Chooses between two warnings. A ModelException with code "err_filenotfound" opens the
     * file-not-found screen and also reports an empty SimpleBundleTask to the TaskHandler.
     * Anything else, including null, opens the favorite or unfavorite failure screen without
     * notifying the handler.
     */
    protected void showError(Exception exception) {
        dialogFactory.dismissOnUiThread(activity, dialog);
        logger.e("ERROR", "exception: %s", exception);
        if (exception instanceof ModelException
                && "err_filenotfound".equals(((ModelException) exception).getCode())) {
            Bundle bundle = androidx.appcompat.widget.f0_2.a("TITLE", R.string.error_dialog_title, "HEAD", R.string.error_file_not_found);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            bundle.putInt("BODY", R.string.error_file_not_found_details);
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            if (callback != null) {
                callback.containsTask(new SimpleBundleTask(null));
            }
        } else {
            Bundle arguments = new Bundle();
            arguments.putInt("TITLE", favorite ? R.string.warning_favorite_fail_title : R.string.warning_unfavorite_fail_title);
            arguments.putInt("HEAD", favorite ? R.string.warning_favorite_fail_body : R.string.warning_unfavorite_fail_body);
            Intent intent = new Intent(activity, WarningActivity.class);
            intent.putExtras(arguments);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getPriority() {
        return actionId;
    }

    @Override
    public Bundle getBundle() {
        return arguments;
    }

    /**
     * Returns the list given at construction, the same one whose items applyFavorite updates.
     */
    public List<DescriptionItem> getItems() {
        return items;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
