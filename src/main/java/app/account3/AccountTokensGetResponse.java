/*
 * Holds the parsed body of an account-tokens-get-response XML element in the namespace given on
 * the class, mapped by the Simple XML library through field annotations. The userid attribute and
 * status element are required, so Simple XML rejects a document that lacks them. Every other
 * annotated field is optional and stays null when absent. Two fields carry no annotation and are
 * filled only through their setters.
 */
package app.account3;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

import app.torsavio.Status2;

@Root(name = "account-tokens-get-response")
@Namespace(reference = "http://www.syncvendor.example/xmlns/f1")
public final class AccountTokensGetResponse {
    /**
     * Required by default in Simple XML; the XML name userid maps to userName.
     */
    @Attribute(name = "userid")
    private String userName;

    @Element(name = "status")
    private Status2 status;

    /**
     * Optional like the later elements and the type attribute; an absent element leaves the field
     * null.
     */
    @Element(name = "nabtoken", required = false)
    private String nabToken;

    @Attribute(name = "type", required = false)
    private String authType;

    // Not mapped to XML; set by the caller.
    private String accessToken;

    /**
     * Carries no Simple XML annotation, so parsing never touches it; it stays 0 until
     * setExpiryTime is called.
     */
    private long expiryTime;

    @Element(name = "dvtoken", required = false)
    private String dvToken;

    @Element(name = "refreshtoken", required = false)
    private String refreshToken;

    @Element(name = "lcid", required = false)
    private String lcid;

    @Element(name = "lob", required = false)
    private String lobIndicator;

    @Element(name = "locationuri", required = false)
    private String locationUri;

    /**
     * Plain accessors: each getter returns exactly what parsing or a setter stored, with no
     * defaults filled in.
     */
    public final String getAuthType() {
        return authType;
    }

    public final String getDvToken() {
        return dvToken;
    }

    public final String getLcid() {
        return lcid;
    }

    public final String getLobIndicator() {
        return lobIndicator;
    }

    public final String getLocationUri() {
        return locationUri;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getNabToken() {
        return nabToken;
    }

    public final long getExpiryTime() {
        return expiryTime;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final Status2 getStatus() {
        return status;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setAuthType(String str) {
        authType = str;
    }

    public final void setDvToken(String str) {
        dvToken = str;
    }

    public final void setLcid(String str) {
        lcid = str;
    }

    public final void setLobIndicator(String str) {
        lobIndicator = str;
    }

    public final void setLocationUri(String str) {
        locationUri = str;
    }

    public final void setAccessToken(String str) {
        accessToken = str;
    }

    public final void setNabToken(String str) {
        nabToken = str;
    }

    public final void setExpiryTime(long j) {
        expiryTime = j;
    }

    public final void setRefreshToken(String str) {
        refreshToken = str;
    }

    public final void setStatus(Status2 status) {
        this.status = status;
    }

    public final void setUserName(String str) {
        userName = str;
    }
}
