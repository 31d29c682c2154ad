/*
 * Carries a status code and message that can be read from XML or, through the Gson names, from
 * JSON.
 */
package app.torsavio;

import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.syncvendor.example/xmlns/sv")
@Root(name = "Status")
public final class Status2 {
    /**
     * Both elements are required when reading XML, so a missing code or msg makes deserialization
     * fail. With JSON, a missing code stays 0.
     */
    @SerializedName("code")
    @Element(name = "code")
    private int code;
    @SerializedName("msg")
    @Element(name = "msg")
    private String message;

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
