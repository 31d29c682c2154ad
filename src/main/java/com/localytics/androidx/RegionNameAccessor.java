/*
 * Extracts a Region's name for RegionValueOps; each target must be a Region instance.
 */
package com.localytics.androidx;

final class RegionNameAccessor implements RegionValueOps.ValueExtractor {
    @Override
    public final String getName(final Object target) {
        return ((Region) target).name;
    }
}
