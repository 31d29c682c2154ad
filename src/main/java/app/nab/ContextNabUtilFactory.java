/*
 * Dagger factory whose get() builds a new NabLanguageProvider from the current Context and NabUtil
 * provider values each time it is called.
 */
package app.nab;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextNabUtilFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<NabUtil> nabUtilProvider;

    public ContextNabUtilFactory(Provider<Context> context, Provider<NabUtil> nabUtil) {
        this.contextProvider = context;
        this.nabUtilProvider = nabUtil;
    }

    @Override
    public final Object get() {
        return new NabLanguageProvider(this.contextProvider.get(), this.nabUtilProvider.get());
    }
}
