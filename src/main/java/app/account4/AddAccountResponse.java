/*
 * Simple XML binding for the add-account-response root element; deserialization fills the private
 * status field from the required status child, and getStatus returns it.
 */
package app.account4;

import app.torsavio.Status2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.syncvendor.example/xmlns/f1")
@Root(name = "add-account-response")
public final class AddAccountResponse {
    @Element(name = "status")
    private Status2 status;

    public final Status2 getStatus() {
        return this.status;
    }
}
