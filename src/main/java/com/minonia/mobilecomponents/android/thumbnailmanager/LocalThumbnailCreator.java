/*
 * Builds thumbnail bitmaps for local media. createThumbnail first tries the platform MediaStore
 * thumbnail lookup through reflection, using the configured image or video kind. It does this
 * whenever the request is for a video or either storage location is missing or unmounted. For
 * images with no result, it falls back to decoding the source URI through the injected decoder.
 * Any bitmap obtained is then passed through the injected rotator at the requested size and
 * orientation, and the platform mini thumbnail cache is reset afterwards. createVideoThumbnail2
 * separately produces a frame bitmap from a video file path.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;

import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler;
import com.minonia.mobilecomponents.android.storage.StorageHandler;

import app.bitmap.BitmapDecoder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LocalThumbnailCreator {

    private static final String TAG = "LocalThumbnailsFactory";

    private final Logger logger;
    private final Context context;
    private final BitmapDecoder imageDecoder;
    private final BitmapRotator bitmapTransformer;
    private final StorageHandler storageHandler;
    /**
     * Index into the MICRO, MINI and FULL_SCREEN kind tables in createThumbnail; values of 3 or
     * more fall back to index 0, so 1 selects MINI_KIND and 7 selects MICRO_KIND.
     */
    private final int imageKind;
    /**
     * Same indexing as imageKind, applied to the video kind field names that createThumbnail
     * resolves by reflection.
     */
    private final int videoKind;

    public LocalThumbnailCreator(Logger logger, Context context, BitmapDecoder imageDecoder,
                          BitmapRotator bitmapTransformer, StorageHandler storageHandler, int imageKind, int videoKind) {
        this.logger = logger;
        this.imageDecoder = imageDecoder;
        this.context = context;
        this.bitmapTransformer = bitmapTransformer;
        this.storageHandler = storageHandler;
        this.imageKind = imageKind;
        this.videoKind = videoKind;
    }

    /**
     * Returns source unchanged when either argument is null or rotation is exactly "0". Otherwise
     * rotation is parsed as float degrees, so "90" yields a new filtered bitmap with width and
     * height swapped, and a non-numeric string throws NumberFormatException.
     */
    private static Bitmap rotateBitmap(Bitmap source, String rotation) {
        if (source != null && rotation != null) {

            if ("0".equals(rotation)) {
                return source;
            }

            // Creating a new matrix for the rotation
            Matrix matrix = new Matrix();
            // Setting the rotation
            matrix.postRotate(Float.parseFloat(rotation));
            // Creating & returning a bitmap rotated in the specified degrees
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);
        } else {
            return source;
        }
    }


    /**
     * Files whose name starts with rt_, on devices reporting the matched manufacturer string, take
     * a frame at 4,000,000 microseconds (four seconds in) from MediaMetadataRetriever; every other
     * file uses the platform full-screen video thumbnail.
     */
    public Bitmap createVideoThumbnail2(final String path) {
        final String manufacturer = Build.MANUFACTURER;
        final File file = new File(path);
        final String filename = file.getName();

        if ("LGE".equalsIgnoreCase(manufacturer) && filename.startsWith("rt_")) {
            logger.d(TAG, "createVideoThumbnail()");
            Bitmap videoThumbnailBitmap = null;
            try {
                MediaMetadataRetriever mMetaData = new MediaMetadataRetriever();
                mMetaData.setDataSource(path);
                videoThumbnailBitmap = mMetaData.getFrameAtTime(4000000L);
                mMetaData.release();
            } catch (Exception e) {
                logger.d(TAG, "%s caught when trying to retrieve thumbnail from mediaMetadataRetriever",
                        e.getClass().getSimpleName());
            }
            return videoThumbnailBitmap;
        } else {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        }
    }

    public Bitmap createThumbnail(Uri imageUri, long imageId, boolean isThumbnail, String orientation, int finalWidth, int finalHeight) {
        Bitmap thumb = null;
        // Set only when the bitmap came from the MediaStore image lookup, which needs a second
        // rotation by orientation at the end; the decoder fallback rotates on its own and clears
        // it.
        boolean needsPostDecodeCrop = false;
        try {
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // The MediaStore lookup is skipped only for image thumbnails when both storage
            // directories exist and both report mounted; videos always go through it.
            if (!isThumbnail || storageHandler.getPrimaryStorageDir(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS) == null ||
                    storageHandler.getSecondaryStorageDir(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS) == null || !storageHandler.getPrimaryStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).equalsIgnoreCase(Environment.MEDIA_MOUNTED) ||
                    !storageHandler.getSecondaryStorageState(HandsetStorageHandler.DetectionReason.READ_ONLY_ACCESS).equals(Environment.MEDIA_MOUNTED)) {
                Class<?> classThumbnailType;
                Method getThumbnailsMethod;
                int resViewType;
                String viewTypeFieldName;
                if (isThumbnail) {
                    getThumbnailsMethod = Thumbnails.class.getMethod("getThumbnail", ContentResolver.class, long.class, int.class, Options.class);
                    int[] imageKinds = {Thumbnails.MICRO_KIND, Thumbnails.MINI_KIND, Thumbnails.FULL_SCREEN_KIND};
                    // A negative imageKind throws ArrayIndexOutOfBoundsException, which reaches
                    // the caller through the outer catch.
                    resViewType = imageKinds[imageKind >= 3 ? 0 : imageKind];
                    needsPostDecodeCrop = true;
                } else {
                    // The video kind constant is read by name from the nested class, so an unknown
                    // field name raises NoSuchFieldException and aborts the whole call.
                    classThumbnailType = Class.forName("android.provider.MediaStore$Video$Thumbnails");

                    getThumbnailsMethod = classThumbnailType.getMethod("getThumbnail",
                            new Class[]{ContentResolver.class, long.class, int.class, Options.class});

                    String[] videoKindNames = {"MICRO_KIND", "MINI_KIND", "FULL_SCREEN_KIND"};
                    viewTypeFieldName = videoKindNames[videoKind >= 3 ? 0 : videoKind];

                    Field viewTypeField = classThumbnailType.getField(viewTypeFieldName);
                    // getInt(null) reads a static field, so no instance is needed.
                    resViewType = viewTypeField.getInt(null);
                }
                String logTag = "LocalThumbnailsFactory";
                logger.v(logTag, "getThumbnailsMethod.invoke>>");
                try {
                    // getThumbnail is static, hence the null receiver; an exception thrown inside
                    // it arrives wrapped in InvocationTargetException and is only logged, leaving
                    // thumb null.
                    thumb = (Bitmap) getThumbnailsMethod.invoke(null, context.getContentResolver(),
                            imageId, resViewType, bmOptions);
                } catch (InvocationTargetException ex) {
                    logger.e(logTag, ex.getMessage());
                    thumb = null;
                }
                logger.v(logTag, "<<getThumbnailsMethod.invoke");
            }

            // Only image requests have this fallback; a video for which the MediaStore returned
            // nothing stays null.
            if (null == thumb && isThumbnail) {
                String logTag = "LocalThumbnailsFactory";
                logger.v(logTag, "createPictureThumbnail>>");
                ContentResolver contentResolver = context.getContentResolver();
                thumb = imageDecoder.decode(contentResolver, imageUri, finalWidth, finalHeight);
                if (thumb != null) {
                    thumb = rotateBitmap(thumb, orientation);
                }
                logger.v(logTag, "<<createPictureThumbnail");
                needsPostDecodeCrop = false;
            }

            if (null != thumb) {
                int rotation = 0;
                if (!TextUtils.isEmpty(orientation)) {
                    // Integer.valueOf accepts only whole numbers, so an orientation such as "90.5"
                    // throws NumberFormatException here, while null or empty means 0 degrees.
                    rotation = Integer.valueOf(orientation);
                }

                Bitmap tmpThumb = bitmapTransformer.rotateBitmap(thumb, finalWidth, finalHeight, rotation, thumb.getConfig());
                thumb = tmpThumb;
                // For MediaStore images the rotator result is rotated again by orientation, so
                // "90" turns it a further quarter turn; "0" or a null rotator result skips this
                // step.
                if (tmpThumb != null && needsPostDecodeCrop && !"0".equals(orientation)) {
                    thumb = rotateBitmap(thumb, orientation);
                }
            }

            // Reset the platform's mini thumbnail cache through reflection
            try {
                // Runs whether or not a bitmap was produced; any reflection failure here only logs
                // a warning.
                Class classMiniThumbFile = Class.forName("android.media.MiniThumbFile");
                Method resetMethod = classMiniThumbFile.getMethod("reset");
                resetMethod.invoke(null);
            } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                logger.w(TAG, "e: %s", e);
            }
        } catch (Throwable throwable) {
            // Every other throwable, including the checked reflection exceptions from the
            // MediaStore lookup, is rethrown as is without a throws clause; the throw statement
            // lets the compiler treat this branch as ending.
            throw sneakyThrow(throwable);
        }
        return thumb;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged and
        // nothing is ever returned.
        throw (T) thrown;
    }
}
