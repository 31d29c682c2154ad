/*
 * Maps the endpoint-fields element as a list of inline group entries, kept as plain objects with
 * no accessor.
 */
package app.endpoint2;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference="http://www.vendor.example/xmlns/endpoints")
@Root(name="EndPointFieldsType")
public final class EndpointFieldsType {

    @ElementList(entry="group", inline = true, name = "group", required = false)
    private List<Object> group;
}
