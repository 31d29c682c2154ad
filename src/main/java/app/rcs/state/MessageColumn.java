package app.rcs.state;

import com.minonia.mobilecomponents.android.minevan.AttributeDescription;

/**
 * A column of a message table with the short key its value is backed up under. A column marked
 * {@link #LOCAL_ONLY} belongs to this device (thread and transaction ids, SIM slot...): it is
 * listed with the others but not mapped to a backed-up attribute.
 */
public final class MessageColumn extends AttributeDescription {

    /** Flag of a column that stays on the device. */
    public static final int LOCAL_ONLY = 8;

    /** The column name, as {@link #column}. */
    public final String columnName;
    /** The short attribute key, as {@link #attributeName}. */
    public final String key;
    private final int flags;

    public MessageColumn(final String columnName, final DBType dbType, final String key) {
        this(columnName, dbType, 0, key);
    }

    public MessageColumn(final String columnName, final DBType dbType, final int flags, final String key) {
        super(columnName, dbType, key, 0);
        this.columnName = columnName;
        this.key = key;
        this.flags = flags;
    }

    /** Whether the column's value is backed up and restored under its key. */
    public boolean isMapped() {
        return (flags & LOCAL_ONLY) == 0;
    }
}
