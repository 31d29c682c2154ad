package app.nab;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import n50.d_2;
import q50.a_2;

/**
 * Builds a NabLanguageProvider each time get() is called.
 */
public final class ContextNabUtilFactory implements d_2 {
    private final a_2<Context> contextProvider;
    private final a_2<NabUtil> nabUtilProvider;

    public ContextNabUtilFactory(a_2<Context> context, a_2<NabUtil> nabUtil) {
        this.contextProvider = context;
        this.nabUtilProvider = nabUtil;
    }

    @Override
    public final Object get() {
        // Both providers are resolved at each call, so every get() returns a new
        // NabLanguageProvider.
        return new NabLanguageProvider(this.contextProvider.get(), this.nabUtilProvider.get());
    }
}
