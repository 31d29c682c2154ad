/*
 * Describes a job read from XML: status, uid, a required link and an optional result or error. The
 * file list is not read from XML; it is filled lazily from the result's Files element on first
 * request, or set directly.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.job;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;

import java.io.Serializable;
import java.util.List;

import annotations.EnhancedSearchRepositoryFactory;

import org.simpleframework.xml.Element;

@EnhancedSearchRepositoryFactory
public class Job implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Known values of the status element; status itself is a free string, so a parsed job may hold
     * other text.
     */
    public final static String STATUS_SUCCESS = "success";
    public final static String STATUS_ERROR = "error";
    public final static String STATUS_SCHEDULED = "scheduled";
    public final static String STATUS_RUNNING = "running";
    public final static String STATUS_CANCELED = "cancelled";

    /**
     * Required, so the parser rejects a job without a link element.
     */
    @Element(required = true, name = "link")
    private LinkType linktype;

    @Element(name = "status")
    private String status;

    @Element(name = "uid")
    private String uid;

    @Element(required = false, name = "result")
    public Result result;

    @Element(required = false, name = "error")
    public Error error;

    private List<FileNode> fileNodes;

    private String link;

    /**
     * Caches the result's list on first call; once non-null, later changes to result are not seen.
     * Returns null while there is no result or no files.
     */
    public List<FileNode> getFileNodes() {
        if (fileNodes == null && result != null) {
            Files files = result.getFiles();
            if (files != null) {
                fileNodes = files.getFileList();
            }
        }
        return fileNodes;
    }

    public String getLink() {
        return link;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void setFileNodes(List<FileNode> fileNodes) {
        this.fileNodes = fileNodes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
