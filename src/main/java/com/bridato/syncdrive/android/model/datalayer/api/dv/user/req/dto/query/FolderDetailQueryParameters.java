package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.query.SearchQueryItem;

/**
 * Parameters of a folder listing or folder search: the repository and folder paths, the search
 * query, the item type, the sort, a page (page number and page size), and the filters on date
 * range, scan path source, deleted and local items.
 */
public class FolderDetailQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 1L;

    private String repoName;
    private String typeOfItem;
    private SearchQueryItem searchQuery;
    private SortInfoDto sort;
    private DateRange selectedDateRange;
    private String scanPathSource;
    private String versionUid;
    private String shareUid;
    private String server;
    private boolean showDeleted;
    private boolean localMediaIncluded;
    private int page;
    private int count;

    public String getRepoName() {
        return repoName;
    }

    public void setRepoName(String repoName) {
        this.repoName = repoName;
    }

    /** The item type asked for, e.g. "PICTURE" or "ALL". */
    public String getTypeOfItem() {
        return typeOfItem;
    }

    public void setTypeOfItem(String typeOfItem) {
        this.typeOfItem = typeOfItem;
    }

    /** The search query, or null for a plain listing. */
    public SearchQueryItem getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(SearchQueryItem searchQuery) {
        this.searchQuery = searchQuery;
    }

    public SortInfoDto getSort() {
        return sort;
    }

    public void setSort(SortInfoDto sort) {
        this.sort = sort;
    }

    /** The date range the items must fall in, or null for any date. */
    public DateRange getSelectedDateRange() {
        return selectedDateRange;
    }

    public void setSelectedDateRangeSelection(DateRange selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    /** The source path of a scan path album, or null. */
    public String getScanPathSource() {
        return scanPathSource;
    }

    public void setScanPathSource(String scanPathSource) {
        this.scanPathSource = scanPathSource;
    }

    public String getVersionUid() {
        return versionUid;
    }

    public void setVersionUid(String versionUid) {
        this.versionUid = versionUid;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public boolean isShowDeleted() {
        return showDeleted;
    }

    public void setShowDeleted(boolean showDeleted) {
        this.showDeleted = showDeleted;
    }

    /** Whether items that are only on the device are part of the result. */
    public boolean isLocalMediaIncluded() {
        return localMediaIncluded;
    }

    public void setLocalMediaIncluded(boolean localMediaIncluded) {
        this.localMediaIncluded = localMediaIncluded;
    }

    /** The page number, from 1. */
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /** The page size. */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "FolderDetailQueryParameters{repoName=" + repoName + ", typeOfItem=" + typeOfItem
                + ", branches=" + getListOfBranches() + ", page=" + page + ", count=" + count + "}";
    }
}
