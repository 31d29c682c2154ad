/*
 * Maps an end-point-add-response XML element, read through the Simple XML framework, onto four
 * optional attributes and the optional status and attributes child elements.
 */
package app.endpoint;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

import app.torsavio.AttributeMap;
import app.torsavio.Status2;

@Root(name = "end-point-add-response")
@Namespace(reference = "http://www.sync.example/xmlns/f1")
public final class EndPointAddResponse {
    /**
     * Every mapping is marked not required, so an absent attribute or element leaves its field
     * null rather than failing the read; getStatus can therefore return null.
     */
    @Attribute(name = "f1userid", required = false)
    private String f1Userid;
    @Attribute(name = "userid", required = false)
    private String userid;
    @Attribute(name = "username", required = false)
    private String username;
    @Attribute(name = "password", required = false)
    private String password;
    @Element(name = "status", required = false)
    private Status2 status;
    @Element(name = "attributes", required = false)
    private AttributeMap attributes;

    public final Status2 getStatus() {
        return status;
    }
}
