package app.logout;

import android.content.Context;

import clientsync.SyncSettingsManager;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.SignatureVerifier;

/**
 * Each get() returns a new ModelUtilHolder, and only the verifier holder is passed on to it.
 */
public final class ModelUtilFactory implements n50.d_2 {
    private final q50.a_2<Context> contextProvider;
    private final q50.a_2<SyncSettingsManager> syncSettingsProvider;
    private final q50.a_2<AppInfoProvider> appInfoProvider;
    private final q50.a_2<SignatureVerifier> signatureVerifierProvider;
    private final q50.a_2<NabUtil> nabUtilProvider;

    /**
     * Stores references only; nothing is resolved until get().
     */
    public ModelUtilFactory(q50.a_2<Context> contextProvider, q50.a_2<SyncSettingsManager> syncSettingsProvider, q50.a_2<AppInfoProvider> appInfoProvider, q50.a_2<SignatureVerifier> signatureVerifierProvider, q50.a_2<NabUtil> nabUtilProvider) {
        this.contextProvider = contextProvider;
        this.syncSettingsProvider = syncSettingsProvider;
        this.appInfoProvider = appInfoProvider;
        this.signatureVerifierProvider = signatureVerifierProvider;
        this.nabUtilProvider = nabUtilProvider;
    }

    @Override
    public final Object get() {
        // The other dependencies are still resolved, though only the verifier provider is kept.
        this.contextProvider.get();
        this.syncSettingsProvider.get();
        this.appInfoProvider.get();
        this.nabUtilProvider.get();
        // The verifier goes in unresolved: its get() is not called here, unlike the four above.
        return new ModelUtilHolder(this.signatureVerifierProvider);
    }
}
