/*
 * Dagger factory that builds a NabAuthErrorHandler from an AuthController source, a NabUtil and a
 * Context each time get() is called.
 */
package app.nab.auth;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import offlinemode.auth.AuthController;
import dagger.internal.Factory;

public final class NabServiceProvider implements Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AuthController> configProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;

    public NabServiceProvider(javax.inject.Provider<AuthController> configProvider, javax.inject.Provider<NabUtil> nabUtilProvider, javax.inject.Provider<Context> contextProvider) {
        this.configProvider = configProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The AuthController is passed as a method reference to its provider, so it is looked up
        // whenever the handler invokes it, while NabUtil and Context are resolved once here.
        return new NabAuthErrorHandler(this.configProvider::get, this.nabUtilProvider.get(), this.contextProvider.get());
    }
}
