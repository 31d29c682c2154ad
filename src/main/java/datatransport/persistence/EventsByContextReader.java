/*
 * Groups cursor rows into the caller's map, keyed by context id. Each value is a set of key/data
 * rows, created the first time its id appears.
 */
package datatransport.persistence;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class EventsByContextReader implements DialogDismissListener.CursorFunction {

    /**
     * The map belongs to the caller and is filled in place, since apply() itself returns null.
     */
    public final Map<Long, Set<DialogDismissListener.Row>> eventsByContext;

    public EventsByContextReader(Map<Long, Set<DialogDismissListener.Row>> eventsByContext) {
        this.eventsByContext = eventsByContext;
    }

    @Override
    public final Object apply(Object value) {
        Map contexts = this.eventsByContext;

        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            long contextId = cursor.getLong(0);
            Set rows = (Set) contexts.get(contextId);
            // The first time an id appears it gets a new set. Example: rows (7,"a","x") and
            // (7,"b","y") end as {7: {Row(a,x), Row(b,y)}}.
            if (rows == null) {
                rows = new HashSet();
                contexts.put(contextId, rows);
            }

            String key = cursor.getString(1);
            String data = cursor.getString(2);
            rows.add(new DialogDismissListener.Row(key, data));
        }

        return null;
    }
}
