package app.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The detail of an XML error or link response: status code and message, and for a linked
 * account its link information and details.
 */
@Root(name = "detail", strict = false)
public final class ErrorDetail {
    @SuppressWarnings("unused")
    @Element(name = "status-code", required = false)
    private int statusCode;
    @SuppressWarnings("unused")
    @Element(name = "status-msg", required = false)
    private String statusMessage;
    @SuppressWarnings("unused")
    @Element(name = "link-info", required = false)
    private String linkInfo;
    @SuppressWarnings("unused")
    @Element(name = "link-details", required = false)
    private String linkDetails;

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final String getLinkInfo() {
        return this.linkInfo;
    }

    public final String getLinkDetails() {
        return this.linkDetails;
    }
}
