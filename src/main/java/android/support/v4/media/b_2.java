package android.support.v4.media;

/**
 * String-builder helper: starts a builder with the given text.
 */
public final class b_2 {

    private b_2() {
    }

    public static StringBuilder a(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }
}
