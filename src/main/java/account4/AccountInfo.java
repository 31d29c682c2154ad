/*
 * Holds account details that Gson reads from JSON, each field bound to a dotted key through
 * @SerializedName, with plain getters and setters over them.
 */
package account4;

import com.google.gson.annotations.SerializedName;

public final class AccountInfo {

    /**
     * Fields start as empty strings, so a key missing from the JSON leaves that default in place
     * instead of null.
     */
    @SerializedName("display.name")
    private String displayName = "";
    @SerializedName("display.name.alias")
    private String displayNameAlias = "";
    @SerializedName("lcid")
    private String lcid = "";
    @SerializedName("plan.type")
    private String planType = "";
    /**
     * The quota is kept as text, not a number, and defaults to "0" rather than to an empty string.
     */
    @SerializedName("quota.used")
    private String quotaUsed = "0";
    @SerializedName("service.level")
    private String serviceLevel = "";

    public final String getDisplayName() {
        return displayName;
    }

    public final String getDisplayNameAlias() {
        return displayNameAlias;
    }

    public final String getLcid() {
        return lcid;
    }

    public final String getPlanType() {
        return planType;
    }

    public final String getQuotaUsed() {
        return quotaUsed;
    }

    public final String getServiceLevel() {
        return serviceLevel;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setDisplayNameAlias(String displayNameAlias) {
        this.displayNameAlias = displayNameAlias;
    }

    public final void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public final void setPlanType(String planType) {
        this.planType = planType;
    }

    public final void setQuotaUsed(String quotaUsed) {
        this.quotaUsed = quotaUsed;
    }

    public final void setServiceLevel(String serviceLevel) {
        this.serviceLevel = serviceLevel;
    }
}
