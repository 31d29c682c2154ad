/*
 * Maps an XML AttributeMap element into a String map, where each inline attribute child carries a
 * name and a value attribute.
 */
package app.torsavio;

import java.util.Map;

import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.syncvendor.example/xmlns/sv")
@Root(name = "AttributeMap")
public final class AttributeMap {
    /**
     * Optional, so the field stays null when no entries are present. getAttributeMap returns this
     * same map, not a copy.
     */
    @ElementMap(attribute = true, entry = "attribute", inline = true, key = "name", required = false, value = "value")
    private Map<String, String> attribute;

    public final Map<String, String> getAttributeMap() {
        return this.attribute;
    }
}
