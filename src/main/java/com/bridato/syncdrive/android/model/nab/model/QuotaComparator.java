package com.bridato.syncdrive.android.model.nab.model;

import java.util.Comparator;

import account.Feature2;

final class QuotaComparator implements Comparator {

    /**
     * Ascending by getQuota(), so the last sorted element has the largest quota; non-Feature2 arguments
     * throw ClassCastException.
     */
    @Override public final int compare(Object feature1, Object feature2) {
        return Long.compare(((Feature2) feature1).getQuota(), ((Feature2) feature2).getQuota());
    }
}
