package app.logout;

import com.bridato.syncdrive.android.model.util.SignatureVerifier;

public final class ModelUtilHolder {
    private final q50.a_2<SignatureVerifier> signatureVerifierProvider;

    /**
     * Raw parameter type, so the type argument is not checked at this call.
     */
    public ModelUtilHolder(q50.a_2 signatureVerifierProvider) {
        this.signatureVerifierProvider = signatureVerifierProvider;
    }
}
