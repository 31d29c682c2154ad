/*
 * Keeps the SignatureVerifier provider handed over by ModelUtilFactory; construction stores the
 * reference and resolves nothing.
 */
package app.logout;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;

public final class ModelUtilHolder {
    private final javax.inject.Provider<SignatureVerifier> signatureVerifierProvider;

    public ModelUtilHolder(javax.inject.Provider signatureVerifierProvider) {
        this.signatureVerifierProvider = signatureVerifierProvider;
    }
}
