package app.layout.parser;

import androidx.constraintlayout.core.parser.CLElement;
/**
 * Caches the number parsed from a(), with NaN meaning "not parsed yet".
 */
public final class NumberValue extends CLElement {

    // Parsed value, NaN until first read
    float cachedValue = Float.NaN;

    public NumberValue(char[] line) {
        super(line);
    }

    @Override
    public final float getFloat() {
        // A text that parses to NaN is parsed again on every call.
        if (Float.isNaN(cachedValue)) {
            cachedValue = Float.parseFloat(content());
        }
        return cachedValue;
    }

    @Override
    public final int getInt() {
        // This shares the cache with getFloat(). After getFloat() stores 2.5, this returns 2. If this runs first
        // on "2.5", parseInt throws.
        if (Float.isNaN(cachedValue)) {
            cachedValue = Integer.parseInt(content());
        }
        return (int) cachedValue;
    }
}
