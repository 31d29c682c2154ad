/*
 * Maps an element holding zero or more autopromote-endpoint entries, read with the Simple XML
 * framework.
 */
package app.endpoint2;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="http://www.vendor.example/xmlns/endpoints")
@Root(name="EndPointAutoPromoteType")
public final class AutoPromoteEndpointsType {

    /**
     * Entries sit inline under the parent without a wrapper element, and since they are optional
     * the list may stay null.
     */
    @ElementList(entry="autopromote-endpoint", inline = true, name = "autopromote-endpoint", required = false)
    private List<Object> autopromoteEndpoint;
}
