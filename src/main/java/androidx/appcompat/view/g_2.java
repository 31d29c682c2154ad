package androidx.appcompat.view;

/**
 * String-concatenation helper: joins two parts into one string.
 */
public final class g_2 {

    private g_2() {
    }

    public static String a(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
