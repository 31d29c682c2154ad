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

    /**
     * How much detail the image shows: the standard deviation of its pixels' brightness (0 for an image of one
     * colour or none).
     */
    double brightnessSpread() {
        long count = Math.min(width * height, pixels.length / 3);
        if (count == 0) {
            return 0;
        }
        double sum = 0;
        double squares = 0;
        for (int i = 0; i < count; i++) {
            double brightness = 0.299 * (pixels[3 * i] & 255) + 0.587 * (pixels[3 * i + 1] & 255) + 0.114 * (pixels[3 * i + 2] & 255);
            sum += brightness;
            squares += brightness * brightness;
        }
        double mean = sum / count;
        return Math.sqrt(Math.max(0, squares / count - mean * mean));
    }
}
