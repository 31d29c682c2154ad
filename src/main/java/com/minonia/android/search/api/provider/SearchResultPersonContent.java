package com.minonia.android.search.api.provider;

import java.util.List;

/**
 * The files of a person, with the file of the person's default face, which the person screen shows as
 * its header.
 */
public class SearchResultPersonContent extends SearchResultContent<SearchFile> {

    private final SearchFile defaultFace;

    public SearchResultPersonContent(final SearchFile defaultFace, final List<SearchFile> items) {
        super(items);
        this.defaultFace = defaultFace;
    }

    /** The file of the person's default face; null when the person has no valid file left. */
    public SearchFile getDefaultFace() {
        return defaultFace;
    }
}
