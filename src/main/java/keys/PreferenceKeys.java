package keys;

import android.provider.Telephony;

/**
 * Columns of the SMS provider that the message stores fill by name.
 */
public enum PreferenceKeys {
    READ(Telephony.TextBasedSmsColumns.READ),
    TYPE(Telephony.TextBasedSmsColumns.TYPE),
    SEEN(Telephony.TextBasedSmsColumns.SEEN);

    /** The column name in the SMS provider. */
    public final String column;

    PreferenceKeys(final String column) {
        this.column = column;
    }
}
