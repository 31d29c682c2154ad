/*
 * Holds one user event read from XML: an optional id and type attribute plus inline name and value
 * pairs. It answers whether those pairs record terms-and-conditions acceptance.
 */
package app.torsavio;

import com.minonia.android.nabretrofit.model.common.UserEventTypeEnum;

import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.syncvendor.example/xmlns/sv")
@Root(name = "EventInfoType")
public final class EventInfo {
    @Attribute(name = "id", required = false)
    private String id;
    @Attribute(name = "type", required = false)
    private UserEventTypeEnum type;
    @ElementMap(attribute = true, entry = "attribute", inline = true, key = "name", required = false, value = "value")
    private Map<String, String> attributeMap;

    /**
     * True only when the map is non-null and non-empty and its termsandconditionsaccepted entry
     * equals "true" or "showUpdatedTC" exactly. "TRUE", "false" or a missing key give false.
     */
    public final boolean isTermsAndConditionsAccepted() {
        Map<String, String> map = this.attributeMap;
        return map != null && !map.isEmpty() && ("true".equals(this.attributeMap.get("termsandconditionsaccepted")) || "showUpdatedTC".equals(this.attributeMap.get("termsandconditionsaccepted")));
    }
}
