package com.google.android.gms.internal.cast;

/**
 * R8 outlines: the milliseconds elapsed since a {@link System#currentTimeMillis()} reading, used
 * by the timing log lines, and a string-building step used by toString methods.
 */
public final class a_2 {
    private a_2() {
    }

    /** Milliseconds from {@code startMillis} to now. */
    public static long a(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }

    /** Appends {@code value}, then {@code quote}, then {@code next} to the builder. */
    public static void c(StringBuilder builder, String value, char quote, String next) {
        builder.append(value);
        builder.append(quote);
        builder.append(next);
    }
}
