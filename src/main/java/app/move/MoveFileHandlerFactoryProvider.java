/*
 * Dagger factory that returns a new MoveFileHandlerFactory on each get call, handing over its nine
 * providers unchanged. Nothing is resolved here: the providers are null-checked when that factory
 * is constructed, and their values are fetched only when its create runs.
 */
package app.move;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;

import app.download2.DownloadRequestFactory;
import app.http2.AuthHeaderBuilder;
import app.toast.ToastHelper;
import apiconfig.SncConfigManager;
import auth2.AuthSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoveFileHandlerFactoryProvider implements Factory {
    /**
     * Each field holds a provider as received; none is checked or resolved in this class.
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

    public MoveFileHandlerFactoryProvider(Provider<Logger> loggerProvider,
                                          Provider<ToastHelper> toasterProvider,
                                          Provider<DialogFactory> dialogFactoryProvider,
                                          Provider<AppFeedbackHandler> feedbackManagerProvider,
                                          Provider<AuthSession> userInfoProvider,
                                          Provider<DownloadRequestFactory> pathHelperProvider,
                                          Provider<SncConfigManager> moveHelperProvider,
                                          Provider<IxvaVio> ixvaVioProvider,
                                          Provider<AuthHeaderBuilder> headersProvider) {
        // No null checks here, so a null provider is accepted and only fails when get constructs
        // MoveFileHandlerFactory, which reports its position from 1 to 9.
        this.loggerProvider = loggerProvider;
        this.toasterProvider = toasterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
        this.feedbackManagerProvider = feedbackManagerProvider;
        this.userInfoProvider = userInfoProvider;
        this.pathHelperProvider = pathHelperProvider;
        this.moveHelperProvider = moveHelperProvider;
        this.ixvaVioProvider = ixvaVioProvider;
        this.headersProvider = headersProvider;
    }

    @Override
    public final Object get() {
        // Every get returns a distinct factory, yet factories built by separate calls draw on the
        // same providers, so they receive the same instances wherever a provider is scoped to
        // return one.
        return new MoveFileHandlerFactory(this.loggerProvider,
                this.toasterProvider,
                this.dialogFactoryProvider,
                this.feedbackManagerProvider,
                this.userInfoProvider,
                this.pathHelperProvider,
                this.moveHelperProvider,
                this.ixvaVioProvider,
                this.headersProvider);
    }
}
