/*
 * Holds one playlist item as read from XML. It covers media tags (title, artist, album, genre),
 * file facts (name, extension, size, mime type, checksum), access fields, the repository location,
 * a nested viewUid, and inline lists of file attributes and links. All scalar values are kept as
 * strings, including size and the accessibility flag, so callers parse them as needed. Playlist
 * holds a list of these, and because strict is false, any element not declared here is skipped.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class PlaylistElement {
    @Element(required = false)
    private String album;

    @Element(required = false)
    private String artist;

    /**
     * The checksum text is stored as received; nothing here computes or verifies it.
     */
    @Element(required = false)
    private String checksum;

    /**
     * Kept as text rather than a boolean, and null when the element is absent.
     */
    @Element(required = false)
    private String contentAccessible;

    @Element(required = false)
    private String contentPermission;

    /**
     * This token string passes through unchanged; the class neither checks nor builds it.
     */
    @Element(required = false)
    private String contentToken;

    @Element(required = false)
    private String extension;

    /**
     * Filled from repeated child elements with no wrapper, and stays null when there are none.
     */
    @ElementList(inline = true, required = false)
    private List<FileAttribute> fileAttribute;

    @Element(required = false)
    private String filename;

    @Element(required = false)
    private String genre;

    /**
     * Unlike every other field here, this list keeps the annotation default of required = true.
     * Reading an element that has no link children therefore fails instead of leaving the list
     * null.
     */
    @ElementList(inline = true)
    private List<Link> link;

    @Element(required = false)
    private String mimeType;

    @Element(required = false)
    private String pathId;

    @Element(required = false)
    private String repositoryPath;

    /**
     * The size arrives as a string that callers must parse, and null means the element was absent.
     */
    @Element(required = false)
    private String size;

    @Element(required = false)
    private String title;

    @Element(required = false)
    private String uri;

    /**
     * The version's creation time is held as an unparsed string.
     */
    @Element(required = false)
    private String versionCreated;

    /**
     * A nested element whose ViewUid type declares its text body as required; the element itself
     * may be missing, in which case this field is null.
     */
    @Element(required = false)
    private ViewUid viewUid;

    /**
     * Prints every field, nesting the toString output of the link list, the fileAttribute list and
     * viewUid.
     */
    @Override
    public String toString() {
        return "PlaylistElement [genre = "
                + genre
                + ", pathId = "
                + pathId
                + ", contentToken = "
                + contentToken
                + ", album = "
                + album
                + ", link = "
                + link
                + ", contentPermission = "
                + contentPermission
                + ", fileAttribute = "
                + fileAttribute
                + ", checksum = "
                + checksum
                + ", uri = "
                + uri
                + ", viewUid = "
                + viewUid
                + ", size = "
                + size
                + ", extension = "
                + extension
                + ", title = "
                + title
                + ", versionCreated = "
                + versionCreated
                + ", contentAccessible = "
                + contentAccessible
                + ", filename = "
                + filename
                + ", repositoryPath = "
                + repositoryPath
                + ", artist = "
                + artist
                + ", mimeType = "
                + mimeType
                + "]";
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getContentAccessible() {
        return contentAccessible;
    }

    public String getContentPermission() {
        return contentPermission;
    }

    public String getContentToken() {
        return contentToken;
    }

    public String getExtension() {
        return extension;
    }

    public List<FileAttribute> getFileAttribute() {
        return fileAttribute;
    }

    public String getFilename() {
        return filename;
    }

    public String getGenre() {
        return genre;
    }

    /**
     * Returns the list itself, so any change a caller makes to it changes this element.
     */
    public List<Link> getLink() {
        return link;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPathId() {
        return pathId;
    }

    public String getRepositoryPath() {
        return repositoryPath;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public String getVersionCreated() {
        return versionCreated;
    }

    public ViewUid getViewUid() {
        return viewUid;
    }

    public void setAlbum(final String album) {
        this.album = album;
    }

    public void setArtist(final String artist) {
        this.artist = artist;
    }

    public void setChecksum(final String checksum) {
        this.checksum = checksum;
    }

    public void setContentAccessible(final String contentAccessible) {
        this.contentAccessible = contentAccessible;
    }

    public void setContentPermission(final String contentPermission) {
        this.contentPermission = contentPermission;
    }

    public void setContentToken(final String contentToken) {
        this.contentToken = contentToken;
    }

    public void setExtension(final String extension) {
        this.extension = extension;
    }

    /**
     * Stores the given list by reference, without copying it.
     */
    public void setFileAttribute(final List<FileAttribute> fileAttribute) {
        this.fileAttribute = fileAttribute;
    }

    public void setFilename(final String filename) {
        this.filename = filename;
    }

    public void setGenre(final String genre) {
        this.genre = genre;
    }

    public void setLink(final List<Link> link) {
        this.link = link;
    }

    public void setMimeType(final String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPathId(final String pathId) {
        this.pathId = pathId;
    }

    public void setRepositoryPath(final String repositoryPath) {
        this.repositoryPath = repositoryPath;
    }

    public void setSize(final String size) {
        this.size = size;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    public void setVersionCreated(final String versionCreated) {
        this.versionCreated = versionCreated;
    }

    public void setViewUid(final ViewUid viewUid) {
        this.viewUid = viewUid;
    }
}
