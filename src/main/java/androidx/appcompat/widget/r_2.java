package androidx.appcompat.widget;

/**
 * String helper: a message followed by a number.
 */
public final class r_2 {

    private r_2() {
    }

    public static String a(String message, int value) {
        StringBuilder builder = new StringBuilder();
        builder.append(message);
        builder.append(value);
        return builder.toString();
    }
}
