/*
 * Moves the selected items as a task. accept shows a progress dialog, builds the request URL,
 * headers and source paths, and enqueues an IxvaVio move call with a MoveCallback, returning
 * before the server answers. The callback then calls showError or onMoveSuccess, which use the
 * dialog, activity, dismiss mode and result listener that accept stored, so accept must run first.
 * On success the TaskHandler gets canExecute with this task. On a not-found error it gets an empty
 * SimpleBundleTask, and any other error starts a warning screen without notifying it.
 */
package app.move;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.f0_2;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.UserRequestBuilder;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.move.query.MoveQueryParameters;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;

import app.download.task.BundleTask;
import app.download.task.SimpleBundleTask;
import app.download.task.TaskHandler;

import app.download2.DownloadRequestFactory;
import app.http2.AuthHeaderBuilder;
import app.move2.MoveFilesController;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import auth2.AuthSession;

import okhttp3.ResponseBody;

import javax.inject.Provider;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BundleTask that moves the selected items to a destination through IxvaVio. It shows a cancelable
 * progress dialog, which showError or onMoveSuccess dismisses.
 */
@AutoFactory(
        allowSubclasses = true
)
public final class MoveFileHandler implements BundleTask {
    private final Logger logger;
    private final ToastHelper toaster;
    private final DialogFactory dialogFactory;
    private final Activity activity;
    private final AuthSession userInfo;
    private final DownloadRequestFactory pathHelper;
    private final SncConfigManager moveHelper;
    private final Provider<IxvaVio> ixvaVioProvider;
    /**
     * Not final, and onMoveSuccess checks it for null before use.
     */
    private  AppFeedbackHandler feedbackManager;
    private MoveFilesController selectionProvider;
    /**
     * Assigned at the end of accept, after the call is enqueued; both outcome methods check it for
     * null.
     */
    private TaskHandler resultListener;
    /**
     * Set on each accept from the delayed_dismiss_dialog flag; it decides how onMoveSuccess closes
     * the dialog.
     */
    private boolean delayedDismiss;
    private MoveCallback callback;
    /**
     * Bundle from the last accept, returned by getBundle; null until accept runs.
     */
    private Bundle arguments;
    private AuthHeaderBuilder headersProvider;
    /**
     * Created and shown in accept, then dismissed by whichever outcome method runs.
     */
    private Dialog progressDialog;

    public MoveFileHandler(@Provided Logger logger, @Provided ToastHelper toaster,
                           @Provided DialogFactory dialogFactory, @Provided AppFeedbackHandler feedbackManager,
                           Activity activity, @Provided AuthSession userInfo,
                           @Provided DownloadRequestFactory pathHelper, @Provided SncConfigManager moveHelper,
                           @Provided Provider<IxvaVio> ixvaVioProvider, @Provided AuthHeaderBuilder headersProvider,
                           MoveFilesController selectionProvider) {
        this.logger = logger;
        this.toaster = toaster;
        this.dialogFactory = dialogFactory;
        this.activity = activity;
        this.feedbackManager = feedbackManager;
        this.userInfo = userInfo;
        this.pathHelper = pathHelper;
        this.moveHelper = moveHelper;
        this.ixvaVioProvider  = ixvaVioProvider;
        this.selectionProvider = selectionProvider;
        this.headersProvider = headersProvider;
    }

