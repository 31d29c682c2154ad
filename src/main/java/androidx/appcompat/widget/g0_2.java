package androidx.appcompat.widget;

/**
 * String-builder helper: appends three parts to a builder and returns the whole text.
 */
public final class g0_2 {

    private g0_2() {
    }

    public static String a(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
