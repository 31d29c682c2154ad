package com.google.android.gms.internal.cast;

/**
 * R8 outline used by the timing log lines: the milliseconds elapsed since a
 * {@link System#currentTimeMillis()} reading.
 */
public final class a_2 {
    private a_2() {
    }

    /** Milliseconds from {@code startMillis} to now. */
    public static long a(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }
}
