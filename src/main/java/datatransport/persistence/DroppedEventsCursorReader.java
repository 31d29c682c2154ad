/*
 * Reads rows of dropped-event counts from a cursor and reports each one to the event store as
 * dropped because the message is too old.
 */
package datatransport.persistence;

import android.database.Cursor;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Objects;

public final class DroppedEventsCursorReader implements DialogDismissListener.CursorFunction {
    public final DialogDismissListener eventStore;

    public DroppedEventsCursorReader(DialogDismissListener eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public final Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        // Fails with NullPointerException before the cursor is touched if the store is null.
        Objects.requireNonNull(eventStore);

        while (cursor.moveToNext()) {
            // Column 0 holds the count and column 1 the log source name. Each row gives one
            // recordDrop call, for example (3, "x") records 3 drops for "x".
            int eventCount = cursor.getInt(0);
            String backendName = cursor.getString(1);

            eventStore.recordDrop(eventCount, LogEventDropped.Reason.MESSAGE_TOO_OLD, backendName);
        }

        return null;
    }
}
