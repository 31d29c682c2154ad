/*
 * Holds the endpoint list inside an account's endpoints element, with an optional item count and
 * meta block. It also finds the first endpoint whose type matches a given string.
 */
package app.endpoint2;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="http://www.vendor.example/xmlns/endpoints")
@Root(name="EndPointsListType")
public final class EndPointsListType {

    /**
     * Stays 0 when the attribute is absent.
     */
    @Attribute(name = "itemcount", required = false)
    private int itemcount;

    @Element(name = "meta", required = false)
    private MetaType meta;

    @ElementList(entry="endpoint", inline = true, name = "endpoint", required = false)
    private List<EndPointInfo> endpoint;

    public EndPointInfo findEndpointByType(final String type) {

        // the optional endpoint list is absent when the response has no endpoints
        if (endpoint == null) {
            return null;
        }
        for (EndPointInfo info : endpoint) {
            // Matching is exact and case-sensitive; with duplicates the first in document order
            // wins, and with no match null is returned.
            if (info.getEndpointtype().equals(type)) {
                return info;
            }
        }
        return null;
    }
}
