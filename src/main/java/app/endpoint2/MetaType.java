/*
 * Maps the optional meta block of an endpoints list; a missing content length stays 0 and a
 * missing partial-data flag stays false.
 */
package app.endpoint2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="http://www.vendor.example/xmlns/endpoints")
@Root(name="MetaType")
public final class MetaType {

    @Element(name = "content-len", required = false)
    private int contentLen;

    @Element(name = "partial-data", required = false)
    private boolean partialData;
}
