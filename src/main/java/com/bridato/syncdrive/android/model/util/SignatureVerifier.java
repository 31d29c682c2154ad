/*
 * Reads the app's own first signing certificate from PackageManager, caches its bytes and compares
 * other byte arrays against it. matchesSignature calls getSignature, so the first comparison also
 * triggers the lookup.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.minonia.android.util.Logger;

public final class SignatureVerifier {
    private final Context context;
    private final Logger logger;

    /**
     * Stays null until a lookup succeeds; a failed or empty lookup leaves it null, so the next
     * getSignature call queries PackageManager again.
     */
    private byte[] signatureCache;

    public SignatureVerifier(final Context context, final Logger logger) {
        this.context = context;
        this.logger = logger;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public byte[] getSignature() {
        if (signatureCache == null) {
            try {
                PackageInfo packageInfo;
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager
                        .GET_SIGNATURES);

                Signature[] signatures;
                if (packageInfo != null) {
                    signatures = packageInfo.signatures;
                    // Only the first signature is kept, and any further signers are ignored.
                    if (signatures != null && signatures.length > 0) {
                        signatureCache = signatures[0].toByteArray();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                logger.e("u0", "Invalid package name", e);
            }
        }
        return signatureCache;
    }

    /**
     * False when either array is null, which includes the case where the app's own signature could
     * not be read, or when the lengths differ; otherwise the arrays are compared byte by byte,
     * stopping at the first difference.
     */
    public boolean matchesSignature(final byte[] otherSignature) {
        final byte[] currentSignature = getSignature();
        boolean result = false;
        if (otherSignature != null && currentSignature != null) {
            if (currentSignature.length != otherSignature.length) {
                result = false;
            } else {
                for (int i = 0; i < currentSignature.length; i++) {
                    if (currentSignature[i] != otherSignature[i]) {
                        return false;
                    }
                }
                result = true;
            }
        }
        return result;
    }
}
