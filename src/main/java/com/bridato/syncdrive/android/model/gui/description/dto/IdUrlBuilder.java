package com.bridato.syncdrive.android.model.gui.description.dto;

import java.io.Serializable;

/**
 * Builds the id path of a file of the user's own repositories from the parts of the config and
 * the item: upload url, user path prefix, user id, repository path suffix, repository, repository
 * name alias, then "/file?path=" and the file's path in the repository, encoded ("%2F" between its
 * folders), as the app's Path reads an id path (getFilePath, getContentPath). For example
 * ".../user/ann/repository/Phone/file?path=%2FCamera%2Fa.jpg". It is built on first use and kept.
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
            StringBuilder path = new StringBuilder();
            if (parentPath != null) {
                if (!parentPath.startsWith("/")) {
                    path.append('/');
                }
                path.append(parentPath);
            }
            if (path.length() == 0 || path.charAt(path.length() - 1) != '/') {
                path.append('/');
            }
            path.append(fileName);
            try {
                sb.append("/file?path=").append(java.net.URLEncoder.encode(path.toString(), "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            idPathFile = sb.toString();
        }
        return idPathFile;
    }
}
