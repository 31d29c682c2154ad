package app.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Turns the part of a text marked with "##" into a link or other styled span, e.g.
 * "Read the ##terms## first" shows "Read the terms first" with the spans on "terms".
 */
public class LinkTextHelper {

    /** The marker around the part of a text that gets the spans. */
    public static final String MARKER = "##";

    public LinkTextHelper() {
    }

    /**
     * Makes the links of the view's text react to taps.
     */
    public void enableLinks(final TextView textView) {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * {@return the text between the first pair of markers, or null when the text has none}
     */
    public CharSequence extractBetweenMarkers(final CharSequence text) {
        if (text == null) {
            return null;
        }
        final String plain = text.toString();
        final int start = plain.indexOf(MARKER);
        if (start < 0) {
            return null;
        }
        final int end = plain.indexOf(MARKER, start + MARKER.length());
        if (end < 0) {
            return null;
        }
        return plain.substring(start + MARKER.length(), end);
    }

    /**
     * Sets the given spans on the text between the first pair of markers and removes every
     * marker. A text without a pair of markers is returned unchanged.
     *
     * @param text  the text with markers
     * @param spans the spans to set, e.g. a ClickableSpan and an UnderlineSpan
     * @return the text without markers, with the spans set
     */
    public CharSequence applySpans(final CharSequence text, final Object... spans) {
        if (text == null) {
            return null;
        }
        final String plain = text.toString();
        final int start = plain.indexOf(MARKER);
        final int end = start < 0 ? -1 : plain.indexOf(MARKER, start + MARKER.length());
        if (end < 0) {
            return text;
        }
        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // remove the closing marker first, so the opening marker's position stays valid
        builder.delete(end, end + MARKER.length());
        builder.delete(start, start + MARKER.length());
        final int spanEnd = end - MARKER.length();
        for (final Object span : spans) {
            if (span != null) {
                builder.setSpan(span, start, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // any further markers are dropped from the shown text
        int next = builder.toString().indexOf(MARKER);
        while (next >= 0) {
            builder.delete(next, next + MARKER.length());
            next = builder.toString().indexOf(MARKER);
        }
        return builder;
    }
}
