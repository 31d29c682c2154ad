package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

/**
 * Parameters of a search request: the query text, the field the results are grouped by, the sort
 * and the page (start is the page number, count the page size).
 */
public class SearchQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 1L;

    private String query;
    private String field;
    private SortInfoDto sort;
    private int start;
    private int count;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public SortInfoDto getSort() {
        return sort;
    }

    public void setSort(SortInfoDto sort) {
        this.sort = sort;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "SearchQueryParameters{query=" + query + ", field=" + field + ", start=" + start + ", count=" + count + "}";
    }
}
