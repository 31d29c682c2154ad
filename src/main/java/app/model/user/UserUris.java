/*
 * Gson model for the nested userUris object, holding one String per named link key. Each field is
 * bound through @SerializedName and @Expose, and only deviceAgent can be read from outside.
 */
package app.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserUris {

    @SerializedName("account")
    @Expose
    private String account;
    @SerializedName("card")
    @Expose
    private String card;
    @SerializedName("conversation")
    @Expose
    private String conversation;
    @SerializedName("deviceAgent")
    @Expose
    private String deviceAgent;
    @SerializedName("sharing")
    @Expose
    private String sharing;
    @SerializedName("summary")
    @Expose
    private String summary;
    @SerializedName("syncHistory")
    @Expose
    private String syncHistory;
    @SerializedName("syncSettings")
    @Expose
    private String syncSettings;
    @SerializedName("webSocket")
    @Expose
    private String webSocket;

    /**
     * Null when the JSON had no deviceAgent key.
     */
    public final String getDeviceAgent() {
        return deviceAgent;
    }
}
