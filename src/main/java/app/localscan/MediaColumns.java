/*
 * Supplies the column projections used to query the media store for images, videos, audio,
 * documents and files, in slim, full and id-only forms. Each method builds a new array per call,
 * so callers may change it. Each also asks getDataColumn for the path column at call time, so the
 * same method yields either the _data or the relative_path column depending on the device and
 * storage mode.
 */
package app.localscan;

import android.os.Build;
import android.os.Environment;

import com.minonia.mobilecomponents.android.assetscanner.model.ListQueryDto;

public final class MediaColumns {

    // Scoped storage (API 29+, non-legacy) uses the relative path column instead of _data
    private static String getDataColumn() {
        // The SDK check comes first, so isExternalStorageLegacy, which exists only from API 29, is
        // never called on older devices.
        final boolean useRelativeColumn = (Build.VERSION.SDK_INT >= 29)
                && !Environment.isExternalStorageLegacy();
        return useRelativeColumn ? "relative_path" :
                "_data";
    }

    /**
     * Matches three picture types, and a null type yields false because equals is called on the
     * constants.
     */
    public static boolean isPictureType(final ListQueryDto query) {
        return "PICTURE".equals(query.getTypeOfItem()) ||
                "PICTURE_ITEM".equals(query.getTypeOfItem()) ||
                "PICTURE_ITEM_FROM_PLAYLIST".equals(query.getTypeOfItem());
    }

    public static String[] getImageProjection() {
        return new String[] { "_size", getDataColumn(), "_id", "_display_name", "date_added", "mime_type" };
    }

    public static String[] getImageDetailProjection() {
        return new String[] { "_size", getDataColumn(), "_id", "date_added", "date_modified", "title",
            "_display_name", "datetaken", "mime_type" };
    }

    public static String[] getMediaStoreProjection() {
        return new String[] { "_id", getDataColumn(), "_size", "_display_name", "date_added", "mime_type" };
    }

    public static String[] getVideoProjection() {
        return new String[] { "_size", "title", "_display_name", getDataColumn(), "date_added", "_id",
              "orientation", "datetaken", "date_modified", "mime_type" };
    }

    public static String[] getImageTitleProjection() {
        return new String[] { "_size", getDataColumn(), "_id", "title", "_display_name", "mime_type" };
    }

    /**
     * Lists no _id column and has the same columns, in the same order, as getFileProjection.
     */
    public static String[] getDocumentProjection() {
        return new String[] { "_size", getDataColumn(), "_display_name", "title", "mime_type" };
    }

    public static String[] getFileProjection() {
        return new String[] { "_size", getDataColumn(), "_display_name", "title", "mime_type" };
    }

    public static String[] getMediaListProjection() {
        // Same columns and order as getMediaStoreProjection.
        return new String[] { "_id", getDataColumn(), "_size", "_display_name", "date_added", "mime_type" };
    }

    public static String[] getAudioProjection() {
        // Here the path column comes last, after the audio metadata.
        return new String[] { "artist", "album_id", "title", "duration", "_size", "_id", "date_added", "_display_name",
            "date_modified", "mime_type", getDataColumn() };
    }

    /*
     * Projections by query density. Slim and full projections list the columns a row is mapped
     * from; id projections carry only what identifies the newest item: its id, its path (the data
     * column, or under scoped storage the relative path with the display name) and its size.
     */

    public static String[] imageSlimProjection() {
        return getImageProjection();
    }

    public static String[] imageFullProjection() {
        return getImageDetailProjection();
    }

    public static String[] imageIdProjection() {
        // Four columns in the order id, path, display name, size, a layout all three id
        // projections share.
        return new String[] { "_id", getDataColumn(), "_display_name", "_size" };
    }

    public static String[] videoSlimProjection() {
        // getVideoProjection without orientation, datetaken and date_modified.
        return new String[] { "_size", "title", "_display_name", getDataColumn(), "date_added", "_id", "mime_type" };
    }

    public static String[] videoFullProjection() {
        return getVideoProjection();
    }

    public static String[] videoIdProjection() {
        return new String[] { "_id", getDataColumn(), "_display_name", "_size" };
    }

    public static String[] audioSlimProjection() {
        // Keeps title, size, id, date added, name, MIME type and the path column, and drops
        // artist, album, duration and date modified.
        return new String[] { "title", "_size", "_id", "date_added", "_display_name", "mime_type", getDataColumn() };
    }

    public static String[] audioFullProjection() {
        return getAudioProjection();
    }

    public static String[] audioIdProjection() {
        return new String[] { "_id", getDataColumn(), "_display_name", "_size" };
    }
}
