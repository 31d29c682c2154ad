/*
 * Dagger factory whose get() builds a fresh ModelUtilHolder on every call. The holder receives the
 * SignatureVerifier provider itself rather than a resolved verifier, so a verifier is created only
 * when something later calls get() on that provider.
 */
package app.logout;

import android.content.Context;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;

public final class ModelUtilFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<SyncSettingsManager> syncSettingsProvider;
    private final javax.inject.Provider<AppInfoProvider> appInfoProvider;
    private final javax.inject.Provider<SignatureVerifier> signatureVerifierProvider;
    private final javax.inject.Provider<NabUtil> nabUtilProvider;

    public ModelUtilFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<SyncSettingsManager> syncSettingsProvider, javax.inject.Provider<AppInfoProvider> appInfoProvider, javax.inject.Provider<SignatureVerifier> signatureVerifierProvider, javax.inject.Provider<NabUtil> nabUtilProvider) {
        this.contextProvider = contextProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.appInfoProvider = appInfoProvider;
        this.signatureVerifierProvider = signatureVerifierProvider;
        this.nabUtilProvider = nabUtilProvider;
    }

    /**
     * Declared as Object because the raw Factory type is implemented; the value returned is always
     * a ModelUtilHolder.
     */
    @Override
    public final Object get() {
        // The other dependencies are still resolved, though only the verifier provider is kept.
        this.contextProvider.get();
        this.syncSettingsProvider.get();
        this.appInfoProvider.get();
        this.nabUtilProvider.get();
        // Passing the provider, not its get() result, means no verifier is fetched here, and every
        // holder shares this one provider object.
        return new ModelUtilHolder(this.signatureVerifierProvider);
    }
}
