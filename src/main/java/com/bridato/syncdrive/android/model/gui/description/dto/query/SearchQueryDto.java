/*
 * Builds a search query on top of the ListQueryDto copy constructors by adding a query name, a
 * path and a repository. One constructor starts from a QueryDto, one from a ListQueryDto, and one
 * copies another SearchQueryDto.
 */
package com.bridato.syncdrive.android.model.gui.description.dto.query;

public class SearchQueryDto extends ListQueryDto {

    private static final long serialVersionUID = -3182569646635739202L;
    private String mRepository;
    private String mQueryName;
    private String mPath;

    public SearchQueryDto(final QueryDto queryDto, final String queryName, final String path, final String repository) {
        super(queryDto);
        mQueryName = queryName;
        mPath = path;
        mRepository = repository;
    }

    public SearchQueryDto(final ListQueryDto listQueryDto, final String queryName, final String path,
            final String repository) {
        super(listQueryDto);
        mQueryName = queryName;
        mPath = path;
        mRepository = repository;
    }

    /**
     * After the superclass copy, the date range is set again through the inherited getDateRange
     * and setDateRange accessors, so the copy carries the source's range whatever the superclass
     * constructor copied.
     */
    public SearchQueryDto(final SearchQueryDto searchQueryDto) {
        super(searchQueryDto);
        mQueryName = searchQueryDto.mQueryName;
        mRepository = searchQueryDto.mRepository;
        mPath = searchQueryDto.mPath;
        setDateRange(searchQueryDto.getDateRange());
    }

    public String getQueryName() {
        return mQueryName;
    }
}
