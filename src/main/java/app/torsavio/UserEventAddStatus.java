/*
 * Reads the result of adding a user event: an optional id, code, msg and event, of which only code
 * and msg are exposed.
 */
package app.torsavio;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.syncvendor.example/xmlns/sv")
@Root(name = "UserEventAddStatusType")
public final class UserEventAddStatus {
    @Attribute(name = "id", required = false)
    private String id;
    /**
     * Optional int, so an absent code element reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    @Element(name = "code", required = false)
    private int code;
    @Element(name = "msg", required = false)
    private String msg;
    @Element(name = "event", required = false)
    private EventInfo event;

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }
}
