package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;

/**
 * Parameters of a delete request: the paths to delete and whether they are purged (deleted
 * permanently) or moved to the trash.
 */
public class DeleteQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 1L;

    private boolean purge;

    public boolean isPurge() {
        return purge;
    }

    public void setPurge(boolean purge) {
        this.purge = purge;
    }

    @Override
    public String toString() {
        return "DeleteQueryParameters{branches=" + getListOfBranches() + ", purge=" + purge + "}";
    }
}
