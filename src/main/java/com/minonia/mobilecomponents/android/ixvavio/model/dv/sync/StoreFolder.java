/*
 * Extends Command with folder data from a sync payload: author, uri, node id, version time and two
 * name-to-value attribute maps. The map getters create empty maps on demand and return the live
 * map, so callers can add attributes in place.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;

public class StoreFolder extends Command {

    @Element(required = false)
    protected UserDetails author;

    /**
     * Each inline clientAttribute element becomes one entry, keyed by its name attribute with the
     * element text as value.
     */
    @ElementMap(required = false, entry = "clientAttribute", key = "name", attribute = true, inline = true)
    protected Map<String, String> storeClientAttrMap;

    /**
     * Same layout for systemAttribute elements, kept in a separate map.
     */
    @ElementMap(required = false, entry = "systemAttribute", key = "name", attribute = true, inline = true)
    protected Map<String, String> storeSysAttrMap;

    /**
     * Never null through setNodeId: a null argument is stored as the empty string, and the
     * initializer gives empty when the element is absent.
     */
    @Element(required = false)
    private String nodeId = "";

    @Element(required = false)
    protected String uri;

    @Element(required = false)
    protected String versionCreated;

    public StoreFolder() {
        super();
    }

    /**
     * The new map is stored on the object, so later calls return the same map with whatever was
     * added.
     */
    public Map<String, String> getStoreClientAttrMap() {
        if (storeClientAttrMap == null) {
            storeClientAttrMap = new HashMap<String, String>();
        }
        return storeClientAttrMap;
    }

    public Map<String, String> getStoreSysAttrMap() {
        if (storeSysAttrMap == null) {
            storeSysAttrMap = new HashMap<String, String>();
        }
        return storeSysAttrMap;
    }

    public void setNodeId(String nodeId) {
        if (nodeId != null) {
            this.nodeId = nodeId;
        } else {
            this.nodeId = "";
        }
    }

    public UserDetails getAuthor() {
        return author;
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getUri() {
        return uri;
    }

    public String getVersionCreatedString() {
        return versionCreated;
    }

    public void setAuthor(UserDetails author) {
        this.author = author;
    }

    public void setStoreClientAttrMap(Map<String, String> storeClientAttrMap) {
        this.storeClientAttrMap = storeClientAttrMap;
    }

    public void setStoreSysAttrMap(Map<String, String> storeSysAttrMap) {
        this.storeSysAttrMap = storeSysAttrMap;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setVersionCreatedString(String versionCreated) {
        this.versionCreated = versionCreated;
    }
}
