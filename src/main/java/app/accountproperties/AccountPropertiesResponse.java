/*
 * Maps the XML get-account-properties-response root, in its namespace, onto fields through Simple
 * XML annotations. The lcid attribute and the property elements are optional, while userid, code
 * and msg are required. Callers read the status through getCode and getMsg and pick out single
 * properties with findProperty.
 */
package app.accountproperties;

import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.sync-service.example/xmlns/f1")
@Root(name = "get-account-properties-response")
public final class AccountPropertiesResponse
{
    @Attribute(name = "lcid", required = false)
    private String lcid;

    @Attribute(name = "userid")
    private String userid;

    @ElementList(entry = "property", inline = true, name = "property", required = false)
    private List<AccountProperty> property;

    @Element(name = "code")
    private int code;

    @Element(name = "msg", required = true)
    private String msg;

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }

    /**
     * Does a linear scan and returns the first property whose type matches by identity. It returns
     * null when no property elements were parsed or none matches, so callers must check for null.
     */
    public AccountProperty findProperty(PropertyTypeEnum type) {
        if (property != null) {
            for (final AccountProperty accountProperty : property) {
                if (accountProperty.getType() == type) {
                    return accountProperty;
                }
            }
        }


        return null;
    }
}
