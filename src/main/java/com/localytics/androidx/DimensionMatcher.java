package com.localytics.androidx;

/**
 * Simple delegating filter that applies a dimension's case sensitivity to a {@link String} {@link Predicate}.
 */
final class DimensionMatcher implements Predicate<String> {
    final MarketingCondition.Dimension dimension;
    final String value;

    DimensionMatcher(final MarketingCondition.Dimension dimension, final String value) {
        this.dimension = dimension;
        this.value = value;
    }


    @Override
    public final boolean test(final String target) {
        // value must not be null. A null target gives false in both the case-sensitive and the
        // case-insensitive mode.
        return dimension.isCaseSensitive ? value.equals(target) : value.equalsIgnoreCase(target);
    }
}
