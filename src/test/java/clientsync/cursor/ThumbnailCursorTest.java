/*
 * Wraps a one-row file cursor in ThumbnailCursor with a stub path function, then checks that the
 * square and aspect thumbnail columns each come from a separate call to it.
 */
package clientsync.cursor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.MatrixCursor;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The thumbnail columns that the vault provider adds to each file row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThumbnailCursorTest {

    @Test
    public void aRowsSquareAndAspectThumbnailsAreEachItsOwnPath() {
        // The cursor uses the provider's own file projection, so its columns match the ones
        // ThumbnailCursor reads.
        MatrixCursor files = new MatrixCursor(VaultProvider.FILE_PROJECTION);
        MatrixCursor.RowBuilder row = files.newRow();
        row.add("_id", 7);
        row.add("checksum", "c7");
        row.add("contentToken", "t7");
        // The stub returns the checksum plus the aspect flag, so each column's value shows which
        // flag filled it.
        ThumbnailCursor cursor = new ThumbnailCursor(files, (checksum, token, aspect) -> checksum + (aspect ? "/aspect" : "/square"));
        cursor.moveToFirst();

        assertEquals("c7/square", cursor.getString(cursor.getColumnIndex("square_thumbnail")));
        assertEquals("c7/aspect", cursor.getString(cursor.getColumnIndex("aspect_thumbnail")));
    }
}
