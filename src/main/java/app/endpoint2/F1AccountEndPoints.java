/*
 * Maps the account element of the endpoints response: a required endpoints list and a required
 * userid attribute, of which only the list is exposed for lookups.
 */
package app.endpoint2;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="http://www.vendor.example/xmlns/endpoints")
@Root(name="F1AccountEndPoints")
public final class F1AccountEndPoints {

    @Element(name = "endpoints")
    private EndPointsListType endpoints;

    @Attribute(name = "userid")
    private String userid;

    public EndPointsListType getEndpoints() {
        return endpoints;
    }
}
