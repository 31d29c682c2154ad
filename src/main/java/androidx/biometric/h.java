package androidx.biometric;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Dependency module instance (authentication SDK providers) merged with shared checks, a safe
 * content query, long packing and composable-lambda creation.
 */
public class h {

    private static final String TAG = "SqliteWrapper";

    public h() {
    }

    /** Throws NullPointerException with the message when the value is null; returns the value. */
    public static <T> T e(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Throws IllegalArgumentException with the message when the condition does not hold. */
    public static void c(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Two ints packed into one long: {@code high} in the upper 32 bits, {@code low} in the lower. */
    public static long a(int high, int low) {
        return (((long) high) << 32) | (((long) low) & 0xFFFFFFFFL);
    }

    /**
     * Queries the content resolver. A database error or a denied access is logged and gives null
     * instead of an exception.
     */
    public static Cursor o(Context context, ContentResolver resolver, Uri uri, String[] projection,
                           String selection, String[] selectionArgs, String sortOrder) {
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (SQLiteException | SecurityException e) {
            Log.e(TAG, "Catch an exception when querying " + uri, e);
            return null;
        }
    }

    /** A composable lambda with the given group key, tracked or not, that runs the given block. */
    public static ComposableLambdaImpl j(int key, boolean tracked, Object block) {
        return (ComposableLambdaImpl) ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }
}
