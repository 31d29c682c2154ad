package app.torratec.model;

import app.torsavio.Status2;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to the deletion of the family plan. The status stays null when the response lacks it.
 */
public final class DeletePlanResponse {
    @SerializedName("status")
    private Status2 status;

    public final Status2 getStatus() {
        return this.status;
    }
}
