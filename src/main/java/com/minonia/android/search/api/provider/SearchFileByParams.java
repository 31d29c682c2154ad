package com.minonia.android.search.api.provider;

/**
 * What a file search asks a provider for: the files with a tag ({@link Tag}) or the files of a person
 * ({@link Person}), with the paging of the request.
 */
public abstract class SearchFileByParams {

    private final SearchQuery query;
    private final SearchParam param;

    SearchFileByParams(final SearchQuery query, final SearchParam param) {
        this.query = query;
        this.param = param;
    }

    /** The search; its query text is the tag, or the person's id. */
    public SearchQuery getQuery() {
        return query;
    }

    /** The paging of the request. */
    public SearchParam getParam() {
        return param;
    }

    /** The files with the tag of the query. */
    public static final class Tag extends SearchFileByParams {

        public Tag(final SearchQuery query, final SearchParam param) {
            super(query, param);
        }
    }

    /** The files of the person of the query, with the file of the person's current default face. */
    public static final class Person extends SearchFileByParams {

        private final SearchFile defaultFace;

        public Person(final SearchQuery query, final SearchParam param, final SearchFile defaultFace) {
            super(query, param);
            this.defaultFace = defaultFace;
        }

        /** The file of the person's current default face. */
        public SearchFile getDefaultFace() {
            return defaultFace;
        }
    }
}
