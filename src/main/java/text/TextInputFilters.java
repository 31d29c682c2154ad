package text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters of the editor's text fields.
 */
public final class TextInputFilters {

    private TextInputFilters() {
    }

    /**
     * Keeps the typed text plain: characters that a text layer cannot draw (control characters
     * other than the line break and tab) are dropped.
     */
    public static final InputFilter DEFAULT = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean drawable = !Character.isISOControl(c) || c == '\n' || c == '\t';
                if (!drawable && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (drawable && kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the source as it is.
            return kept == null ? null : kept.toString();
        }
    };
}
