/*
 * Attachment metadata that maps from both JSON, through Gson's @SerializedName, and XML, through
 * Simple XML's @Element, using the same names in both formats.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Element;

public final class AttachmentInfo {
    @SerializedName("checksum")
    @Element(name = "checksum")
    private String checksum;
    @SerializedName("contentToken")
    @Element(name = "contentToken")
    private String contentToken;
    @SerializedName("contentType")
    @Element(name = "contentType")
    private String contentType;
    @SerializedName("links")
    @Element(name = "links")
    private List<Link> links;
    /**
     * Boxed, unlike Attachment's long size, so a missing size stays null rather than becoming 0.
     */
    @SerializedName("size")
    @Element(name = "size")
    private Long size;

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getContentToken() {
        return this.contentToken;
    }

    public final Long getSize() {
        return this.size;
    }
}
