package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.Collections;
import java.util.List;

/**
 * A request for one item; the item's repository is taken from its path and is what a node
 * lookup is keyed by.
 */
public class ItemRequest implements ClientSyncService {

    private String uid;

    public void setPath(final Path path) {
        uid = RepositoryPaths.repositoryOf(path);
    }

    /**
     * {@return the repository of the item path; null before setPath or for a path without one}
     */
    public String getUid() {
        return uid;
    }

    @Override
    public String getRepository() {
        return uid;
    }

    @Override
    public List<String> getRepositories() {
        return uid == null ? Collections.<String>emptyList() : Collections.singletonList(uid);
    }
}
