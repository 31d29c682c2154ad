package pik;

/**
 * Reads an image for the Go photo analysis (Pik.addPhotoWithReader) where the Go side cannot open
 * the file itself, as under scoped storage. Implemented on the Java side by BitmapImageReader and
 * by the proxy of a Go-side reader.
 */
public interface PlateformeSpecificImageReader {

    /**
     * The pixels of the image with this id (its path or URI), scaled to the given width.
     */
    RGBAImage read(long imgWidth, String id);
}
