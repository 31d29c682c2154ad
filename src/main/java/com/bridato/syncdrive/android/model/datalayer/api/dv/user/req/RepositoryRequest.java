package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.Collections;
import java.util.List;

/**
 * A request made in one repository, named directly or derived from an item path, or in a list
 * of repositories.
 */
public class RepositoryRequest implements ClientSyncService {

    private String repositoryName;
    private List<String> repositoryNames = Collections.emptyList();

    /**
     * Takes the repository name from the path (".../repository/{name}/...").
     */
    public void setPath(final Path path) {
        repositoryName = RepositoryPaths.repositoryOf(path);
    }

    public void setRepositoryName(final String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryNames(final List<String> repositoryNames) {
        this.repositoryNames = repositoryNames;
    }

    public List<String> getRepositoryNames() {
        return repositoryNames;
    }

    @Override
    public String getRepository() {
        return repositoryName;
    }

    @Override
    public List<String> getRepositories() {
        return repositoryNames;
    }
}
