package template;

import java.util.HashMap;
import java.util.Map;

/**
 * A text with named placeholders written as {@code {name}} (lower-case letters, digits and
 * underscores). Values are given with {@link #put} or {@link #with}; {@link #format()} gives the
 * text with every placeholder replaced. A value for a name the text does not hold is ignored.
 */
public final class PlaceholderTemplate {

    private final String pattern;
    private final Map<String, CharSequence> values = new HashMap<>();

    private PlaceholderTemplate(final String pattern) {
        this.pattern = pattern;
    }

    /**
     * {@return a template over the given text}
     *
     * @throws IllegalArgumentException if the text is null
     */
    public static PlaceholderTemplate of(final CharSequence pattern) {
        if (pattern == null) {
            throw new IllegalArgumentException("Template text is null");
        }
        return new PlaceholderTemplate(pattern.toString());
    }

    /**
     * Sets the value of the placeholder {@code key}.
     *
     * @throws IllegalArgumentException if the key or the value is null
     */
    public void put(final String key, final CharSequence value) {
        if (key == null || value == null) {
            throw new IllegalArgumentException("Null key or value for placeholder " + key);
        }
        values.put(key, value);
    }

    /** Same as {@link #put}, returning this template for chained calls. */
    public PlaceholderTemplate with(final String key, final CharSequence value) {
        put(key, value);
        return this;
    }

    /**
     * {@return the text with every placeholder replaced by its value}
     *
     * @throws IllegalArgumentException if a placeholder of the text has no value
     */
    public CharSequence format() {
        final StringBuilder out = new StringBuilder(pattern.length());
        int i = 0;
        while (i < pattern.length()) {
            final char c = pattern.charAt(i);
            final int end = c == '{' ? keyEnd(i + 1) : -1;
            if (end < 0) {
                out.append(c);
                i++;
                continue;
            }
            final String key = pattern.substring(i + 1, end);
            final CharSequence value = values.get(key);
            if (value == null) {
                throw new IllegalArgumentException("Missing value for placeholder {" + key + "}");
            }
            out.append(value);
            i = end + 1;
        }
        return out;
    }

    /** {@return the index of the closing brace of a placeholder name starting at start, or -1} */
    private int keyEnd(final int start) {
        int i = start;
        while (i < pattern.length()) {
            final char c = pattern.charAt(i);
            if (c == '}') {
                return i > start ? i : -1;
            }
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_')) {
                return -1;
            }
            i++;
        }
        return -1;
    }

    @Override
    public String toString() {
        return pattern;
    }
}
