// Stand-in (stubs/) for the smart selection library's entry points (pik.Pik of src/main/java, whose Go part is native
// code that cannot be had here). Only the members the app calls. The library is licensed, and its licence cannot be
// had here: as the library does for a client without a valid licence, it refuses every selection context (a negative
// id) and its licence check answers false, so the app's smart selection stops at its licence check.
package pik;

public abstract class Pik {

    public static final long ImageScale = 32L;

    private Pik() {
    }

    /** Nothing to load. */
    public static void touch() {
    }

    /** No licence is present. */
    public static boolean checkLicence() {
        return false;
    }

    /** The client's context: refused (negative), as no licence is present. */
    public static long newContextFromClientData(String config, String bundle) {
        return -1L;
    }

    public static void addPhoto(long ctx, String id, long date, double lat, double lon) {
        throw refused(ctx);
    }

    public static void addPhotoWithReader(long ctx, String id, long date, double lat, double lon, PlateformeSpecificImageReader reader) {
        throw refused(ctx);
    }

    public static void startSmartSelection(long ctx) {
        throw refused(ctx);
    }

    /** Nothing is selected in a context that was refused. */
    public static boolean isSelected(long ctx, String photoID) {
        return false;
    }

    /** A refused context holds nothing to clear. */
    public static void clearContext(long context) {
    }

    /** An image of the size given, for a reader to fill with setPixels. */
    public static RGBAImage newRGBImage(long w, long h) {
        return new RGBAImage(w, h);
    }

    private static IllegalStateException refused(long ctx) {
        return new IllegalStateException("no selection context " + ctx + ": the licence was refused");
    }
}
