/*
 * Concatenates the parts in turn; a("w=", 3, ",h=", 4) returns "w=3,h=4".
 */
package androidx.compose.foundation;

public final class f_2 {
    public static String a(String str, int num, String str2, int num2) {
        return str + num + str2 + num2;
    }
}
