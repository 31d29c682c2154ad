/*
 * Holds either a value or a throwable, created through success or failure. getValue returns the
 * value, or rethrows the stored throwable as it is, checked exceptions included, without wrapping
 * it.
 */
package app.di.factory2;

public final class Result2<V> {
    private final V value;
    private final Throwable error;

    private Result2(V value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    public final V getValue() {
        // failure(null) leaves error null, so getValue then returns null instead of throwing.
        if (error != null) throw Result2.<RuntimeException>rethrowUnchecked(error);
        return value;
    }

    public static <V> Result2<V> success(V value) {
        return new Result2<>(value, null);
    }

    public static <V> Result2<V> failure(Throwable error) {
        return new Result2<>(null, error);
    }

    // Throws the stored throwable without having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged and the
        // method never returns normally.
        throw (T) thrown;
    }
}
