package app.util;

/**
 * String building helpers for encoded values.
 */
public final class TaggingStrings {

    private TaggingStrings() {
    }

    /**
     * Appends the hexadecimal digits of value to prefix and returns the whole text.
     */
    public static String append(int value, StringBuilder prefix) {
        prefix.append(Integer.toHexString(value));
        return prefix.toString();
    }
}
