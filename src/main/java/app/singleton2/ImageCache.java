package app.singleton2;

/**
 * The image cache handed out by the DI graph; the code that receives it only holds on to it.
 */
public final class ImageCache {

    public ImageCache() {
    }
}
