/*
 * Holds the fields of one playlist element as a mutable bean: each field starts at its default
 * (null, or 0 for size) and changes only through its setter, and each getter returns what was last
 * set. No setter checks or converts its value, so null, empty strings and negative sizes are kept
 * as they are. Without equals or hashCode, two items with the same fields are still unequal, so a
 * Set does not merge them.
 */
package app.items;

import com.minonia.mobilecomponents.android.ixvavio.repo.Link;

import java.util.List;
import java.util.Map;

/**
 * One element of a playlist as parsed from the server's XML: the playlist it came from, the file's
 * details, its links and its remaining file attributes.
 */
public class ListItem {

    private String uid;
    private String collection;
    private String playlistId;
    private String source;
    private String thumbnailCid;
    private String fileName;
    private String mimeType;
    private String contentPermissions;
    private String contentPermissionsDetail;
    private String ciComplete;
    private String contentToken;
    private String uri;
    private String checksum;
    private String parentPath;
    private String repository;
    /**
     * A long, so sizes above Integer.MAX_VALUE (2147483647) fit; an unset size reads 0, the same
     * as a size set to 0.
     */
    private long size;
    private String extension;
    private String title;
    private String artist;
    /**
     * links and attributes hold the very list and map passed to their setters, with no copy made.
     */
    private List<Link> links;
    private Map<String, String> attributes;

    /**
     * Null until setUid is called; nothing here makes uid required or unique, so two items may
     * share one.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getThumbnailCid() {
        return thumbnailCid;
    }

    public void setThumbnailCid(String thumbnailCid) {
        this.thumbnailCid = thumbnailCid;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getContentPermissions() {
        return contentPermissions;
    }

    public void setContentPermissions(String contentPermissions) {
        this.contentPermissions = contentPermissions;
    }

    public String getContentPermissionsDetail() {
        return contentPermissionsDetail;
    }

    public void setContentPermissionsDetail(String contentPermissionsDetail) {
        this.contentPermissionsDetail = contentPermissionsDetail;
    }

    public String getCiComplete() {
        return ciComplete;
    }

    public void setCiComplete(String ciComplete) {
        this.ciComplete = ciComplete;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public long getSize() {
        return size;
    }

    /**
     * Accepts any long, negative values included, without a check.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this item; null when
     * setLinks was never called.
     */
    public List<Link> getLinks() {
        return links;
    }

    /**
     * Passing null returns links to the unset state; a list the caller later changes changes this
     * item too.
     */
    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * Null until setAttributes is called, so a key lookup must check for null first or it throws
     * NullPointerException.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Replaces the whole map; entries of an earlier map are not merged in.
     */
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
