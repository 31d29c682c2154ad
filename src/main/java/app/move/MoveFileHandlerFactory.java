/*
 * Creates MoveFileHandler instances for a caller-supplied activity and MoveFilesController,
 * filling the remaining parameters from nine injected providers. The constructor rejects any null
 * provider at once with a NullPointerException, so the fields are never null. create fetches each
 * dependency and checks it, and only then calls the handler constructor, so a failing check leaves
 * no half-built handler. Each create returns a new handler; none is cached.
 */
package app.move;

import android.app.Activity;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import app.download2.DownloadRequestFactory;
import app.http2.AuthHeaderBuilder;
import app.move2.MoveFilesController;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import auth2.AuthSession;

import javax.inject.Provider;

/**
 * Builds MoveFileHandler. Every dependency except IxvaVio is resolved and null-checked on each
 * create. The IxvaVio provider is passed on unresolved.
 */
public final class MoveFileHandlerFactory {
    /**
     * Fields hold providers rather than values, so every create asks each provider again; whether
     * that yields a new instance depends on how the provider is bound.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<ToastHelper> toasterProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;
    private final Provider<AppFeedbackHandler> feedbackManagerProvider;
    private final Provider<AuthSession> userInfoProvider;
    private final Provider<DownloadRequestFactory> pathHelperProvider;
    private final Provider<SncConfigManager> moveHelperProvider;
    private final Provider<IxvaVio> ixvaVioProvider;
    private final Provider<AuthHeaderBuilder> headersProvider;

    public MoveFileHandlerFactory(Provider<Logger> loggerProvider,
                                  Provider<ToastHelper> toasterProvider,
                                  Provider<DialogFactory> dialogFactoryProvider,
                                  Provider<AppFeedbackHandler> feedbackManagerProvider,
                                  Provider<AuthSession> userInfoProvider,
                                  Provider<DownloadRequestFactory> pathHelperProvider,
                                  Provider<SncConfigManager> moveHelperProvider,
                                  Provider<IxvaVio> ixvaVioProvider,
                                  Provider<AuthHeaderBuilder> headersProvider) {
        // Indices here are this constructor's 1-based positions, from 1 for loggerProvider to 9
        // for headersProvider. Each check runs before its field is assigned.
        requireNonNullArg(loggerProvider, 1);
        this.loggerProvider = loggerProvider;
        requireNonNullArg(toasterProvider, 2);
        this.toasterProvider = toasterProvider;
        requireNonNullArg(dialogFactoryProvider, 3);
        this.dialogFactoryProvider = dialogFactoryProvider;
        requireNonNullArg(feedbackManagerProvider, 4);
        this.feedbackManagerProvider = feedbackManagerProvider;
        requireNonNullArg(userInfoProvider, 5);
        this.userInfoProvider = userInfoProvider;
        requireNonNullArg(pathHelperProvider, 6);
        this.pathHelperProvider = pathHelperProvider;
        requireNonNullArg(moveHelperProvider, 7);
        this.moveHelperProvider = moveHelperProvider;
        requireNonNullArg(ixvaVioProvider, 8);
        this.ixvaVioProvider = ixvaVioProvider;
        requireNonNullArg(headersProvider, 9);
        this.headersProvider = headersProvider;
    }

    /**
     * A null activity fails with index 5, after the logger, toaster, dialog factory and feedback
     * providers have already been called, since the checks run in parameter order.
     */
    public final MoveFileHandler create(Activity activity,
                                        MoveFilesController selectionProvider) {
        // The indices in create follow the MoveFileHandler constructor order, not this
        // constructor's. For example, a null AuthHeaderBuilder reports 10 here but 9 above, and a
        // null selectionProvider reports 11. Index 9 is skipped because the IxvaVio provider goes
        // unchecked.
        Logger logger = this.requireNonNullArg(this.loggerProvider.get(), 1);
        ToastHelper toaster = this.requireNonNullArg(this.toasterProvider.get(), 2);
        DialogFactory dialogFactory = this.requireNonNullArg(this.dialogFactoryProvider.get(), 3);
        AppFeedbackHandler feedbackManager = this.requireNonNullArg(this.feedbackManagerProvider.get(), 4);
        // Reassigning the parameter keeps the same reference; only the check matters.
        activity = this.requireNonNullArg(activity, 5);
        AuthSession userInfo = this.requireNonNullArg(this.userInfoProvider.get(), 6);
        DownloadRequestFactory pathHelper = this.requireNonNullArg(this.pathHelperProvider.get(), 7);
        SncConfigManager moveHelper = this.requireNonNullArg(this.moveHelperProvider.get(), 8);
        // Neither checked nor resolved. The IxvaVio is resolved inside each accept call.
        AuthHeaderBuilder headersProvider = this.requireNonNullArg(this.headersProvider.get(), 10);
        selectionProvider = this.requireNonNullArg(selectionProvider, 11);
        // Arguments follow MoveFileHandler's constructor order, in which feedbackManager precedes
        // activity and the IxvaVio provider precedes the header builder.
        MoveFileHandler handler = new MoveFileHandler(logger, toaster, dialogFactory, feedbackManager, activity, userInfo, pathHelper, moveHelper, ixvaVioProvider, headersProvider, selectionProvider);
        return handler;
    }

    /**
     * Shared by the constructor and create; it returns arg unchanged or throws
     * NullPointerException whose message ends with argIndex, for example 'Argument index: 7' for a
     * null DownloadRequestFactory from create.
     */
    private static <T> T requireNonNullArg(T arg, int argIndex) {
        if (arg == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("@AutoFactory method argument is null but is not marked @Nullable. Argument index: ");
            sb.append(argIndex);
            String errorMessage = sb.toString();
            throw new NullPointerException(errorMessage);
        } else {
            return arg;
        }
    }
}
