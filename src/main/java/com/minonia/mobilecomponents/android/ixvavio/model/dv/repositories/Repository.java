/*
 * Maps a repository element, read with the Simple XML library, to name, type, uri, eTag,
 * modification time, links, total usage and a list of client attributes. Device display name and
 * device type are not separate elements: each getter scans the client attributes for its key on
 * first use and caches the content, unless a setter filled it first.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv.repositories;

import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute;
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.Link;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * Not strict, so unknown elements in the payload are ignored rather than failing the parse.
 */
@Root(strict = false)
@NamespaceList({
        // Declares a default namespace plus the a and dvi prefixes on the root element.
        @Namespace(reference = "http://dv.bridato.com/ns/1.0"),
        @Namespace(reference = "http://alternate.bridato.com/ns/1.0", prefix = "a"),
        @Namespace(reference = "http://internal.dv.bridato.com/ns/1.0", prefix = "dvi")

})
public class Repository {

    // Names of the client attributes that getDeviceDisplayName and getDeviceType look up.
    private static final String DEVICE_DISPLAY_NAME_KEY = "deviceDisplayName";
    private static final String DEVICE_TYPE_KEY = "deviceType";

    // Inline, so each client attribute element sits directly under the repository element; null
    // when none are present.
    @ElementList(required = false, inline = true)
    private List<ClientAttribute> clientAttributes;

    @Element(required = false)
    private String eTag;

    @Element(required = false)
    private String lastModified;

    @ElementList(required = false, inline = true)
    private List<Link> link;

    @Element(required = false)
    private String name;

    @Element(required = false)
    private String type;

    @Element(required = false)
    private String uri;

    /** {@value #DEVICE_DISPLAY_NAME_KEY} */
    private String deviceDisplayName;

    /** {@value #DEVICE_TYPE_KEY} */
    private String deviceType;

    // Keeps -1 when the element is absent, so -1 means no usage was reported, as distinct from
    // zero.
    @Element(required = false)
    private long totalUsage = -1;

    /**
     * @return the deviceDisplayName
     */
    public String getDeviceDisplayName() {
        // With no break, the last attribute whose name matches wins; a null result is not cached,
        // so the scan repeats on each call until a match is found.
        if (deviceDisplayName == null && clientAttributes != null) {
            for (ClientAttribute clientAttr : clientAttributes) {
                if (DEVICE_DISPLAY_NAME_KEY.equals(clientAttr.getName())) {
                    deviceDisplayName = clientAttr.getContent();
                }
            }
        }
        return deviceDisplayName;
    }

    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        // Same lookup as the display name, keyed on deviceType.
        if (deviceType == null && clientAttributes != null) {
            for (ClientAttribute clientAttr : clientAttributes) {
                if (DEVICE_TYPE_KEY.equals(clientAttr.getName())) {
                    deviceType = clientAttr.getContent();
                }
            }
        }
        return deviceType;
    }

    public List<ClientAttribute> getAttributes() {
        return clientAttributes;
    }

    public String getETag() {
        return eTag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public List<Link> getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public long getTotalUsage() {
        return totalUsage;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    // Replacing the list leaves any device name or type already cached unchanged.
    public void setAttributes(List<ClientAttribute> clientAttributes) {
        this.clientAttributes = clientAttributes;
    }
    
    /**
     * @param deviceDisplayName the deviceDisplayName to set
     */
    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setLink(List<Link> link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalUsage(long sic) {
        this.totalUsage = sic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
