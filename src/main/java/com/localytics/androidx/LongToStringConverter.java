/*
 * Converts a boxed Long to its decimal string; other types fail the cast.
 */
package com.localytics.androidx;

final class LongToStringConverter implements RegionValueOps.ValueExtractor {
    @Override
    public final String convert(Object value) {
        return Long.toString((Long)value);
    }
}
