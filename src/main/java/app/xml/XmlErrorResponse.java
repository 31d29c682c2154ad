package app.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The XML error body of a failed (422) provisioning request, and the answer of the link-account
 * request: its detail element carries the status and the link information.
 */
@Root(name = "error-response", strict = false)
public final class XmlErrorResponse {
    @SuppressWarnings("unused")
    @Element(name = "detail", required = false)
    private ErrorDetail detail;

    /** Null when the body has no detail element. */
    public final ErrorDetail getDetail() {
        return this.detail;
    }
}
