/*
 * Reads the repository list response into a list of repositories. The entries are "repository"
 * elements placed directly under the root with no wrapper, because the list is inline.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The list of the user's repositories, as the repository list request returns it.
 */
@Root(name = "repositories", strict = false)
@NamespaceList({
        @Namespace(reference = "http://dv.bridato.com/ns/1.0"),
        @Namespace(reference = "http://alternate.bridato.com/ns/1.0", prefix = "a"),
        @Namespace(reference = "http://internal.dv.bridato.com/ns/1.0", prefix = "dvi")
})
public class Repositories {

    @ElementList(required = false, inline = true, entry = "repository")
    private List<Repository> repositoryList;

    public Repositories() {
    }


    /**
     * {@return the repositories, never null}
     */
    public List<Repository> getRepositoryList() {
        // Builds the list on first read and keeps it, so anything added to the returned list stays
        // in the object. After setRepositoryList(null), the next read replaces the null with an
        // empty list.
        if (repositoryList == null) {
            repositoryList = new ArrayList<>();
        }
        return repositoryList;
    }

    public void setRepositoryList(final List<Repository> repositoryList) {
        this.repositoryList = repositoryList;
    }
}
