package app.layout.parser;

import androidx.constraintlayout.core.parser.b_2;

/**
 * Caches the number parsed from a(), with NaN meaning "not parsed yet".
 */
public final class NumberValue extends b_2 {

    // Parsed value, NaN until first read
    float cachedValue = Float.NaN;

    public NumberValue(char[] line) {
        super(line);
    }

    @Override
    public final float b() {
        // A text that parses to NaN is parsed again on every call.
        if (Float.isNaN(cachedValue)) {
            cachedValue = Float.parseFloat(a());
        }
        return cachedValue;
    }

    @Override
    public final int c() {
        // This shares the cache with b(). After b() stores 2.5, this returns 2. If this runs first
        // on "2.5", parseInt throws.
        if (Float.isNaN(cachedValue)) {
            cachedValue = Integer.parseInt(a());
        }
        return (int) cachedValue;
    }
}
