package ly.img.android.lannovo.backend.decoder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

import ly.img.android.AppContext;
import ly.img.android.lannovo.backend.model.ImageSize;
import ly.img.android.lannovo.backend.model.constant.StateSet;

/**
 * An image of the editor: a drawable resource or an image file behind a URI. It reads the
 * image's size, rotation and format, and decodes it into bitmaps of a requested size.
 */
public class ImageSource implements Parcelable {

    /**
     * Theme whose attributes resolve drawables that are theme attributes.
     */
    private static int themeResId = 0;

    private final int resourceId;
    private final Uri uri;
    private Context context;
    private ImageSize size;
    private int rotation = -1;

    protected ImageSource(int resourceId, Uri uri) {
        this.resourceId = resourceId;
        this.uri = uri;
    }

    protected ImageSource(Parcel in) {
        this.resourceId = in.readInt();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static ImageSource create(int resourceId) {
        return new ImageSource(resourceId, null);
    }

    public static ImageSource create(Uri uri) {
        return new ImageSource(0, uri);
    }

    /**
     * Sets the theme that drawables of later decodes are resolved with.
     */
    public static void setTheme(int resId) {
        themeResId = resId;
    }

    /**
     * Decodes through this context instead of the application's.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    private Context context() {
        return context != null ? context : AppContext.getContext();
    }

    public int getResourceId() {
        return resourceId;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean hasResourceId() {
        return resourceId != 0;
    }

    private InputStream open() throws IOException {
        Context ctx = context();
        if (uri != null) {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                return new java.io.FileInputStream(uri.getPath());
            }
            return ctx.getContentResolver().openInputStream(uri);
        }
        return ctx.getResources().openRawResource(resourceId);
    }

    /**
     * True when the resource is a drawable that is no bitmap file (a vector or XML drawable).
     */
    private boolean isDrawableResource() {
        if (resourceId == 0) {
            return false;
        }
        TypedValue value = new TypedValue();
        context().getResources().getValue(resourceId, value, true);
        return value.string == null || !(value.string.toString().endsWith(".png")
                || value.string.toString().endsWith(".jpg") || value.string.toString().endsWith(".webp"));
    }

    private BitmapFactory.Options readBounds() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = open()) {
            if (stream != null) {
                BitmapFactory.decodeStream(stream, null, options);
            }
        } catch (IOException | RuntimeException e) {
            options.outWidth = -1;
            options.outHeight = -1;
        }
        return options;
    }

    /**
     * The rotation in degrees that the image's EXIF orientation asks for (0 for resources).
     */
    public synchronized int getRotation() {
        if (rotation < 0) {
            rotation = 0;
            if (uri != null) {
                try (InputStream stream = open()) {
                    if (stream != null) {
                        int orientation = new ExifInterface(stream).getAttributeInt(
                                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotation = 90;
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotation = 180;
                        else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotation = 270;
                    }
                } catch (IOException | RuntimeException e) {
                    rotation = 0;
                }
            }
        }
        return rotation;
    }

    /**
     * The size of the image as shown (rotation applied); empty when it cannot be read.
     */
    public synchronized ImageSize getSize() {
        if (size == null) {
            if (isDrawableResource()) {
                Drawable drawable = getDrawable();
                size = drawable != null
                        ? new ImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
                        : ImageSize.EMPTY;
            } else {
                BitmapFactory.Options options = readBounds();
                size = options.outWidth > 0 && options.outHeight > 0
                        ? new ImageSize(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888, getRotation())
                        : ImageSize.EMPTY;
            }
        }
        return size;
    }

    /**
     * The file format read from the image's header.
     */
    public ImageFileFormat getImageFormat() {
        if (isDrawableResource()) {
            return ImageFileFormat.XML_DRAWABLE;
        }
        String mime = readBounds().outMimeType;
        if (mime == null) return ImageFileFormat.UNSUPPORTED;
        switch (mime) {
            case "image/jpeg": return ImageFileFormat.JPEG;
            case "image/png": return ImageFileFormat.PNG;
            case "image/gif": return ImageFileFormat.GIF;
            case "image/webp": return ImageFileFormat.WEBP;
            case "image/bmp": case "image/x-ms-bmp": return ImageFileFormat.BMP;
            case "image/heic": case "image/heif": return ImageFileFormat.HEIC;
            default: return ImageFileFormat.UNSUPPORTED;
        }
    }

    /**
     * Forgets the size and rotation read so far, so that they are read again from the image (its
     * file may have changed).
     */
    public synchronized void invalidate() {
        size = null;
        rotation = -1;
    }

    /**
     * True for a vector drawable, which can be drawn at any size without losing detail.
     */
    public boolean isVector() {
        return isDrawableResource() && getDrawable() instanceof android.graphics.drawable.VectorDrawable;
    }

    /**
     * The number of images this source holds: the states of a state list drawable (each one drawn
     * by {@link #getBitmap(StateSet)}), otherwise 1.
     */
    public int getVariantCount() {
        Drawable drawable = isDrawableResource() ? getDrawable() : null;
        if (drawable instanceof android.graphics.drawable.StateListDrawable) {
            return Math.max(1, ((android.graphics.drawable.StateListDrawable) drawable).getStateCount());
        }
        return 1;
    }

    /**
     * True when the source is an image that can be decoded.
     */
    public boolean isSupportedImage() {
        ImageFileFormat format = getImageFormat();
        return format != ImageFileFormat.UNSUPPORTED && format != ImageFileFormat.TIFF && !getSize().isEmpty();
    }

    /**
     * The drawable of a resource source, resolved with the editor's theme; null for URI sources.
     */
    public Drawable getDrawable() {
        if (resourceId == 0) {
            return null;
        }
        Context ctx = context();
        Resources.Theme theme = null;
        if (themeResId != 0) {
            theme = ctx.getResources().newTheme();
            theme.applyStyle(themeResId, true);
        }
        try {
            return ctx.getResources().getDrawable(resourceId, theme);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The image as drawn in the given view state (for example enabled and pressed), at its
     * intrinsic size. A source without a drawable has no states and is decoded as a whole.
     */
    public Bitmap getBitmap(StateSet stateSet) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return getBitmap();
        }
        drawable = drawable.mutate();
        drawable.setState(stateSet.getIds());
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The whole image decoded at its full size, rotation applied.
     */
    public Bitmap getBitmap() {
        return getBitmap(0, 0, false);
    }

    /**
     * Decodes the image so that it fits into width by height (0 or less: no limit), with the
     * EXIF rotation applied, through the decoder of its format.
     *
     * @param inside true: the result lies inside the box; false: the box only limits the
     *               subsampling and the bitmap may be bigger.
     */
    public Bitmap getBitmap(int width, int height, boolean inside) {
        Resources resources = context().getResources();
        ImageFileFormat format = getImageFormat();
        Decoder decoder = uri != null
                ? format.getDecoder(resources, uri)
                : format.getDecoder(resources, resourceId);
        int degrees = getRotation();
        boolean swap = degrees % 180 == 90;
        Bitmap bitmap = decoder.decode(swap ? height : width, swap ? width : height, inside);
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ImageSource)) return false;
        ImageSource other = (ImageSource) obj;
        return resourceId == other.resourceId && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        return 31 * resourceId + (uri != null ? uri.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ImageSource{" + (uri != null ? "uri=" + uri : "resourceId=" + resourceId) + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel source) {
            return new ImageSource(source);
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };
}
