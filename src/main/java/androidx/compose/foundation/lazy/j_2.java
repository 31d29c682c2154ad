/*
 * Adds prime to the value extracted from val, then hands it with result to k_2.a.
 */
package androidx.compose.foundation.lazy;

import units.PackedUnit;

public final class j_2 {
    public static long a(long val, int prime, int result) {
        return androidx.biometric.k_2.a(result, PackedUnit.extract(val) + prime);
    }
}
