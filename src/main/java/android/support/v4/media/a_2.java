package android.support.v4.media;

/**
 * String-concatenation helper: joins three parts into one string.
 */
public final class a_2 {

    private a_2() {
    }

    public static String b(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
