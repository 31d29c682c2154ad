/*
 * Gson model of a user record. Each field is filled from the JSON key named in its
 * @SerializedName, and @Expose keeps it included when Gson is set to skip unexposed fields.
 * Numeric fields are boxed Integers, so a missing or null key leaves null rather than zero. Only
 * the nested userUris object has a getter.
 */
package app.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UserProfile {

    @SerializedName("cosId")
    @Expose
    private Integer cosId;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("etag")
    @Expose
    private String etag;
    @SerializedName("extraId2")
    @Expose
    private String extraId2;
    @SerializedName("extraInfo1")
    @Expose
    private Integer extraInfo1;
    @SerializedName("extraInfo2")
    @Expose
    private Integer extraInfo2;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("login")
    @Expose
    private String login;
    @SerializedName("modificationDate")
    @Expose
    private String modificationDate;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("serviceMask")
    @Expose
    private Integer serviceMask;
    @SerializedName("skin")
    @Expose
    private Integer skin;
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    @SerializedName("uri")
    @Expose
    private String uri;
    @SerializedName("userStatus")
    @Expose
    private String userStatus;
    @SerializedName("userUris")
    @Expose
    private UserUris userUris;
    /**
     * The elements are typed Object, so Gson fills this list with its generic maps, lists and
     * primitives. It stays null when services is absent or null.
     */
    @SerializedName("services")
    @Expose
    private List<Object> serviceModels = null;

    public final UserUris getUserUris() {
        return userUris;
    }
}
