/*
 * Maps one user id element: its text content, which is required, becomes value, and an optional
 * type attribute qualifies it; UserIds and AccountResponse hold these.
 */
package account;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "AccountUserId")
public final class AccountUserId {

    @Text(required = true)
    private String value;
    @Attribute(name = "type", required = false)
    private String type;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
