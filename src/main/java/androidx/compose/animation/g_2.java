/*
 * Static helpers: a SparseArray lookup, two append-and-return string steps, and three nested group
 * starts.
 */
package androidx.compose.animation;

import android.util.SparseArray;

public final class g_2 {
    public static Object a(int index, SparseArray array) {
        // The boxing round trip leaves index unchanged; an absent index yields null.
        return array.get(Integer.valueOf(index).intValue());
    }

    public static String b(StringBuilder sb, int val, String suffix) {
        sb.append(val);
        sb.append(suffix);
        return sb.toString();
    }

    public static String c(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * key1 is the outermost group and key3 the innermost; all three stay open for the caller to
     * end.
     */
    public static void d(androidx.compose.runtime.Composer composer, int key1, int key2, int key3) {
        composer.startReplaceableGroup(key1);
        composer.startReplaceableGroup(key2);
        composer.startReplaceableGroup(key3);
    }
}
