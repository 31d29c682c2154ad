/*
 * Gson-mapped record of one file attached to a Message: its checksum, size, content type, filename
 * and type, plus inline content or a content token, and lists of name/value attributes and links.
 * The setters and getters only read and write fields. The two list getters create and store an
 * empty list on their first call, so they never return null, and anything added through them stays
 * on the object. Beside the serialized content token, a transient token records which stored file
 * this device holds.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Attachment {
    @SerializedName("attributes")
    private List<Attribute> attributes;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("content")
    private String content;
    @SerializedName("contentToken")
    private String contentToken;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("filename")
    private String filename;
    private String id;
    @SerializedName("links")
    private List<Link> links;
    /**
     * Primitive, so an attachment parsed without a size key reads as 0, not null.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("type")
    private String type;

    public final void setContentToken(String str) {
        this.contentToken = str;
    }

    /**
     * The token this device already holds the attachment's file under, set when the file was
     * downloaded or uploaded before. Kept out of the JSON.
     */
    private transient String storedContentToken;

    public final void setStoredContentToken(String str) {
        this.storedContentToken = str;
    }

    public final void setChecksum(String str) {
        this.checksum = str;
    }

    public final void setSize(long j) {
        this.size = j;
    }

    public final void setFilename(String str) {
        this.filename = str;
    }

    public final void setContentType(String str) {
        this.contentType = str;
    }

    public final void setType(String str) {
        this.type = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final String getContentToken() {
        return this.contentToken;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFilename() {
        return this.filename;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * If the JSON had no attributes key, the first call stores a new empty list and later calls
     * return that same list.
     */
    public final List<Attribute> getAttributes() {
        if (this.attributes == null) {
            this.attributes = new ArrayList();
        }
        return this.attributes;
    }

    public final List<Link> getLinks() {
        if (this.links == null) {
            this.links = new ArrayList();
        }
        return this.links;
    }
}
