/*
 * Gson model of a response whose only field is its status.
 */
package app.torratec.model;

import app.torsavio.Status2;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @SerializedName("status")
    private Status2 status;

    public final Status2 getStatus() {
        return this.status;
    }
}
