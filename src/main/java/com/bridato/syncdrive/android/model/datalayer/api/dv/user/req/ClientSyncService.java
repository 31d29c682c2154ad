package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import java.util.List;

/**
 * The client sync service a folder query or a delete runs against: the repository, or the
 * repositories, the request is limited to.
 */
public interface ClientSyncService {

    /**
     * {@return the repository the request is made in; null when it names none}
     */
    String getRepository();

    /**
     * {@return the repositories the request is limited to}
     */
    List<String> getRepositories();
}
