package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.util.Collections;
import java.util.List;

/**
 * Request to delete items of one repository. The repository name selects where the delete is
 * sent.
 */
public class DeleteRequest implements ClientSyncService {

    private String repoName;

    public String getRepoName() {
        return repoName;
    }

    public void setRepoName(final String repoName) {
        this.repoName = repoName;
    }

    @Override
    public String getRepository() {
        return repoName;
    }

    /**
     * The one repository of this request, or an empty list while no name is set.
     */
    @Override
    public List<String> getRepositories() {
        return repoName == null ? Collections.<String>emptyList() : Collections.singletonList(repoName);
    }
}
