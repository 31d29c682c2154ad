/*
 * Static helpers for number-string concatenation, boolean resource lookup, closing nested Compose
 * groups, and storing a two-part string.
 */
package androidx.compose.animation;

import android.content.res.Resources;

import java.util.Hashtable;

import org.conscrypt.OpenSSLProvider;

public final class e_2 {
    public static String a(String prefixStr, int firstNum, String middleStr, int secondNum, String suffixStr) {
        return prefixStr + firstNum + middleStr + secondNum + suffixStr;
    }

    public static void b(Resources resources, int resourceId, Hashtable inputs, String key) {
        // The boolean is boxed before it is stored; Hashtable throws NullPointerException on a
        // null key.
        inputs.put(key, Boolean.valueOf(resources.getBoolean(resourceId)));
    }

    /**
     * Closes four replaceable groups and one node that the caller opened earlier; the end calls
     * must run in reverse of the order in which those were started.
     */
    public static void c(androidx.compose.runtime.Composer composer) {
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }

    public static void d(StringBuilder builder, String a, String b, OpenSSLProvider provider, String key) {
        builder.append(a);
        builder.append(b);
        provider.put(key, builder.toString());
    }
}
