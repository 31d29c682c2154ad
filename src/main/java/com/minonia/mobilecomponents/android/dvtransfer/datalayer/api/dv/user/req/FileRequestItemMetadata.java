package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata of a file create request: the file's description plus the content tokens of its
 * uploaded content, the repository it goes to, its checksum and, for a single-request upload,
 * the content itself.
 */
public class FileRequestItemMetadata extends FileRequestItem {

    private List<String> contentTokens = new ArrayList<>();
    private ItemRepositoryQuery repoQuery;
    private String checksum;
    private ContentCreateRequest contentCreateRequest;

    /**
     * {@return the content tokens in chunk order, never null}
     */
    public List<String> getContentTokens() {
        return contentTokens;
    }

    public void setContentTokens(final List<String> contentTokens) {
        this.contentTokens = contentTokens == null ? new ArrayList<>() : contentTokens;
    }

    public ItemRepositoryQuery getRepoQuery() {
        return repoQuery;
    }

    public void setRepoQuery(final ItemRepositoryQuery repoQuery) {
        this.repoQuery = repoQuery;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(final String checksum) {
        this.checksum = checksum;
    }

    /**
     * {@return the content to send with the file create request, or null when the content was
     * uploaded before (see {@link #getContentTokens()})}
     */
    public ContentCreateRequest getContentCreateRequest() {
        return contentCreateRequest;
    }

    public void setContentCreateRequest(final ContentCreateRequest contentCreateRequest) {
        this.contentCreateRequest = contentCreateRequest;
    }
}
