/*
 * Appends the four parts in order to one StringBuilder, so a null part comes out as the text
 * "null", as StringBuilder.append does.
 */
package androidx.fragment.app;

/**
 * String-concatenation helper: joins four parts into one string.
 */
public final class g0_2 {

    private g0_2() {
    }

    public static String a(String first, String second, String third, String fourth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }
}
