package app.bitmap;

/**
 * Type of the bitmap decoders PictureHelper works with. PictureHelper casts a decoder to
 * BufferedBitmapDecoder before decoding, so the type itself declares no methods.
 */
public interface BitmapDecoder {
}
