package app.torratec.model;

import app.torsavio.Status2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TorraTecMembersResponse {
    @SerializedName("status")
    private Status2 status;
    @SerializedName("torraTecGroupMembers")
    private List<TorraTecMemberResponse> torraTecMemberResponses = null;

    /**
     * Returns null rather than an empty list when the response has no torraTecGroupMembers.
     */
    public final List<TorraTecMemberResponse> getTorraTecMemberResponses() {
        return this.torraTecMemberResponses;
    }

    public final Status2 getStatus() {
        return this.status;
    }
}
