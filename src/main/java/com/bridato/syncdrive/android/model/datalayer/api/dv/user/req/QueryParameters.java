package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parameters common to the user-data requests: the paths (branches) a request is about and the
 * transformation header ("X-Trans", e.g. "hsSlimFolderMeta") that selects the response form.
 */
public class QueryParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Path> listOfBranches = new ArrayList<>();
    private String headerXTrans;

    /** The value as request text; null becomes the empty string. */
    public static String getStringValue(Object value) {
        return value == null ? "" : value.toString();
    }

    /** The paths asked for; never null, and may be added to. */
    public List<Path> getListOfBranches() {
        return listOfBranches;
    }

    public void setListOfBranches(List<Path> listOfBranches) {
        this.listOfBranches = listOfBranches == null ? new ArrayList<>() : listOfBranches;
    }

    public String getHeaderXTrans() {
        return headerXTrans;
    }

    public void setHeaderXTrans(String headerXTrans) {
        this.headerXTrans = headerXTrans;
    }
}
