/*
 * Root of the endpoints-get response; its required f1account element carries the account's
 * endpoint list and is the only value exposed.
 */
package app.endpoint2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.vendor.example/xmlns/endpoints")
@Root(name = "endpoints-get-response")
public final class EndpointsGetResponse {

    @Element(name = "f1account")
    private F1AccountEndPoints f1Account;

    public F1AccountEndPoints getF1Account() {
        return f1Account;
    }
}
