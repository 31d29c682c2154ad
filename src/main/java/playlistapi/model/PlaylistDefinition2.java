/*
 * Holds one definition as mutable fields whose getters and setters store and return values
 * unchanged, with no checks between fields.
 */
package playlistapi.model;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A playlist or album definition: its name, id, path, size and the paths of its items.
 */
public class PlaylistDefinition2 {

    private String name;
    /**
     * Primitive int, 0 until set; nothing keeps it equal to the size of itemPaths, so the two
     * differ whenever a caller sets only one of them.
     */
    private int count;
    private String uid;
    /**
     * Both dates start null and are kept as the given Date objects, so changing a Date after
     * setting it also changes what the getter returns.
     */
    private Date creationDate;
    private Date lastModifiedDate;
    /**
     * A long bit field that is read and written whole; this class neither sets nor tests single
     * bits.
     */
    private long mediaTypeMask;
    /**
     * path and itemPaths are lists stored by reference and null until set.
     */
    private List<String> path;
    private Map<String, String> clientAttributes;
    private Map<String, String> systemAttributes;
    private List<String> itemPaths;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public long getMediaTypeMask() {
        return mediaTypeMask;
    }

    public void setMediaTypeMask(long mediaTypeMask) {
        this.mediaTypeMask = mediaTypeMask;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public Map<String, String> getClientAttributes() {
        return clientAttributes;
    }

    public void setClientAttributes(Map<String, String> clientAttributes) {
        this.clientAttributes = clientAttributes;
    }

    public Map<String, String> getSystemAttributes() {
        return systemAttributes;
    }

    public void setSystemAttributes(Map<String, String> systemAttributes) {
        this.systemAttributes = systemAttributes;
    }

    public List<String> getItemPaths() {
        return itemPaths;
    }

    public void setItemPaths(List<String> itemPaths) {
        this.itemPaths = itemPaths;
    }
}
