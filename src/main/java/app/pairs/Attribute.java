/*
 * Name/value pair that Gson maps for the attribute lists of Attachment and Message.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

public final class Attribute {
    public Attribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Leaves both fields null, for Gson to fill or for building the pair through the setters.
     */
    public Attribute() {
    }

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public final void setName(String str) {
        this.name = str;
    }

    public final void setValue(String str) {
        this.value = str;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
