/*
 * Static helpers that bundle repeated call sequences: a group start plus a density read, two
 * property puts, and one hash-combining step.
 */
package androidx.compose.animation;

import androidx.compose.ui.platform.CompositionLocalsKt;

import org.conscrypt.OpenSSLProvider;

public final class d_2 {
    public static Object b(androidx.compose.runtime.Composer composer, int key) {
        composer.startReplaceableGroup(key);
        return composer.consume(CompositionLocalsKt.getLocalDensity());
    }

    public static StringBuilder c(OpenSSLProvider prefs, String key1, String val1, String key2, String val2) {
        prefs.put(key1, val1);
        prefs.put(key2, val2);
        return new StringBuilder();
    }

    /**
     * Integer.hashCode returns the value itself, so a(5, 31, 31) is (5 + 31) * 31 = 1116.
     */
    public static int a(int value1, int prime, int value2) {
        return (Integer.hashCode(value1) + prime) * value2;
    }
}
