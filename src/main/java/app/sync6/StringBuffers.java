/*
 * Wraps a string in a new StringBuffer, and a null argument becomes the text "null".
 */
package app.sync6;

public final class StringBuffers {
    public static StringBuffer toStringBuffer(String str) {
        return new StringBuffer().append(str);
    }
}
