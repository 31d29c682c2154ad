/*
 * Holds a parsed get-account-response XML document, mapped by Simple XML annotations onto private
 * fields and read back through getters. Almost every element is optional, so a getter returns
 * null, false or the field's initial value when the response leaves that element out. Nested
 * elements become their own mapped types, such as FeatureList, UserIds and AccountUserId. The
 * account id is the one value not taken from the XML: callers store it with setAccountId after
 * parsing.
 */
package account;

import java.util.Map;

import app.torsavio.AttributeMap;
import app.torsavio.GetUserEvents;
import app.torsavio.Status2;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "get-account-response")
public final class AccountResponse {

    /**
     * Fields marked required=false keep their Java default when the element is missing, so callers
     * must expect null strings and objects from these getters.
     */
    @Element(name = "account-type", required = false)
    private String accountType;
    @Element(name = "attributes", required = false)
    private AttributeMap attributes;
    @Element(name = "cos", required = false)
    private String cos;
    @Element(name = "country", required = false)
    private String country;
    @Element(name = "features", required = false)
    private FeatureList features;
    @Element(name = "datetoreactivatedv", required = false)
    private String datetoreactivatedv;
    @Element(name = "daystoreactivatedv", required = false)
    private String daystoreactivatedv;
    @Element(name = "deactivateCloudType", required = false)
    private String deactivateCloudType;
    @Element(name = "email", required = false)
    private String email;
    @Element(name = "events", required = false)
    private GetUserEvents events;
    @Element(name = "featurecode", required = false)
    private String featurecode;
    @Element(name = "firstname", required = false)
    private String firstname;
    @Element(name = "language", required = false)
    private String language;
    @Element(name = "lastname", required = false)
    private String lastname;
    @Element(name = "password", required = false)
    private String password;
    @Element(name = "externalAttributes", required = false)
    private AttributeMap externalAttributes;
    @Element(name = "lcid", required = false)
    private String lcid;
    @Element(name = "nabuserid", required = false)
    private String nabuserid;
    /**
     * An absent need-prov element leaves this at false, the primitive default.
     */
    @Element(name = "need-prov", required = false)
    private boolean needProv;
    @Element(name = "decisioncode", required = false)
    private String decisioncode;
    /**
     * This field has no annotation, so parsing never fills it; it stays 0 until setAccountId is
     * called.
     */
    private long accountId;
    /**
     * This is the only element without required=false, so Simple XML treats it as required and a
     * response lacking status fails to parse instead of giving a null status.
     */
    @Element(name = "status")
    private Status2 status;
    @Element(name = "timezone", required = false)
    private Integer timezone;
    @Element(name = "userid", required = false)
    private AccountUserId userid;
    @Element(name = "userids", required = false)
    private UserIds userids;
    /**
     * The initializer runs when the object is built, so an omitted allow-feature-change element
     * means feature changes are allowed (true).
     */
    @Element(name = "allow-feature-change", required = false)
    private boolean allowFeatureChange = true;

    /**
     * Unwraps the attributes element into a plain map, and returns null rather than an empty map
     * when the response had no attributes element.
     */
    public Map<String, String> getAttributeMap() {
        return attributes == null ? null : attributes.getAttributeMap();
    }

    @SuppressWarnings("WeakerAccess")
    public String getAccountType() {
        return accountType;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isAllowFeatureChange() {
        return allowFeatureChange;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }

    public FeatureList getFeatures() {
        return features;
    }

    @SuppressWarnings("WeakerAccess")
    public String getDateToReactivate() {
        return datetoreactivatedv;
    }

    @SuppressWarnings("WeakerAccess")
    public String getDaysToReactivate() {
        return daystoreactivatedv;
    }

    @SuppressWarnings("WeakerAccess")
    public String getDeactivateCloudType() {
        return deactivateCloudType;
    }

    public String getEmail() {
        return email;
    }

    @SuppressWarnings("unused")
    public String getFeatureCode() {
        return featurecode;
    }

    public String getLcid() {
        return lcid;
    }

    public String getNabUserId() {
        return nabuserid;
    }

    public boolean isNeedProv() {
        return needProv;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(final long accountId) {
        this.accountId = accountId;
    }

    public Status2 getStatus() {
        return status;
    }

    public GetUserEvents getEvents() {
        return events;
    }

    public UserIds getUserIds() {
        return userids;
    }
}
