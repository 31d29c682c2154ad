package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.ixvavio.model.network.IxvaVioConfiguration;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameters of a file detail or file content request: the file paths (branches) asked for and
 * how the content is wanted (original or preview, its type, the thumbnail size, a byte range),
 * plus the share and server to ask when the file belongs to someone else.
 */
public class FileDetailQueryParameters extends QueryParameters {

    private List<Path> listOfBranches = new ArrayList<>();
    private boolean onlyPreview;
    private boolean originalLink;
    private String typeOfItem;
    private String contentToken;
    private String shareUid;
    private String server;
    private int tw;
    private int th;
    private boolean useRange;
    private long rangeStart;
    private long rangeEnd;
    private IxvaVioConfiguration ixvaVioConfiguration;

    /**
     * {@return the paths asked for; the list is never null and may be added to}
     */
    public List<Path> getListOfBranches() {
        return listOfBranches;
    }

    public void setListOfBranches(final List<Path> listOfBranches) {
        this.listOfBranches = listOfBranches == null ? new ArrayList<>() : listOfBranches;
    }

    public boolean isOnlyPreview() {
        return onlyPreview;
    }

    public void setOnlyPreview(final boolean onlyPreview) {
        this.onlyPreview = onlyPreview;
    }

    public boolean isOriginalLink() {
        return originalLink;
    }

    public void setOriginalLink(final boolean originalLink) {
        this.originalLink = originalLink;
    }

    /**
     * {@return the item type (e.g. "PICTURE", "SONG"), or null when not set}
     */
    public String getTypeOfItem() {
        return typeOfItem;
    }

    public void setTypeOfItem(final String typeOfItem) {
        this.typeOfItem = typeOfItem;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(final String contentToken) {
        this.contentToken = contentToken;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(final String shareUid) {
        this.shareUid = shareUid;
    }

    public String getServer() {
        return server;
    }

    public void setServer(final String server) {
        this.server = server;
    }

    /**
     * {@return the wanted thumbnail width in pixels, 0 for none}
     */
    public int getTw() {
        return tw;
    }

    public void setTw(final int tw) {
        this.tw = tw;
    }

    /**
     * {@return the wanted thumbnail height in pixels, 0 for none}
     */
    public int getTh() {
        return th;
    }

    public void setTh(final int th) {
        this.th = th;
    }

    /**
     * {@return whether only the bytes from {@link #getRangeStart()} to {@link #getRangeEnd()} are
     * asked for}
     */
    public boolean isUseRange() {
        return useRange;
    }

    public long getRangeStart() {
        return rangeStart;
    }

    public long getRangeEnd() {
        return rangeEnd;
    }

    /**
     * Asks for the bytes from start to end (both included) only.
     */
    public void setRange(final long start, final long end) {
        this.useRange = true;
        this.rangeStart = start;
        this.rangeEnd = end;
    }

    /**
     * {@return the connection settings to ask with, or null for the defaults}
     */
    public IxvaVioConfiguration getIxvaVioConfiguration() {
        return ixvaVioConfiguration;
    }

    public void setIxvaVioConfigurable(final IxvaVioConfiguration ixvaVioConfiguration) {
        this.ixvaVioConfiguration = ixvaVioConfiguration;
    }

    @Override
    public String toString() {
        return "FileDetailQueryParameters{branches=" + listOfBranches + ", onlyPreview=" + onlyPreview
                + ", typeOfItem=" + typeOfItem + "}";
    }
}
