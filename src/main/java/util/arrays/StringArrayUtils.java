/*
 * Concatenates two string arrays into a fresh array, first's elements before second's.
 */
package util.arrays;

@Deprecated
public final class StringArrayUtils {
    @Deprecated
    public static String[] concat(String[] first, String[] second) {
        // A null or empty first returns second itself, not a copy; otherwise second must be
        // non-null.
        if (first != null && first.length != 0) {
            String[] result = new String[first.length + second.length];
            System.arraycopy(first, 0, result, 0, first.length);
            System.arraycopy(second, 0, result, first.length, second.length);
            return result;
        }
        return second;
    }
}
