/*
 * Gson model of one group member: mdn, status, type and nested attributes.
 */
package app.torratec.model;

import com.google.gson.annotations.SerializedName;

public final class TorraTecMemberResponse {
    @SerializedName("attributes")
    private MemberAttributes attributes;
    @SerializedName("mdn")
    private String mdn;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;

    /**
     * Returns null when the JSON has no attributes object, so callers must check before reading
     * quota or display name.
     */
    public final MemberAttributes getAttributes() {
        return this.attributes;
    }

    public final String getMdn() {
        return this.mdn;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getType() {
        return this.type;
    }
}
