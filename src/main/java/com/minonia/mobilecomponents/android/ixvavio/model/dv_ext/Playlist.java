/*
 * Represents a playlist read from XML. Attributes give the counts and namespace, a uri element
 * gives its address, and repeated link and playlistElement children fill two separate lists. Every
 * part is optional, and unknown elements are ignored because strict is false.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Playlist {
    /**
     * An inline list takes its entries straight from repeated child elements with no wrapping
     * element, and stays null rather than empty when none appear.
     */
    @ElementList(inline = true, required = false)
    private List<Link> link;

    /**
     * Kept as the raw attribute string, so callers must parse it themselves; it is null when
     * absent. totalCount works the same way.
     */
    @Attribute(required = false)
    private String pathCount;

    @ElementList(inline = true, required = false)
    private List<PlaylistElement> playlistElement;

    @Attribute(required = false)
    private String totalCount;

    @Element(required = false)
    private String uri;

    @Attribute(required = false)
    private String xmlns;

    /**
     * Includes every field, and each list prints through its elements' own toString, so each Link
     * and PlaylistElement appears in full.
     */
    @Override
    public String toString() {
        return "Playlist [pathCount = "
                + pathCount
                + ", playlistElement = "
                + playlistElement
                + ", totalCount = "
                + totalCount
                + ", link = "
                + link
                + ", xmlns = "
                + xmlns
                + ", uri = "
                + uri
                + "]";
    }

    public List<Link> getLink() {
        return link;
    }

    public String getPathCount() {
        return pathCount;
    }

    public List<PlaylistElement> getPlaylistElement() {
        return playlistElement;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUri() {
        return uri;
    }

    public String getXmlns() {
        return xmlns;
    }

    public void setLink(final List<Link> link) {
        this.link = link;
    }

    public void setPathCount(final String pathCount) {
        this.pathCount = pathCount;
    }

    public void setPlaylistElement(final List<PlaylistElement> playlistElement) {
        this.playlistElement = playlistElement;
    }

    public void setTotalCount(final String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    public void setXmlns(final String xmlns) {
        this.xmlns = xmlns;
    }
}
