package com.minonia.android.features.move.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;

/**
 * Parameters of a move request: the source paths are the query's branches; safe and
 * asyncSupported are sent as the request's "safe" and "asyncSupported" fields. Both start false.
 */
public class MoveQueryParameters extends QueryParameters {

    private static final long serialVersionUID = 1L;

    private boolean safe;

    private boolean asyncSupported;

    public boolean isSafe() {
        return safe;
    }

    public void setSafe(boolean safe) {
        this.safe = safe;
    }

    public boolean isAsyncSupported() {
        return asyncSupported;
    }

    public void setAsyncSupported(boolean asyncSupported) {
        this.asyncSupported = asyncSupported;
    }

    @Override
    public String toString() {
        return "MoveQueryParameters{branches=" + getListOfBranches() + ", safe=" + safe
                + ", asyncSupported=" + asyncSupported + "}";
    }
}
