package com.minonia.mobilecomponents.android.assetscanner.model;

/**
 * A list query that also carries a search text, matched against item names.
 */
public class SearchQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;
    private final String mQueryName;

    public SearchQueryDto(final ListQueryDto listQueryDto, final String queryName) {
        super(listQueryDto);
        mQueryName = queryName;
    }

    /**
     * {@return the search text; may be null when the query searches nothing}
     */
    public String getQueryName() {
        return mQueryName;
    }
}
