package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

/**
 * Names the repository a node lookup is made in.
 */
public class RepositoryQuery {

    private String repositoryName;

    public void setRepositoryName(final String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getRepositoryName() {
        return repositoryName;
    }
}
