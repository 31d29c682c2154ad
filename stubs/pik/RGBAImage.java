// Stand-in (stubs/) for the smart selection library's image (pik.RGBAImage of src/main/java, a proxy of an image
// that the library's native Go part holds, which cannot be had here): the pixels stay in Java.
package pik;

/**
 * An image of width x height pixels, three bytes (red, green, blue) a pixel, row by row.
 */
public final class RGBAImage {

    private final long width;
    private final long height;
    private byte[] pixels = new byte[0];

    RGBAImage(long width, long height) {
        this.width = width;
        this.height = height;
    }

    public void setPixels(byte[] buf) {
        this.pixels = buf.clone();
    }
}
