package com.minonia.mobilecomponents.android.minevan;

/**
 * Order in which a message store returns the stored messages; the order string is the value of
 * the "order" query parameter of the messages request.
 */
public enum RestoreOrder {
    OLDEST_FIRST("asc"),
    NEWEST_FIRST("desc");

    private final String orderString;

    RestoreOrder(final String orderString) {
        this.orderString = orderString;
    }

    public String getOrderString() {
        return orderString;
    }
}
