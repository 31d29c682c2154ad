/*
 * Yields the ClientSyncTaggingValidator from the injected provider unchanged, and refuses a null
 * result by throwing NullPointerException with a fixed message.
 */
package com.minonia.android.search.glue;

public final class SearchGlueTaggingValidatorFactory implements dagger.internal.Factory {
    private final androidx.compose.foundation.lazy.layout.d_2 fragmentModule;
    private final javax.inject.Provider<ClientSyncTaggingValidator> validatorProvider;

    public SearchGlueTaggingValidatorFactory(androidx.compose.foundation.lazy.layout.d_2 module, javax.inject.Provider<ClientSyncTaggingValidator> provider) {
        this.fragmentModule = module;
        this.validatorProvider = provider;
    }

    @Override
    public final Object get() {
        androidx.compose.foundation.lazy.layout.d_2 module = this.fragmentModule;
        ClientSyncTaggingValidator instance = this.validatorProvider.get();
        // getClass() here only forces a NullPointerException when the module field is null.
        module.getClass();
        if (instance != null) {
            return instance;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
