/*
 * Appends a class's fully qualified name and a delimiter to a builder, or joins a prefix and a
 * long.
 */
package androidx.compose.foundation;

public final class g_2 {
    public static String a(Class cls, StringBuilder sb, String delim) {
        sb.append(cls.getName());
        sb.append(delim);
        return sb.toString();
    }

    public static String b(String prefix, long value) {
        return prefix + value;
    }
}