    @Override
    public final boolean accept(Bundle args, TaskHandler handler) {
        this.arguments = args;
        // A missing key gives false here and null for the two strings below, per Bundle's
        // defaults.
        this.delayedDismiss = args.getBoolean("delayed_dismiss_dialog");
        String destination = args.getString("item_destination");
        String repository = args.getString("repository");

        // A null list is allowed and sends the move with no source items.
        List<DescriptionItem> items = this.selectionProvider.getSelectedItems();
        // The dialog is shown before the request is built, so it covers the whole call.
        this.progressDialog = this.dialogFactory.createCancelableProgressDialog(this.activity, true, this.activity.getString(R.string.file_action_moving), null);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();

        UserRequestBuilder userRequestBuilder = new UserRequestBuilder();
        userRequestBuilder.setRepository(repository);
        MoveQueryParameters parameters = new MoveQueryParameters();

        List<Path> paths = new ArrayList();
        if (items != null) {
            for(int i = 0; i < items.size(); ++i) {
                paths.add(new Path(items.get(i).getIdPathFile()));
            }
        }

        parameters.setListOfBranches(paths);
        String uid = userInfo.getUserUid();
        // The URL combines the user request carrying the repository, the config manager and the
        // uid from AuthSession.
        String url = this.pathHelper.buildPlainUrl(userRequestBuilder.build(), this.moveHelper, uid);
        Map<String, String> headers = headersProvider.buildDefaultHeaders();
        // Source paths are derived from the branch list just set on parameters.
        List<String> sourcePaths = this.pathHelper.getMoveSourcePaths(parameters);
        this.callback = new MoveCallback(this, this.logger);
        // The safe and async flags come from a MoveQueryParameters on which only the branch list
        // was set.
        Call<ResponseBody> call = ixvaVioProvider.get().move(
                url,
                headers,
                destination,
                sourcePaths,
                parameters.isSafe(),
                "copy",
                parameters.isAsyncSupported()
        );
        call.enqueue(this.callback);
        this.resultListener = handler;
        // Always returns true; success or failure is reported later through the callback.
        return true;
    }

    /**
     * The error must be a ModelException, since its code is read through casts; MoveCallback only
     * ever passes ModelException.
     */
    protected final void showError(Exception error) {
        this.logger.e("ERROR", "exception: %s", error, new Object[0]);
        this.dialogFactory.dismissOnUiThread(this.activity, this.progressDialog);
        // Code 505 only adds a log line; it then takes the generic failure branch below.
        if ("505".equals(((ModelException)error).getCode())) {
            this.logger.e("Move Callback on Error", ((ModelException)error).getCode());
        }

        if ("err_filenotfound".equals(((ModelException)error).getCode())) {
            Bundle notFoundBundle = f0_2.a("TITLE", R.string.error_dialog_title, "HEAD", R.string.error_file_not_found);
            notFoundBundle.putBoolean("SEND_TO_LOCALYTICS", true);
            notFoundBundle.putInt("BODY", R.string.error_file_not_found_details_multi);
            Intent notFoundIntent = new Intent(this.activity, WarningActivity.class);
            notFoundIntent.putExtras(notFoundBundle);
            this.activity.startActivity(notFoundIntent);
            // Only this branch notifies the listener, with a task holding a null bundle.
            if (this.resultListener != null) {
                this.resultListener.containsTask(new SimpleBundleTask((Bundle)null));
            }
        } else {
            Bundle failBundle = f0_2.a("TITLE", R.string.warning_move_fail_title, "HEAD", R.string.warning_move_fail_head_multi);
            failBundle.putBoolean("SEND_TO_LOCALYTICS", true);
            failBundle.putInt("BODY", R.string.warning_move_fail_body);
            Intent failIntent = new Intent(this.activity, WarningActivity.class);
            failIntent.putExtras(failBundle);
            this.activity.startActivity(failIntent);
        }

    }

    protected final void onMoveSuccess() {
        // With delayed dismiss, the dialog factory handles both the dismissal and the moved
        // message. Otherwise the dialog closes at once and a toast shows the message.
        if (this.delayedDismiss) {
            this.dialogFactory.setDelayedDismiss(this.activity, this.progressDialog, null, R.string.file_action_moved);
        } else {
            this.dialogFactory.dismissOnUiThread(this.activity, this.progressDialog);
            this.toaster.makeToastFromResource(R.string.file_action_moved, 1).show();
        }

        if (this.feedbackManager != null) {
            this.feedbackManager.setMessage("MOVE_CONTENT_IN_CLOUD");
        }

        if (this.resultListener != null) {
            // Reports completion by passing this task to canExecute.
            this.resultListener.canExecute(this);
        }

    }

    @Override
    public final int getPriority() {
        return 15;
    }

    @Override
    public final Bundle getBundle() {
        return this.arguments;
    }

    /**
     * MoveCallback uses this to check for an activity and to post onMoveSuccess to its UI thread.
     */
    protected final Activity getActivity() {
        return this.activity;
    }
}
