/*
 * Turns a query cursor into a built object holding the value in column 0 and the transport context
 * id passed in at construction.
 */
package datatransport.persistence;

import android.database.Cursor;

public final class PersistedEventMapper implements DialogDismissListener.CursorFunction {
    public final long transportContextId;

    public PersistedEventMapper(long transportContextId) {
        this.transportContextId = transportContextId;
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        // Only the first row is used; the cursor is moved once, and any further rows are ignored.
        cursor.moveToNext();
        long storedValue = cursor.getLong(0);

        q5.e_2.a_2 builder = q5.e_2.c();
        builder.c(storedValue);
        builder.b(transportContextId);

        return builder.a();
    }
}
