/*
 * Gson request item that carries a member's mdn and, after enroll(), the status "Enroll".
 */
package app.torratec.model;

import com.google.gson.annotations.SerializedName;

public final class MemberEnrollment {
    @SerializedName("mdn")
    private String mdn;
    @SerializedName("status")
    private String status;

    public final void setMdn(String str) {
        this.mdn = str;
    }

    /**
     * Until this is called, status stays null, and Gson leaves null fields out of its output by
     * default.
     */
    public final void enroll() {
        this.status = "Enroll";
    }
}
