/*
 * Query describing a paged list request: item range, page size, repository, summary field,
 * sorting, filter uid and filter text, plus flags and date ranges that travel with it. Equality
 * and the hash are built from largely the same core fields, which buildQueryContents also turns
 * into the '@'-separated string returned by toString. The hash is cached and rebuilt lazily:
 * setters of hashed fields raise the inherited needsRehash flag, and hashCode clears the flag and
 * rebuilds once. The setters for the flags, fragment type, density and selected date range leave
 * the flag untouched.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

import android.text.TextUtils;

import com.bridato.syncdrive.android.model.datalayer.conn.dto.DateRange;
import com.minonia.mobilecomponents.android.clientsync.datalayer.conn.dto.SortInfoDto;

import java.util.Collections;
import java.util.List;

public class ListQueryDto extends QueryDto {

    private static final long serialVersionUID = -1875618102267693652L;
    private int mStartItem;
    private int mEndItem;
    private int mPageSize;
    private int mType;
    /**
     * Empty by default. An empty name adds nothing to the identity string beyond its separator.
     */
    protected String mRepoName = "";
    /**
     * Starts as an immutable empty list, so adding to the default fails; replace the whole list
     * through setRepoNameList.
     */
    protected List<String> repoNameList = Collections.emptyList();
    private String mSummaryField;
    private String mDateRange;
    /**
     * Defaults to true and is changed only by the copy constructor and setSyncAllowed.
     */
    private boolean mSyncAllowed = true;
    private String mFilterUid;
    private String mFilterQuery;
    private SortInfoDto mSorting;
    /**
     * Fetch detail level; every constructor starts it at FULL_QUERY.
     */
    private QueryDensity mQueryDensity;
    private boolean isLocalMediaIncluded;
    private boolean isFilterApplied;
    private boolean isForPrivateRepo;
    private DateRange selectedDateRange;

    public enum QueryDensity {
        FULL_QUERY, SLIM_QUERY, ID_QUERY
    }

    /**
     * Copies the range, page size, sorting, repository name and list, summary field, sync flag and
     * inherited fields such as collection name, type, genre, artist, title, concurrency limit and
     * quiet flag. The same SortInfoDto and list objects are referenced, not duplicated. Filter
     * uid, filter query, both date ranges, fragment type and the filter-applied and private-repo
     * flags are not copied and keep their defaults.
     */
    public ListQueryDto(ListQueryDto listQueryDto) {
        this.mQueryDensity = QueryDensity.FULL_QUERY;
        this.isLocalMediaIncluded = false;
        this.mSorting = new SortInfoDto();
        setCollectionName(listQueryDto.getCollectionName());
        setTypeOfItem(listQueryDto.getTypeOfItem());
        setEndItem(listQueryDto.mEndItem);
        setStartItem(listQueryDto.mStartItem);
        setSorting(listQueryDto.mSorting);
        setRepoName(listQueryDto.mRepoName);
        setRepoNameList(listQueryDto.repoNameList);
        setGenreName(listQueryDto.getGenreName());
        setArtistName(listQueryDto.getArtistName());
        setTitle(listQueryDto.getTitle());
        setPageSize(listQueryDto.mPageSize);
        setSummaryField(listQueryDto.mSummaryField);
        this.mSyncAllowed = listQueryDto.mSyncAllowed;
        setMaxAllowedConcurrentQueries(listQueryDto.getMaxAllowedConcurrentQueries());
        setQuietQuery(listQueryDto.isQuietQuery());
    }

    public ListQueryDto(String type) {
        this.mQueryDensity = QueryDensity.FULL_QUERY;
        this.isLocalMediaIncluded = false;
        this.mSorting = new SortInfoDto();
        setTypeOfItem(type);
    }

    /**
     * Takes only the item type from the other query; everything else starts at its default.
     */
    public ListQueryDto(QueryDto queryDto) {
        this.mQueryDensity = QueryDensity.FULL_QUERY;
        this.isLocalMediaIncluded = false;
        this.mSorting = new SortInfoDto();
        setTypeOfItem(queryDto.getTypeOfItem());
    }

    /**
     * Like every constructor, starts with FULL_QUERY density, local media off and a fresh
     * SortInfoDto.
     */
    public ListQueryDto() {
        this.mQueryDensity = QueryDensity.FULL_QUERY;
        this.isLocalMediaIncluded = false;
        this.mSorting = new SortInfoDto();
    }

    private StringBuilder buildQueryContents() {
        final StringBuilder stringBuilder = getContents(96);
        stringBuilder.append('@');
        stringBuilder.append(this.mStartItem);
        stringBuilder.append('@');
        stringBuilder.append(this.mEndItem);
        stringBuilder.append('@');
        stringBuilder.append(this.mPageSize);
        stringBuilder.append('@');
        if (!TextUtils.isEmpty((CharSequence)this.mRepoName)) {
            stringBuilder.append(this.mRepoName);
        }
        stringBuilder.append('@');
        if (!TextUtils.isEmpty((CharSequence)this.mSummaryField)) {
            stringBuilder.append(this.mSummaryField);
        }
        stringBuilder.append('@');
        if (this.mSorting != null) {
            this.mSorting.appendSortInfoDto(stringBuilder);
        }
        stringBuilder.append('@');
        if (!TextUtils.isEmpty((CharSequence)this.mFilterUid)) {
            stringBuilder.append(this.mFilterUid);
        }
        stringBuilder.append('@');
        if (!TextUtils.isEmpty((CharSequence)this.mFilterQuery)) {
            stringBuilder.append(this.mFilterQuery);
        }
        return stringBuilder;
    }

    protected boolean compareObjects(Object o1, Object o2) {
        // Null-safe comparison: two nulls match, otherwise o1's equals decides, so a null o1
        // against a non-null o2 is false.
        return (o1 == null && o2 == null) || (o1 != null && o1.equals(o2));
    }

    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (!(o instanceof ListQueryDto)) {
            return b;
        }
        final ListQueryDto listQueryDto = (ListQueryDto)o;
        // Compares the fields that buildQueryContents appends, then defers to the parent for the
        // inherited ones. The flags, density, fragment type, date ranges and repo name list have
        // no effect on equality.
        if (this.mEndItem == listQueryDto.mEndItem && this.mPageSize == listQueryDto.mPageSize && this.mStartItem == listQueryDto.mStartItem && TextUtils.equals((CharSequence)this.mRepoName, (CharSequence)listQueryDto.mRepoName) && this.compareObjects(this.mSorting, listQueryDto.mSorting) && this.compareObjects(this.mSummaryField, listQueryDto.mSummaryField) && TextUtils.equals((CharSequence)this.mFilterUid, (CharSequence)listQueryDto.mFilterUid) && TextUtils.equals((CharSequence)this.mFilterQuery, (CharSequence)listQueryDto.mFilterQuery) && super.equals(o)) {
            b = true;
        }
        return b;
    }

    public String getDateRange() {
        return this.mDateRange;
    }

    public int getEndItem() {
        return this.mEndItem;
    }

    public String getFilterQuery() {
        return this.mFilterQuery;
    }

    public String getFilterUid() {
        return this.mFilterUid;
    }

    public int getFragmentItemType() {
        return this.mType;
    }

    public int getPageSize() {
        return this.mPageSize;
    }

    public QueryDensity getQueryDensity() {
        return this.mQueryDensity;
    }

    public String getRepoName() {
        return this.mRepoName;
    }

    public List<String> getRepoNameList() {
        return this.repoNameList;
    }

    public DateRange getSelectedDateRange() {
        return this.selectedDateRange;
    }

    public SortInfoDto getSorting() {
        return this.mSorting;
    }

    public int getStartItem() {
        return this.mStartItem;
    }

    public String getSummaryField() {
        return this.mSummaryField;
    }

    @Override
    public int hashCode() {
        // compareAndSet lets only one caller rebuild after a setter raised the flag. The hash is a
        // polynomial with multiplier 31 over the characters of the identity string, and int
        // overflow wraps. Example: the two characters "@0" give 64*31+48 = 2032.
        if (this.needsRehash.compareAndSet(true, false)) {
            final StringBuilder buildQueryContents = this.buildQueryContents();
            int n = 0;
            for (int length = buildQueryContents.length(), i = 0; i < length; ++i) {
                n = n * 31 + buildQueryContents.charAt(i);
            }
            this.hashCode = n;
        }
        return this.hashCode;
    }

    public boolean isFilterApplied() {
        return this.isFilterApplied;
    }

    @Override
    public boolean isForPrivateRepo() {
        return this.isForPrivateRepo;
    }

    public boolean isLocalMediaIncluded() {
        return this.isLocalMediaIncluded;
    }

    public boolean isSyncAllowed() {
        return this.mSyncAllowed;
    }

    public void setDateRange(String mDateRange) {
        // The date range is not part of the identity string, yet setting it still marks the hash
        // stale; setRepoNameList does the same.
        this.needsRehash.set(true);
        this.mDateRange = mDateRange;
    }

    public void setEndItem(int endItem) {
        this.needsRehash.set(true);
        this.mEndItem = endItem;
    }

    public void setFilterApplied(boolean filterApplied) {
        // Leaves the hash alone because this flag plays no part in the hash or in equality.
        this.isFilterApplied = filterApplied;
    }

    public void setFilterQuery(String mFilterQuery) {
        this.needsRehash.set(true);
        this.mFilterQuery = mFilterQuery;
    }

    public void setFilterUid(String mFilterUid) {
        this.needsRehash.set(true);
        this.mFilterUid = mFilterUid;
    }

    @Override
    public void setForPrivateRepo(boolean isForPrivateRepo) {
        this.isForPrivateRepo = isForPrivateRepo;
    }

    public void setFragmentItemType(int mType) {
        this.mType = mType;
    }

    public void setLocalMediaIncluded(boolean localMediaIncluded) {
        this.isLocalMediaIncluded = localMediaIncluded;
    }

    public void setPageSize(int pageSize) {
        this.needsRehash.set(true);
        this.mPageSize = pageSize;
    }

    public void setQueryDensity(QueryDensity queryDensity) {
        this.mQueryDensity = queryDensity;
    }

    public void setRepoName(String repoName) {
        this.needsRehash.set(true);
        this.mRepoName = repoName;
    }

    public void setRepoNameList(List<String> repoNameList) {
        this.needsRehash.set(true);
        this.repoNameList = repoNameList;
    }

    public void setSelectedDateRangeSelection(DateRange selectedDateRange) {
        this.selectedDateRange = selectedDateRange;
    }

    public void setSorting(SortInfoDto sorting) {
        this.needsRehash.set(true);
        this.mSorting = sorting;
    }

    public void setStartItem(int startItem) {
        this.needsRehash.set(true);
        this.mStartItem = startItem;
    }

    public void setSummaryField(String summaryField) {
        this.needsRehash.set(true);
        this.mSummaryField = summaryField;
    }

    public void setSyncAllowed(boolean mSyncAllowed) {
        this.mSyncAllowed = mSyncAllowed;
    }

    @Override
    public String toString() {
        // Prints the same '@'-separated identity string that the hash is computed from.
        return buildQueryContents().toString();
    }
}
