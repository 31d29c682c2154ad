/*
 * Holds one sort request (a column key, a direction and an optional query) and renders it in two
 * ways: toString gives a query-string fragment and appendSortInfoDto gives a dollar-delimited key.
 * Each setter marks needsRehash, so hashCode, which hashes the toString output, is recomputed
 * lazily on its next call. equals compares the same three fields, so equal objects give equal
 * strings and equal hashes.
 */
package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class SortInfoDto implements Serializable {

    public static final String FIELD_ID = "_id";
    public static final String FIELD_NAME = "name";
    public static final String FILED_DATE_ADDED = "date_added";
    public static final String FILED_DATE_MODIFIED = "date_modified";
    public static final String FIELD_VER_CRD = "versionCreated";
    public static final String FIELD_CAPTURE_DATE = "captureDate";

    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";

    private static final long serialVersionUID = -480215806168841988L;

    private static final String QUERY_STRING_TEMPLATE = "&";
    private static final String FIELD = "field=";
    private static final String SORT_TYPE = "&sortType=";
    private static final String QUERY_TYPE = "&query=";

    private String field = FIELD_NAME;
    private String sortType = SORT_ASC;
    private String queryType = "";

    protected transient volatile int hashCode;
    protected final transient AtomicBoolean needsRehash = new AtomicBoolean(true);

    public void setField(String pField) {
        this.field = pField;
        needsRehash.set(true);
    }

    public void setSortType(String pValue) {
        this.sortType = pValue;
        needsRehash.set(true);
    }

    public String getField() {
        return field;
    }

    public String getSortType() {
        return sortType;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
        needsRehash.set(true);
    }

    /**
     * Deserializing this class runs none of its field initializers, so the transient needsRehash
     * would be null; building a fresh instance through the constructor restores it, set to true,
     * before the copy is handed back.
     */
    private Object readResolve() {
        SortInfoDto lCopy = new SortInfoDto();
        lCopy.field = field;
        lCopy.sortType = sortType;
        lCopy.queryType = queryType;
        return lCopy;
    }

    /**
     * Example: field "name", sort "asc" and an empty query give "field=name&sortType=asc&"; with
     * query "x" the result is "field=name&sortType=asc&query=x".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(FIELD);
        sb.append(field);
        if (queryType.isEmpty()) {
            sb.append(SORT_TYPE);
            sb.append(sortType);
            sb.append(QUERY_STRING_TEMPLATE);
        } else {
            sb.append(SORT_TYPE);
            sb.append(sortType);
            sb.append(QUERY_TYPE);
            sb.append(queryType);
        }
        return sb.toString();
    }

    /**
     * Always writes three '$' separators and leaves a slot blank for an empty or null value, so
     * the defaults give "$name$asc$".
     */
    public void appendSortInfoDto(StringBuilder pSb) {
        pSb.append( '$' );
        if (!TextUtils.isEmpty(field)) {
            pSb.append(field);
        }
        pSb.append( '$' );
        if (!TextUtils.isEmpty(sortType)) {
            pSb.append(sortType);
        }
        pSb.append( '$' );
        if (!TextUtils.isEmpty(queryType)) {
            pSb.append(queryType);
        }
    }

    @Override
    public boolean equals(Object pO) {
        if (pO  instanceof SortInfoDto) {
            SortInfoDto lSortInfoDto = (SortInfoDto) pO;
            return TextUtils.equals(field, lSortInfoDto.field) && TextUtils.equals(sortType, lSortInfoDto.sortType) && TextUtils.equals(queryType, lSortInfoDto.queryType);
        }else {
            return super.equals(pO);
        }
    }

    /**
     * compareAndSet lets only the first call after a change recompute; later calls reuse the
     * cached value until a setter sets the flag again.
     */
    @Override
    public synchronized int hashCode() {
        if (needsRehash.compareAndSet(true, false)) {
            hashCode = toString().hashCode();
        }
        return hashCode;
    }
}
