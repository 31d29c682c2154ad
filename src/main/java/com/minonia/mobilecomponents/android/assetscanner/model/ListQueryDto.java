/*
 * Describes a paged list query on top of the base strings of QueryDto: item range, page size,
 * repository name, summary field, sorting, filters and several flags. Equality and the cached hash
 * both rest on an '@'-separated string that buildContents appends to the base class's
 * '#'-separated string. Every setter for a field in that string raises the inherited needsRehash
 * flag, so hashCode recomputes lazily. Fields outside it, such as dateRange, queryDensity,
 * syncAllowed and the filter and private-repo flags, never affect equality or hashing.
 */
package com.minonia.mobilecomponents.android.assetscanner.model;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class ListQueryDto extends QueryDto {

    public enum QueryDensity {
        FULL_QUERY, SLIM_QUERY, ID_QUERY
    }

    private static final long serialVersionUID = -5073815551734032882L;

    /**
     * Starts as "" rather than null; equals uses TextUtils.equals, which treats null and "" as
     * different even though buildContents writes nothing for either, so such queries hash alike
     * without being equal.
     */
    protected String repoName = "";
    /**
     * Defaults to the immutable Collections.emptyList(), so a list must be set before anything is
     * added.
     */
    protected List<String> repoNameList = Collections.emptyList();
    private String summaryField;
    private int startItem;
    private int endItem;
    private int pageSize;
    /**
     * The first three constructors give each instance its own SortInfoDto; the copy constructor
     * assigns the source's reference, so both queries then point at one sorting object.
     */
    private SortInfoDto mSorting;
    private boolean syncAllowed = true;
    private QueryDensity queryDensity = QueryDensity.FULL_QUERY;
    private String dateRange;
    private String filterUid;
    private String filterQuery;
    private int type;
    private boolean isFilterApplied;
    private boolean isForPrivateRepo;

    public ListQueryDto() {
        mSorting = new SortInfoDto();
    }

    public ListQueryDto(final String a_mFragmentqueryName) {
        mSorting = new SortInfoDto();
        setTypeOfItem(a_mFragmentqueryName);
    }

    public ListQueryDto(final QueryDto a_mFragmentQueryDto) {
        setTypeOfItem(a_mFragmentQueryDto.getTypeOfItem());
        mSorting = new SortInfoDto();
    }

    /**
     * Only the fields set below are carried over; filterUid, filterQuery, dateRange, queryDensity,
     * the int item type, the filter and private-repo flags and the base album name keep their
     * initial values.
     */
    public ListQueryDto(final ListQueryDto a_mQueryListQueryDto) {

        setCollectionName(a_mQueryListQueryDto.getCollectionName());
        setTypeOfItem(a_mQueryListQueryDto.getTypeOfItem());
        setEndItem(a_mQueryListQueryDto.endItem);
        setStartItem(a_mQueryListQueryDto.startItem);
        setSorting(a_mQueryListQueryDto.mSorting);
        setRepoName(a_mQueryListQueryDto.repoName);
        setRepoNameList(a_mQueryListQueryDto.repoNameList);
        setGenreName(a_mQueryListQueryDto.getGenreName());
        setArtistName(a_mQueryListQueryDto.getArtistName());
        setTitle(a_mQueryListQueryDto.getTitle());
        setPageSize(a_mQueryListQueryDto.pageSize);
        setSummaryField(a_mQueryListQueryDto.summaryField);
        syncAllowed = a_mQueryListQueryDto.syncAllowed;
        setMaxAllowedConcurrentQueries(a_mQueryListQueryDto.getMaxAllowedConcurrentQueries());
        setQuietQuery(a_mQueryListQueryDto.isQuietQuery());
    }

    private StringBuilder buildContents() {
        final StringBuilder contents = getContents(96);
        contents.append('@');
        contents.append(startItem);
        contents.append('@');
        contents.append(endItem);
        contents.append('@');
        contents.append(pageSize);
        contents.append('@');
        if (!TextUtils.isEmpty(repoName)) {
            contents.append(repoName);
        }
        contents.append('@');
        if (!TextUtils.isEmpty(summaryField)) {
            contents.append(summaryField);
        }
        contents.append('@');
        if (mSorting != null) {
            mSorting.appendSortInfoDto(contents);
        }
        contents.append('@');
        if (!TextUtils.isEmpty(filterUid)) {
            contents.append(filterUid);
        }
        contents.append('@');
        if (!TextUtils.isEmpty(filterQuery)) {
            contents.append(filterQuery);
        }
        return contents;
    }

    /**
     * True when both are null, or when a non-null left equals the right; a null left against a
     * non-null right gives false.
     */
    protected boolean compareObjects(final Object a_mLeft, final Object a_mRight) {
        return a_mLeft == null && a_mRight == null || a_mLeft != null && a_mLeft.equals(a_mRight);
    }

    /**
     * Compares the fields that buildContents writes, then the base strings through
     * QueryDto.equals; a field outside the contents string, such as queryDensity, never makes two
     * queries unequal.
     */
    @Override
    public boolean equals(final Object o) {
        boolean equals = false;

        if (o instanceof ListQueryDto) {
            final ListQueryDto otherListQueryDto = (ListQueryDto) o;

            equals =
                    endItem == otherListQueryDto.endItem && pageSize == otherListQueryDto.pageSize
                        && startItem == otherListQueryDto.startItem
                        && TextUtils.equals(repoName, otherListQueryDto.repoName)
                        && compareObjects(mSorting, otherListQueryDto.mSorting)
                        && compareObjects(summaryField, otherListQueryDto.summaryField)
                        && TextUtils.equals(filterUid, otherListQueryDto.filterUid)
                        && TextUtils.equals(filterQuery, otherListQueryDto.filterQuery)
                        && super.equals(o);
        }
        return equals;
    }

    public String getDateRange() {
        return dateRange;
    }

    public int getEndItem() {
        return endItem;
    }

    public String getFilterQuery() {
        return filterQuery;
    }

    public String getFilterUid() {
        return filterUid;
    }

    public int getFragmentItemType() {
        return type;
    }

    public int getPageSize() {
        return pageSize;
    }

    public QueryDensity getQueryDensity() {
        return queryDensity;
    }

    public String getRepoName() {
        return repoName;
    }

    public List<String> getRepoNameList() {
        return repoNameList;
    }

    public SortInfoDto getSorting() {
        return mSorting;
    }

    public int getStartItem() {
        return startItem;
    }

    public String getSummaryField() {
        return summaryField;
    }

    /** Cached hash of the contents string, recomputed only after a setter marked it stale. */
    @Override
    public int hashCode() {
        // The flag is cleared before recomputing. The loop applies the String.hashCode formula
        // directly to the builder without creating a String, e.g. "@1" gives 64*31+49 = 2033.
        if (needsRehash.compareAndSet(true, false)) {
            final StringBuilder contents = buildContents();
            int value = 0;
            for (int i = 0, len = contents.length(); i < len; i++) {
                value = 31 * value + contents.charAt(i);
            }
            hashCode = value;
        }
        return hashCode;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public boolean isForPrivateRepo() {
        return isForPrivateRepo;
    }

    public boolean isSyncAllowed() {
        return syncAllowed;
    }

    public void setDateRange(final String a_mDateRange) {
        needsRehash.set(true);
        dateRange = a_mDateRange;
    }

    public void setEndItem(final int a_mEndInt) {
        needsRehash.set(true);
        endItem = a_mEndInt;
    }

    /**
     * These flag setters leave needsRehash alone because their values are not in the contents
     * string.
     */
    public void setFilterApplied(final boolean a_mFilterApplied) {
        isFilterApplied = a_mFilterApplied;
    }

    public void setFilterQuery(final String a_mFilterQuery) {
        needsRehash.set(true);
        filterQuery = a_mFilterQuery;
    }

    public void setFilterUid(final String a_mFilterUid) {
        needsRehash.set(true);
        filterUid = a_mFilterUid;
    }

    public void setForPrivateRepo(final boolean isForPrivateRepo) {
        this.isForPrivateRepo = isForPrivateRepo;
    }

    public void setFragmentItemType(final int nType) {
        type = nType;
    }

    public void setPageSize(final int a_MPageSize) {
        needsRehash.set(true);
        pageSize = a_MPageSize;
    }

    public void setQueryDensity(final QueryDensity a_mQueryDensity) {
        queryDensity = a_mQueryDensity;
    }

    public void setRepoName(final String a_mRepoName) {
        needsRehash.set(true);
        repoName = a_mRepoName;
    }

    /**
     * Raises needsRehash although the list is not in the hashed string, as setDateRange does; the
     * recomputed hash comes out unchanged.
     */
    public void setRepoNameList(final List<String> a_RepoName) {
        needsRehash.set(true);
        repoNameList = a_RepoName;
    }

    public void setSorting(final SortInfoDto a_mSorting) {
        needsRehash.set(true);
        mSorting = a_mSorting;
    }

    public void setStartItem(final int a_mStartInt) {
        needsRehash.set(true);
        startItem = a_mStartInt;
    }

    public void setSummaryField(final String a_SummaryField) {
        needsRehash.set(true);
        summaryField = a_SummaryField;
    }

    public void setSyncAllowed(final boolean syncAllowed) {
        this.syncAllowed = syncAllowed;
    }

    /**
     * Returns the very string that hashCode digests, so two queries with identical output hash
     * alike.
     */
    @Override
    public String toString() {
        return buildContents().toString();
    }
}
