package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

/**
 * Builds the repository part of a request on the user's DV repository: the value placed after the
 * repository path suffix of the request URL.
 */
public class UserRequestBuilder {

    private String repository;

    public void setRepository(final String repository) {
        this.repository = repository;
    }

    /** {@return the repository segment of the request path; null when no repository was set} */
    public String build() {
        return repository;
    }
}
