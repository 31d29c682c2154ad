/*
 * Carries the parameters of a repository query: repository name, type, repository list and client
 * attributes. The name can be set directly or cut out of a path after the "/repository/" marker.
 * Equality and hashing use only the name, so two queries for the same repository match in sets and
 * maps whatever their other fields hold.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;

import java.util.Collections;
import java.util.List;

/**
 * Item Repository Query Parameter.
 **/
public class ItemRepositoryQuery {
    public static final String REPO_LINK = "/repository/";

    private String name, type;
    /**
     * Defaults to an immutable empty list, so getRepoList does not return null unless setRepoList
     * is given null.
     */
    private List<String> repoList = Collections.emptyList();
    private List<ClientAttribute> clientAttributes;

    public boolean equals(Object o) {
        if (o instanceof ItemRepositoryQuery) {
            String objName = ((ItemRepositoryQuery) o).getName();
            return name == null ? objName == null : name.equals(objName);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Set Name for Repository from a path.
     *
     * @param path Path, pattern: ".../repository/{reponame}/stuff"
     * @throws DvtException Parameters of repository are not correct
     */

    public void setName(Path path) throws DvtException {
        if (null == path || null == path.getPath()) {
            throw new DvtException("ERR_DL_0002", "Parameters of repository are not correct");
        }

        String p = path.getPath();
        // For "/root/repository/photos/a.jpg" the marker is at 5, the name starts at 17 and ends
        // at the slash at 23, giving "photos"; with no later slash the name runs to the end. The
        // marker must start after index 0, so a path that begins with it, or lacks it, leaves the
        // name unchanged.
        int startIdx = p.indexOf(REPO_LINK);
        if (startIdx > 0) {
            int nameStartIdx = startIdx + REPO_LINK.length();
            int nameEndIdx = p.indexOf('/', nameStartIdx);
            if (nameEndIdx < 0) {
                nameEndIdx = p.length();
            }
            this.name = p.substring(nameStartIdx, nameEndIdx);
        }

    }

    /**
     * Set Name for Repository "/repository/{reponame}"
     *
     * @param name repository name
     */
    public void setName(String name) {
        this.name = name;
    }

    public List<ClientAttribute> getAttributes() {
        return clientAttributes;
    }

    public String getName() {
        return name;
    }

    public List<String> getRepoList() {
        return repoList;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(List<ClientAttribute> attributes) {
        this.clientAttributes = attributes;
    }

    /**
     * Set Repository List.
     * @param list Repository list
     */
    public void setRepoList(List<String> list) {
        this.repoList = list;
    }

    public void setType(String type) {
        this.type = type;
    }
}
