package com.minonia.mobilecomponents.android.clientsync.matcher;

/**
 * The SQL comparisons a {@link NumericFieldMatcher} can make between a column and a number.
 * Each one knows its inverse, so that a matcher can be negated.
 */
public enum Comparator {
    EQ("="),
    NOT_EQ("!="),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="),
    LESS_THAN("<"),
    LESS_THAN_OR_EQUAL("<=");

    private final String sqlOperator;

    Comparator(final String sqlOperator) {
        this.sqlOperator = sqlOperator;
    }

    /**
     * {@return the SQL operator, e.g. ">="}
     */
    public String comparatorName() {
        return sqlOperator;
    }

    /**
     * {@return the comparator that holds exactly where this one does not}
     */
    public Comparator invert() {
        switch (this) {
            case EQ:
                return NOT_EQ;
            case NOT_EQ:
                return EQ;
            case GREATER_THAN:
                return LESS_THAN_OR_EQUAL;
            case GREATER_THAN_OR_EQUAL:
                return LESS_THAN;
            case LESS_THAN:
                return GREATER_THAN_OR_EQUAL;
            case LESS_THAN_OR_EQUAL:
            default:
                return GREATER_THAN;
        }
    }
}
