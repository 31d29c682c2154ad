/*
 * Orders Feature2 objects ascending by their charge string parsed as a float. A null or
 * non-numeric charge makes compare throw.
 */
package com.bridato.syncdrive.android.model.util;

import account.Feature2;

import java.util.Comparator;

final class FloatFieldComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        float i1 = Float.parseFloat(((Feature2) o1).getCharge());
        float i2 = Float.parseFloat(((Feature2) o2).getCharge());
        return Float.compare(i1, i2);
    }
}
