package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.util.Collections;
import java.util.List;

/**
 * A request on behalf of the user, limited to the given repositories.
 */
public class UserRequest implements ClientSyncService {

    private List<String> repositories = Collections.emptyList();

    public void setRepositories(final List<String> repositories) {
        this.repositories = repositories;
    }

    @Override
    public List<String> getRepositories() {
        return repositories;
    }

    /**
     * {@return the first of the repositories, or null when there is none}
     */
    @Override
    public String getRepository() {
        return repositories == null || repositories.isEmpty() ? null : repositories.get(0);
    }
}
