/*
 * Holds one sort request as a field name or comma-joined field list, a sort direction string and
 * an optional query, starting at name, asc and an empty query. appendSortInfoDto writes the three
 * values into a caller's builder as $field$sortType$query. toString builds a
 * field=...&sortType=... string that also feeds hashCode. Each setter raises the needsRehash flag
 * before writing, so the next hashCode call recomputes from the new values. The cached hash is
 * transient and is left out of the serialized form.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class SortInfoDto implements Serializable {

    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";
    public static final String SORT_ASC_ASC = "asc,asc";
    public static final String SORT_ASC_ASC_ASC = "asc,asc,asc";
    public static final String SORT_DESC_ASC = "desc,asc";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_TIMELINE_DATE = "timelineDate";
    public static final String FIELD_CAPTURE_DATE = "captureDate";
    public static final String FIELD_LAST_MODIFIED_DATE = "lastModifiedDate";
    public static final String FIELD_ALBUM_TITLE_NAME = "album,title,name";
    public static final String FIELD_ARTIST_TITLE_NAME = "artist,title,name";
    public static final String FIELD_GENRE_TITLE_NAME = "genre,title,name";
    public static final String FIELD_TRACK_TITLE_NAME = "track,title,name";
    public static final String FIELD_TITLE_NAME = "title,name";
    public static final String FILED_DATE_MODIFIED = "date_modified";
    public static final String FILED_DATE_ADDED = "date_added";
    public static final String FIELD_SIZE = "size";
    public static final String FIELD_ID = "_id";
    public static final String FIELD_VER_CRD = "versionCreated";
    private static final long serialVersionUID = 1779554773310687775L;
    /**
     * The comma that multi-entry constants such as FIELD_TITLE_NAME and SORT_ASC_ASC place between
     * their entries.
     */
    public static final String SEPARATOR_FIELDS = ",";
    public static final String FIELD_TYPE_NAME = "type,name";
    public static final String FIELD_EXT = "extension";

    private String field = FIELD_NAME;
    private String sortType = SORT_ASC;
    private String queryType = "";

    // Cached hash of toString(), recomputed after a setter marks it stale
    protected transient volatile int hashCode;

    /**
     * Starts true so the first hashCode call computes a value; compareAndSet in hashCode lets only
     * one caller clear it after each change.
     */
    protected final transient AtomicBoolean needsRehash = new AtomicBoolean(true);

    /**
     * Empty or null parts are skipped but their '$' is still written, so the defaults give
     * $name$asc$ and an empty field with sort type desc gives $$desc$.
     */
    public void appendSortInfoDto(StringBuilder stringBuilder) {

        stringBuilder.append('$');
        if (!TextUtils.isEmpty(field)) {
            stringBuilder.append(field);
        }
        stringBuilder.append('$');
        if (!TextUtils.isEmpty(sortType)) {
            stringBuilder.append(sortType);
        }
        stringBuilder.append('$');
        if (!TextUtils.isEmpty(queryType)) {
            stringBuilder.append(queryType);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two null values as equal, so a field and another field both set
        // to null still match.
        if (obj instanceof SortInfoDto) {
            SortInfoDto test = (SortInfoDto) obj;
            return TextUtils.equals(this.field, test.field)
                    && TextUtils.equals(this.sortType, test.sortType)
                    && TextUtils.equals(this.queryType, test.queryType);
        } else {
            // Object.equals compares identity, so a null or non-SortInfoDto argument yields false
            // here.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // The hash comes from toString, so the defaults hash the string field=name&sortType=asc&
        // and any setter call forces a recompute on the next call.
        if (needsRehash.compareAndSet(true, false)) {
            this.hashCode = toString().hashCode();
        }
        return this.hashCode;
    }

    public void setField(String field) {
        needsRehash.set(true);
        this.field = field;
    }

    public void setSortType(String sortType) {
        needsRehash.set(true);
        this.sortType = sortType;
    }

    @Override
    public String toString() {
        // With no query the result ends in a trailing '&'; with query q it becomes
        // field=name&sortType=asc&query=q.
        if (queryType.isEmpty()) {
            return "field=" + field + "&sortType=" + sortType + "&";
        } else {
            return "field=" + field + "&sortType=" + sortType + "&query=" + queryType;
        }
    }

    public String getField() {
        return field;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setQueryType(String query) {
        needsRehash.set(true);
        this.queryType = query;
    }

}
