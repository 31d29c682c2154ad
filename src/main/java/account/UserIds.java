/*
 * Collects the inline userid children of a UserIds element into AccountUserId objects. The list is
 * optional, so getUserIds returns null when no userid appears.
 */
package account;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "UserIds")
public final class UserIds {

    @ElementList(entry = "userid", name = "userid", required = false, inline = true)
    private List<AccountUserId> userid;

    public List<AccountUserId> getUserIds() {
        return userid;
    }

}
