package app.nab.auth;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import offlinemode.auth.AuthController;
import n50.d_2;

public final class NabServiceProvider implements d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<AuthController> configProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;

    public NabServiceProvider(q50.a_2<AuthController> configProvider, q50.a_2<NabUtil> nabUtilProvider, q50.a_2<Context> contextProvider) {
        this.configProvider = configProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Passes the AuthController supplier itself, not its value. The NabUtil and Context are
     * resolved now, on every get().
     */
    @Override
    public final Object get() {
        return new NabAuthErrorHandler(this.configProvider, this.nabUtilProvider.get(), this.contextProvider.get());
    }
}
