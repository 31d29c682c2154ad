package packing;

/**
 * Reads the halves of a long that holds two ints packed as high and low 32 bits.
 */
public final class PackedLong {

    private PackedLong() {
    }

    /** The int stored in the lower 32 bits of {@code packed}. */
    public static int lowInt(long packed) {
        return (int) (packed & 0xFFFFFFFFL);
    }
}
