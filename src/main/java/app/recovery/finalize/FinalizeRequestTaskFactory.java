/*
 * Dagger factory that builds a new FinalizeRequestTask on each get(). It passes the FinalizeApi
 * provider itself, so the task resolves the API on every run. The configuration and language code
 * provider are resolved once, here, when the task is built.
 */
package app.recovery.finalize;

import app.config6.ClientSyncConfigurable;
import language.LanguageCodeProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FinalizeRequestTaskFactory implements Factory {
    private final Provider<FinalizeApi> apiProvider;
    private final Provider<ClientSyncConfigurable> configProvider;
    private final Provider<LanguageCodeProvider> languageCodeProvider;

    public FinalizeRequestTaskFactory(Provider<FinalizeApi> apiProvider, Provider<ClientSyncConfigurable> configProvider, Provider<LanguageCodeProvider> languageCodeProvider) {
        this.apiProvider = apiProvider;
        this.configProvider = configProvider;
        this.languageCodeProvider = languageCodeProvider;
    }

    @Override
    public final Object get() {
        return new FinalizeRequestTask(this.apiProvider, this.configProvider.get(), this.languageCodeProvider.get());
    }
}
