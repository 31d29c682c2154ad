package clock;

import android.text.TextUtils;

public final class TextComparator {
    /**
     * Two nulls compare equal, while a single null does not.
     */
    public final boolean isEqual(CharSequence expected, CharSequence actual) {
        return TextUtils.equals(expected, actual);
    }

    /**
     * True for null and for a zero-length sequence.
     */
    public final boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

}
