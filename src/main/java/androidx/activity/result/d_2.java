package androidx.activity.result;

/**
 * Small shared helpers: row-height arithmetic and a builder started with three parts.
 */
public final class d_2 {

    private d_2() {
    }

    /** Height of {@code (count - less)} rows of {@code rowHeight} placed below {@code top}. */
    public static int a(int count, int less, int rowHeight, int top) {
        return ((count - less) * rowHeight) + top;
    }

    public static StringBuilder c(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
