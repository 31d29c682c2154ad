package ly.img.android.lannovo.backend.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ly.img.android.lannovo.backend.decoder.system.NativeSupportedDecoder;
import ly.img.android.lannovo.backend.decoder.vector.CanvasDecoder;
import ly.img.android.lannovo.backend.decoder.vector.CanvasDecoderDrawable;
import ly.img.android.lannovo.backend.decoder.vector.XmlDrawableDecoder;

/**
 * Specifies the image file format, to be able to determine the correct decoder.
 */
public enum ImageFileFormat {

    /**
     * Unknown image format, without a decoder.
     */
    UNSUPPORTED(NullDecoder.class),

    /**
     * Uses the GifDecoder if available, else the Android system decoder.
     */
    GIF(GifDecoder()),

    /**
     * Process canvas decoder.
     */
    CANVAS(CanvasDecoder.class),

    /**
     * Android system supported format.
     */
    BMP(NativeSupportedDecoder.class),

    /**
     * Deprecated, has no decoder.
     */
    @Deprecated
    TIFF(NullDecoder.class),

    /**
     * Android system supported format.
     */
    PNG(NativeSupportedDecoder.class),

    /**
     * Android system supported format.
     */
    JPEG(NativeSupportedDecoder.class),

    /**
     * Android system supported format.
     */
    HEIC(NativeSupportedDecoder.class),

    /**
     * Android system supported format.
     */
    WEBP(NativeSupportedDecoder.class),

    /**
     * Process drawable decoder.
     */
    XML_DRAWABLE(XmlDrawableDecoder.class);

    /**
     * Whether the optional GifDecoder class is available.
     */
    public static boolean hasGifDecoder = GIF.decoderClass != NativeSupportedDecoder.class;

    /**
     * Loaded by name so the class is optional. If it is not found, GIF uses the system decoder and
     * hasGifDecoder is set to false.
     */
    private static Class GifDecoder() {
        try {
            return Class.forName("ly.img.android.lannovo.backend.decoder.GifDecoder");
        } catch (ClassNotFoundException e) {
            hasGifDecoder = false;
            return NativeSupportedDecoder.class;
        }
    }

    /**
     * getConstructor finds only public constructors, so each decoder class needs a public one
     * matching the getDecoder overload used.
     */
    private Class<? extends Decoder> decoderClass;

    ImageFileFormat(Class<? extends Decoder> decoderClass) {
        this.decoderClass = decoderClass;
    }

    /**
     * Initializes a Decoder for a resources
     *
     * @param resources The source image resource
     * @param resId     The resource id of the source resource
     * @return The initialized Decoder
     */
    public Decoder getDecoder(Resources resources, int resId) {
        // Any reflective failure, including an exception thrown inside the decoder's constructor,
        // is printed and ends in RuntimeException; null is never returned.
        try {
            Constructor constructor = decoderClass.getConstructor(Resources.class, int.class);
            //noinspection unchecked
            Decoder decoder = (Decoder) constructor.newInstance(resources, resId);
            return decoder;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        throw new RuntimeException("Decoder: " + decoderClass + " is broken");
    }

    /**
     * Initializes a Decoder for a resources
     *
     * @param resources The source image resource
     * @param imageUri  The Uri to the source resource
     * @return The initialized Decoder
     */
    public Decoder getDecoder(Resources resources, Uri imageUri) {
        // Same rule as the resource-id form, but without printing.
        try {
            Constructor constructor = decoderClass.getConstructor(Resources.class, Uri.class);
            //noinspection unchecked
            return (Decoder) constructor.newInstance(resources, imageUri);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Decoder: " + decoderClass + " is broken");
        }
    }

    /**
     * Initializes a Decoder for a canvas drawable class
     *
     * @param context            The application context
     * @param imageSource        The drawable class to decode
     * @param overrideWidthValue Optional value passed to the decoder constructor
     * @return The initialized Decoder
     */
    public Decoder getDecoder(Context context, Class<? extends CanvasDecoderDrawable> imageSource, Integer overrideWidthValue) {
        try {
            // The three-argument constructor is tried first.
            Constructor constructor = decoderClass.getConstructor(Context.class, Class.class, Long.class);
            //noinspection unchecked
            return (Decoder) constructor.newInstance(context, imageSource, overrideWidthValue != null ? Long.valueOf(overrideWidthValue) : null);
        } catch (Exception e) {
            try {
                // The two-argument constructor is tried only when no override value was given.
                // Otherwise the first failure ends in RuntimeException.
                if (overrideWidthValue == null) {
                    Constructor constructor = decoderClass.getConstructor(Context.class, Class.class);
                    //noinspection unchecked
                    return (Decoder) constructor.newInstance(context, imageSource);
                }
            } catch (Exception ew) {
                // Ignore
            }
        }

        throw new RuntimeException("Decoder: " + decoderClass + " is broken");
    }

    /**
     * @return The mime-type of the format
     */
    public String getMimeType() {
        switch (this) {
            // default is grouped with UNSUPPORTED, so any constant without its own case, such as
            // CANVAS, returns "unsupported".
            default:
            case UNSUPPORTED:
                return "unsupported";
            case BMP:
                return "image/bmp";
            case JPEG:
                return "image/jpeg";
            case GIF:
                return "image/gif";
            case WEBP:
                return "image/webp";
            case HEIC:
                return "image/heic";
            case TIFF:
                return "image/tiff";
            case PNG:
                return "image/png";
            case XML_DRAWABLE:
                return "text/xml";
        }
    }
}
