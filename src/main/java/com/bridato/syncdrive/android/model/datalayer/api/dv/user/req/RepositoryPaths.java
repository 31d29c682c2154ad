package com.bridato.syncdrive.android.model.datalayer.api.dv.user.req;

import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

/**
 * Reads the repository name out of a DV path of the form ".../repository/{name}/...".
 */
final class RepositoryPaths {

    private static final String REPO_LINK = "/repository/";

    private RepositoryPaths() {
    }

    /**
     * {@return the name after "/repository/" up to the next "/" or the end; null for a null path
     * or a path without that segment}
     */
    static String repositoryOf(final Path path) {
        if (path == null || path.getPath() == null) {
            return null;
        }
        final String p = path.getPath();
        final int startIdx = p.indexOf(REPO_LINK);
        if (startIdx < 0) {
            return null;
        }
        final int nameStartIdx = startIdx + REPO_LINK.length();
        final int nameEndIdx = p.indexOf('/', nameStartIdx);
        return nameEndIdx < 0 ? p.substring(nameStartIdx) : p.substring(nameStartIdx, nameEndIdx);
    }
}
