/*
 * Maps one AccountPropertyType XML element: an optional type attribute plus a map of named string
 * values.
 */
package app.accountproperties;

import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;

import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.sync-service.example/xmlns/f1")
@Root(name="AccountPropertyType")
public final class AccountProperty
{
    @Attribute(name="type", required = false)
    private PropertyTypeEnum type;

    /**
     * Each inline attribute child gives one entry, taking its key from the name attribute and its
     * value from the value attribute. The map is optional, so getAttribute may return null.
     */
    @ElementMap(entry="attribute", key="name", attribute=true, inline=true, required = false, value="value")
    private Map<String,String> attribute;

    public PropertyTypeEnum getType()
    {
        return type;
    }

    public Map<String,String> getAttribute()
    {
        return attribute;
    }
}
