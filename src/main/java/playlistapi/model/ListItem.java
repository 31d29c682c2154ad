/*
 * Holds one listing entry as plain mutable state: every field starts at its Java default (null, 0
 * or false) and changes only through its setter or the two mark methods. No method checks or
 * converts a value, so each getter returns exactly what was last set, and the only behaviour
 * beyond that is raising the hero flags.
 */
package playlistapi.model;

import java.util.Map;

/**
 * One file entry of a playlist or album listing, as the server describes it.
 */
public class ListItem {

    /**
     * The two maps, attributes and systemAttributes, are separate fields; nothing merges them or
     * copies either one, so a map set here is the same object the caller keeps, and later changes
     * to it show through the getter.
     */
    private Map<String, String> attributes;
    private String author;
    private String checksum;
    private String ciComplete;
    private String cid;
    private String contentToken;
    private String contentType;
    private String dvServer;
    private String extension;
    private String fileName;
    private String groupUid;
    private String idPath;
    private String parentPath;
    private String permission;
    private String permissionDetail;
    private String repository;
    private String server;
    private String shareMediaServer;
    private String shareUid;
    /**
     * Primitive long, so an entry whose size was never set reads 0 rather than null; the setter
     * accepts any value, negatives included.
     */
    private long size;
    private Map<String, String> systemAttributes;
    private String title;
    private String uri;
    /**
     * The three flags start false; shared changes only through setShared, while the hero flags
     * also have one-way mark methods below.
     */
    private boolean shared;
    private boolean albumHeroImage;
    private boolean albumHeroVideo;

    /**
     * Returns the stored map itself, or null when none was set; a caller that adds keys to it
     * changes this entry.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public String getCiComplete() {
        return ciComplete;
    }

    public void setCiComplete(String ciComplete) {
        this.ciComplete = ciComplete;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getDvServer() {
        return dvServer;
    }

    public void setDvServer(String dvServer) {
        this.dvServer = dvServer;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getGroupUid() {
        return groupUid;
    }

    public void setGroupUid(String groupUid) {
        this.groupUid = groupUid;
    }

    public String getIdPath() {
        return idPath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermissionDetail() {
        return permissionDetail;
    }

    public void setPermissionDetail(String permissionDetail) {
        this.permissionDetail = permissionDetail;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getShareMediaServer() {
        return shareMediaServer;
    }

    public void setShareMediaServer(String shareMediaServer) {
        this.shareMediaServer = shareMediaServer;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public long getSize() {
        return size;
    }

    /**
     * Stores the value as given; for example, setSize(-1) makes getSize() return -1.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    public void setSystemAttributes(Map<String, String> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isAlbumHeroImage() {
        return albumHeroImage;
    }

    /**
     * The only way in this class to set a hero flag back to false; the mark methods can only raise
     * them.
     */
    public void setAlbumHeroImage(boolean albumHeroImage) {
        this.albumHeroImage = albumHeroImage;
    }

    public boolean isAlbumHeroVideo() {
        return albumHeroVideo;
    }

    /**
     * Independent of albumHeroImage: setting one hero flag never clears the other, so both can be
     * true at once.
     */
    public void setAlbumHeroVideo(boolean albumHeroVideo) {
        this.albumHeroVideo = albumHeroVideo;
    }

    /**
     * Marks the item as the image chosen to represent its album.
     */
    public void markAsAlbumHeroImage() {
        // Same effect as setAlbumHeroImage(true); calling it again leaves the flag true.
        this.albumHeroImage = true;
    }

    /**
     * Marks the item as the video chosen to represent its album.
     */
    public void markAsAlbumHeroVideo() {
        // Raises only albumHeroVideo and leaves albumHeroImage as it was.
        this.albumHeroVideo = true;
    }
}
