package com.minonia.mobilecomponents.android.clientsync.matcher;

/**
 * The SQL comparisons a {@link StringFieldMatcher} can make between a column and a text value.
 * CONTAINS, STARTS_WITH and ENDS_WITH are LIKE comparisons: the matcher adds the '%' wildcards
 * to the value. Each comparator knows its inverse, so that a matcher can be negated.
 */
public enum StringComparator {
    EQUALS("="),
    NOT_EQUALS("!="),
    IN("IN"),
    NOT_IN("NOT IN"),
    LIKE("LIKE"),
    NOT_LIKE("NOT LIKE"),
    CONTAINS("LIKE"),
    STARTS_WITH("LIKE"),
    ENDS_WITH("LIKE");

    private final String sqlOperator;

    StringComparator(final String sqlOperator) {
        this.sqlOperator = sqlOperator;
    }

    /**
     * {@return the SQL operator, e.g. "LIKE"}
     */
    public String comparatorName() {
        return sqlOperator;
    }

    /**
     * {@return the comparator that holds exactly where this one does not}
     */
    public StringComparator invert() {
        switch (this) {
            case EQUALS:
                return NOT_EQUALS;
            case NOT_EQUALS:
                return EQUALS;
            case IN:
                return NOT_IN;
            case NOT_IN:
                return IN;
            case NOT_LIKE:
                return LIKE;
            case LIKE:
            case CONTAINS:
            case STARTS_WITH:
            case ENDS_WITH:
            default:
                return NOT_LIKE;
        }
    }
}
