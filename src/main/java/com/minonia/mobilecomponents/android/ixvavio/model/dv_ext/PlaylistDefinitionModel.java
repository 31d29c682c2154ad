/*
 * Describes a playlist definition mapped to XML under the root element playlistDefinition. It
 * carries scalar elements for ids, dates, name and a mime type filter, an owner sub-object, and
 * several inline lists of paths, attributes, share associations and links. Simple XML fills it
 * through the no-argument constructor and the annotated fields, while code that builds one can use
 * the full constructor or the setters. getClientAttributeValue is the only method with logic and
 * looks up a client attribute by name. @Keep stops code shrinking from removing or renaming the
 * class, which reflective XML mapping depends on.
 */
package com.minonia.mobilecomponents.android.ixvavio.model.dv_ext;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.sync.UserDetails;

import java.util.List;

import androidx.annotation.Keep;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Keep
@Root(name = "playlistDefinition", strict = false)
public class PlaylistDefinitionModel {

    @Attribute(required = false)
    private String xmlns;

    /**
     * Reads the attribute literally named xmlns:a, the prefixed namespace declaration, as a plain
     * string.
     */
    @Attribute(name = "xmlns:a", required = false)
    private String xmlnsa;

    @Element(required = false)
    private String uid;

    @Element(required = false)
    private UserDetails owner;

    /**
     * Held as the raw string from the XML; this class never compiles it or applies it as a
     * pattern.
     */
    @Element(required = false)
    private String mimeTypeRegex;

    /**
     * Both dates are kept as unparsed strings and are null when their elements are absent.
     */
    @Element(required = false)
    private String creationDate;

    @Element(required = false)
    private String lastModifiedDate;

    @Element(required = false)
    private String uri;

    @Element(required = false)
    private String type;

    /**
     * Each repeated attributedRepositoryPath child becomes one list entry. The explicit entry name
     * is what matches the children, so renaming the field does not change the XML.
     */
    @ElementList(name = "attributedRepositoryPath", inline = true, required = false, entry = "attributedRepositoryPath")
    private List<AttributedRepositoryPathModel> attributedRepositoryPaths;

    /**
     * systemAttribute and clientAttribute share the PlaylistAttribute type and are told apart only
     * by their entry element names.
     */
    @ElementList(name = "systemAttribute", inline = true, required = false, entry = "systemAttribute")
    private List<PlaylistAttribute> systemAttribute;

    /**
     * Like the other inline lists, this one stays null rather than empty when no matching children
     * appear.
     */
    @ElementList(inline = true, required = false)
    private List<ShareAssociationModel> shareAssociation;

    @ElementList(inline = true, required = false)
    private List<Link> link;

    @Element(required = false)
    private String name;

    /**
     * This field is primitive, so an absent element reads as 0.
     */
    @Element(required = false)
    private int validPathCount;

    @ElementList(name = "repositoryPath", inline = true, required = false, entry = "repositoryPath")
    private List<RepositoryPathModel> repositoryPaths;

    @ElementList(name = "clientAttribute", inline = true, required = false, entry = "clientAttribute")
    private List<PlaylistAttribute> clientAttribute;

    /**
     * Sets every mapped field except the two namespace attributes, which stay null. The lists are
     * stored as given, not copied, so later changes to them show through this object. The last
     * parameter fills clientAttribute.
     */
    public PlaylistDefinitionModel(
            String uid,
            UserDetails owner,
            String type,
            List<AttributedRepositoryPathModel> attributedRepositoryPaths,
            String uri,
            List<PlaylistAttribute> systemAttribute,
            List<ShareAssociationModel> shareAssociation,
            String creationDate,
            List<Link> link,
            String name,
            int validPathCount,
            String lastModifiedDate,
            String mimeTypeRegex,
            List<RepositoryPathModel> repositoryPaths,
            List<PlaylistAttribute> clientPlaylistAttribute) {
        this.uid = uid;
        this.owner = owner;
        this.type = type;
        this.attributedRepositoryPaths = attributedRepositoryPaths;
        this.uri = uri;
        this.systemAttribute = systemAttribute;
        this.shareAssociation = shareAssociation;
        this.creationDate = creationDate;
        this.link = link;
        this.name = name;
        this.validPathCount = validPathCount;
        this.lastModifiedDate = lastModifiedDate;
        this.mimeTypeRegex = mimeTypeRegex;
        this.repositoryPaths = repositoryPaths;
        this.clientAttribute = clientPlaylistAttribute;
    }

