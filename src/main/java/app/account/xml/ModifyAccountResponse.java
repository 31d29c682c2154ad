/*
 * Maps the modify-account-response element of the f1 XML namespace through Simple XML; the
 * framework fills status from the status child element, and getStatus returns it.
 */
package app.account.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

import app.torsavio.Status2;

@Root(name = "modify-account-response")
@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
public final class ModifyAccountResponse {
    @SuppressWarnings("unused")
    @Element(name = "status")
    private Status2 status;

    public final Status2 getStatus() {
        return this.status;
    }
}
