/*
 * Appends two strings to a supplied builder and returns all its text, earlier content included.
 */
package app.layout2;

public final class TextUtil {
    public static String concat(StringBuilder stringBuilder, String string, String string2) {
        stringBuilder.append(string);
        stringBuilder.append(string2);
        return stringBuilder.toString();
    }
}
