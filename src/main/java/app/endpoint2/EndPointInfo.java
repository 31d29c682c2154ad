/*
 * Maps one endpoint entry of the endpoints XML response with Simple XML annotations. Username,
 * password, name, field groups and autopromote data are optional elements. The attributes element
 * and both attributes are required, so parsing fails when any of them is missing. Only the
 * attribute map, id and type are exposed, and EndPointsListType looks endpoints up by type.
 */
package app.endpoint2;

import app.torsavio.AttributeMap;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="http://www.vendor.example/xmlns/endpoints")
@Root(name="EndPointInfo")
public final class EndPointInfo {

    @Element(name = "username", required = false)
    private String username;

    @Element(name = "password", required = false)
    private String password;

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "endpoint-fields", required = false)
    private EndpointFieldsType endpointFields;

    @Element(name = "autopromote-endpoints", required = false)
    private AutoPromoteEndpointsType autopromoteEndpoints;

    @Element(name = "attributes")
    private AttributeMap attributeMap;

    /**
     * Compared by EndPointsListType.findEndpointByType to pick an endpoint.
     */
    @Attribute(name = "endpointtype")
    private String endpointtype;

    @Attribute(name = "endpointid")
    private String endpointid;

    public AttributeMap getAttributeMap() {
        return attributeMap;
    }

    public String getEndpointid() {
        return endpointid;
    }

    public String getEndpointtype() {
        return endpointtype;
    }
}
