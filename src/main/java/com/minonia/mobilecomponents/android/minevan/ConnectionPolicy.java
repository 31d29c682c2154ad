/*
 * Declares a yes-or-no check on whether a connection may be made now.
 */
package com.minonia.mobilecomponents.android.minevan;

public interface ConnectionPolicy {
    boolean isConnectionAllowed();
}
