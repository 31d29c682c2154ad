/*
 * Builds str + num + str2, and combines a float hash as (Float.hashCode(val) + prime) * result.
 */
package androidx.compose.animation;

public final class h {
    public static String b(String str, int num, String str2) {
        return str + num + str2;
    }

    public static int a(float val, int prime, int result) {
        return (Float.hashCode(val) + prime) * result;
    }
}
