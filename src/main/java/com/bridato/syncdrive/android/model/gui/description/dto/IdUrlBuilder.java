package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

/**
 * Builds the id path of a file of the user's own repositories from the parts of the config and
 * the item: upload url, user path prefix, user id, repository path suffix, repository, repository
 * name alias, then the file's path in the repository. It is built on first use and kept.
 */
public class IdUrlBuilder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String uploadUrl;
    private final String userPathPrefix;
    private final String repositoryPathSuffix;
    private final String repositoryNameAlias;
    private final String userUid;
    private final String repository;
    private final String parentPath;
    private final String fileName;
    private String idPathFile;

    public IdUrlBuilder(String uploadUrl, String userPathPrefix, String repositoryPathSuffix,
                        String repositoryNameAlias, String userUid, String repository,
                        String parentPath, String fileName) {
        this.uploadUrl = uploadUrl;
        this.userPathPrefix = userPathPrefix;
        this.repositoryPathSuffix = repositoryPathSuffix;
        this.repositoryNameAlias = repositoryNameAlias;
        this.userUid = userUid;
        this.repository = repository;
        this.parentPath = parentPath;
        this.fileName = fileName;
    }

    public String getIdPathFile() {
        if (idPathFile == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(uploadUrl).append(userPathPrefix).append(userUid)
                    .append(repositoryPathSuffix).append(repository).append(repositoryNameAlias);
            if (parentPath != null) {
                if (!parentPath.startsWith("/")) {
                    sb.append('/');
                }
                sb.append(parentPath);
            }
            if (sb.charAt(sb.length() - 1) != '/') {
                sb.append('/');
            }
            sb.append(fileName);
            idPathFile = sb.toString();
        }
        return idPathFile;
    }
}
