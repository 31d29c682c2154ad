/*
 * Gson model of a member's attributes, with dotted JSON keys mapped to plain fields.
 */
package app.torratec.model;

import com.google.gson.annotations.SerializedName;

public final class MemberAttributes {
    /**
     * Gson uses the implicit no-argument constructor, so a missing key keeps the default "0",
     * while an explicit JSON null replaces it with null.
     */
    @SerializedName("quota.used")
    private String quotaUsed = "0";
    @SerializedName("service.level")
    private String serviceLevel = "";
    @SerializedName("display.name")
    private String displayName = "";

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getQuotaUsed() {
        return this.quotaUsed;
    }

    public final String getServiceLevel() {
        return this.serviceLevel;
    }
}