    /**
     * Walks clientAttribute in order and returns the value of the first entry whose name equals
     * key, ignoring case. It returns null when the list or key is null or nothing matches. For
     * example, with entries named Color then color and the key COLOR, it returns the value of
     * Color, because the loop stops at the first hit.
     */
    public String getClientAttributeValue(String key) {
        String value = null;
        if (clientAttribute != null && key != null) {
            for (PlaylistAttribute attribute : clientAttribute) {
                attribute.getName();
                if (attribute.getName().equalsIgnoreCase(key)) {
                    value = attribute.getValue();
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Prints only the uid, dates, name, path count, links, mime filter and repositoryPaths; owner,
     * type, uri, the attribute lists and share associations are left out.
     */
    @Override
    public String toString() {
        return "PlaylistDefinition [uid = "
                + uid
                + ", creationDate = "
                + creationDate
                + ", link = "
                + link
                + ", name = "
                + name
                + ", validPathCount = "
                + validPathCount
                + ", lastModifiedDate = "
                + lastModifiedDate
                + ", mimeTypeRegex = "
                + mimeTypeRegex
                + ", repositoryPath = "
                + repositoryPaths
                + "]";
    }

    /**
     * This constructor lets the XML reader create an empty instance before it fills the fields.
     * validPathCount starts at 0, and every list and namespace field starts at null.
     */
    public PlaylistDefinitionModel() {
        uid = null;
        owner = null;
        mimeTypeRegex = null;
        creationDate = null;
        lastModifiedDate = null;
        uri = null;
    }

    public List<AttributedRepositoryPathModel> getAttributedRepositoryPaths() {
        return attributedRepositoryPaths;
    }

    public List<PlaylistAttribute> getClientAttribute() {
        return clientAttribute;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public List<Link> getLink() {
        return link;
    }

    public String getMimeTypeRegex() {
        return mimeTypeRegex;
    }

    public String getName() {
        return name;
    }

    public UserDetails getOwner() {
        return owner;
    }

    public List<RepositoryPathModel> getRepositoryPaths() {
        return repositoryPaths;
    }

    public List<ShareAssociationModel> getShareAssociation() {
        return shareAssociation;
    }

    public List<PlaylistAttribute> getSystemAttribute() {
        return systemAttribute;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUri() {
        return uri;
    }

    public int getValidPathCount() {
        return validPathCount;
    }

    public String getXmlns() {
        return xmlns;
    }

    public String getXmlnsa() {
        return xmlnsa;
    }

    public void setAttributedRepositoryPaths(
            final List<AttributedRepositoryPathModel> attributedRepositoryPaths) {
        this.attributedRepositoryPaths = attributedRepositoryPaths;
    }

    public void setClientAttribute(final List<PlaylistAttribute> clientAttribute) {
        this.clientAttribute = clientAttribute;
    }

    public void setCreationDate(final String creationDate) {
        this.creationDate = creationDate;
    }

    public void setLastModifiedDate(final String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLink(final List<Link> link) {
        this.link = link;
    }

    public void setMimeTypeRegex(final String mimeTypeRegex) {
        this.mimeTypeRegex = mimeTypeRegex;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOwner(final UserDetails owner) {
        this.owner = owner;
    }

    public void setRepositoryPaths(final List<RepositoryPathModel> repositoryPaths) {
        this.repositoryPaths = repositoryPaths;
    }

    public void setShareAssociation(final List<ShareAssociationModel> shareAssociation) {
        this.shareAssociation = shareAssociation;
    }

    public void setSystemAttribute(final List<PlaylistAttribute> systemAttribute) {
        this.systemAttribute = systemAttribute;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setUri(final String uri) {
        this.uri = uri;
    }

    public void setValidPathCount(final int validPathCount) {
        this.validPathCount = validPathCount;
    }

    public void setXmlns(final String xmlns) {
        this.xmlns = xmlns;
    }

    public void setXmlnsa(final String xmlnsa) {
        this.xmlnsa = xmlnsa;
    }
}
