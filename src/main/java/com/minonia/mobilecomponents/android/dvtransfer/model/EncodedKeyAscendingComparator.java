/*
 * Orders HttpElement objects by key in natural String order; any other object type throws
 * ClassCastException.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import java.util.Comparator;

final class EncodedKeyAscendingComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        HttpElement element1 = (HttpElement) obj1;
        HttpElement element2 = (HttpElement) obj2;

        return element1.getKey().compareTo(element2.getKey());
    }
}
