/*
 * Describes one feature or plan entry. Simple XML fills the core elements, the default attribute
 * and a map of name/value featureAttribute entries, and the Parcelable code carries the object
 * between Android components. Most display values and flags are not elements of their own: getters
 * read them from featureAttributeMap on first call and cache any non-null result in a field.
 * writeToParcel resolves those cached values before writing, and the Parcel constructor reads the
 * same fields back in the same order. relatedItems and the selectable, editable and visible flags
 * come from setters, not from XML.
 */
package account;

import android.os.Parcel;
import android.os.Parcelable;

import app.feature2.FeatureInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The Feature object contains values that represent various aspects of features and packages.
 */
@Namespace(reference = "http://www.torsavio.com/xmlns/f1")
@Root(name = "Feature")
public final class Feature2 implements Parcelable, Comparable {

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "featurecode", required = false)
    private String featureCode;

    @Element(name = "quota", required = false)
    private long quota;

    @Element(name = "charge", required = false)
    private String charge;

    @Element(name = "chargefrequency", required = false)
    private String chargeFrequency;

    @Attribute(name = "default", required = false)
    private Boolean isDefault;

    /**
     * With inline and attribute=true, each featureAttribute child sits directly under Feature and
     * carries its key and value as name and value attributes; the map stays null when there are
     * none.
     */
    @ElementMap(entry = "featureAttribute", key = "name", value = "value", required = false, inline = true, attribute = true)
    private Map<String, String> featureAttributeMap;

    /**
     * The ui, promo and flag fields below start as null and serve as caches. The getters or
     * writeToParcel fill them from featureAttributeMap, or the Parcel constructor sets them
     * directly.
     */
    private String uiName;
    private String uiNameStrikethrough;
    private String uiChargeStrikethrough;
    private String uiCharge;
    private String uiDescription;
    private String uiCurrentName;
    private String promoName;
    private Boolean contactsOnly;
    private Boolean passwordManagerEnabled;
    private Boolean premium;
    private String subtype;
    private Boolean shareable;
    private String addOn;
    private String secondaryAttribute;

    @SuppressWarnings("FieldCanBeLocal")
    private List<FeatureInfo> relatedItems;
    private String planDetails;
    private boolean selectable;
    private boolean editable;
    private boolean visible;

    /**
     * Rebuilds instances through the Parcel constructor; this Creator is raw and returns Object,
     * so callers cast the result.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public Object createFromParcel(final Parcel source) {
            return new Feature2(source);
        }

        @Override
        public Object[] newArray(final int size) {
            return new Feature2[size];
        }
    };

    public Feature2() {
    }

    @SuppressWarnings("WeakerAccess")
    public String getAddOn() {
        // The string getters share this pattern: they look up the map key only while the cache is
        // null. A missing key leaves null, so the lookup runs again on the next call.
        if (addOn == null && featureAttributeMap != null) {
            addOn = featureAttributeMap.get("addOn");
        }
        return addOn;
    }

    /**
     * Orders features by quota alone, ascending; for example, quotas 5 and 10 give a negative
     * result. Equal quotas compare as 0 whatever the names, and an argument that is not a Feature2
     * throws ClassCastException.
     */
    @Override
    public int compareTo(final Object another) {
        final Feature2 feature = (Feature2) another;
        return Long.compare(quota, feature.quota);
    }

    public String getPlanDetails() {
        if (planDetails == null && featureAttributeMap != null) {
            planDetails = featureAttributeMap.get("planDetails");
        }
        return planDetails;
    }

    public String getSubtype() {
        if (subtype == null && featureAttributeMap != null) {
            subtype = featureAttributeMap.get("subtype");
        }
        return subtype;
    }

    public String getUiCurrentName() {
        if (uiCurrentName == null && featureAttributeMap != null) {
            uiCurrentName = featureAttributeMap.get("uicurrentname");
        }
        return uiCurrentName;
    }

    @SuppressWarnings("WeakerAccess")
    public String getUiName() {
        if (uiName == null && featureAttributeMap != null) {
            uiName = featureAttributeMap.get("uiname");
        }
        return uiName;
    }

    public Boolean isContactsOnly() {
        // Boolean.parseBoolean gives false for a missing key or for any text other than true (case
        // ignored), so once a map exists the cache always ends up non-null.
        if (contactsOnly == null && featureAttributeMap != null) {
            contactsOnly = Boolean.parseBoolean(featureAttributeMap.get("contactsonly"));
        }
        // Handles the case with no attribute map at all: the result becomes false and stays
        // cached.
        if (contactsOnly == null) {
            contactsOnly = false;
        }
        return contactsOnly;
    }

    @SuppressWarnings("WeakerAccess")
    public Boolean isPremium() {
        // Parses only when the key exists; otherwise it falls to the false default below, which is
        // then cached just like a parsed value.
        if (premium == null && featureAttributeMap != null && featureAttributeMap.get("premium") != null) {
            premium = Boolean.parseBoolean(featureAttributeMap.get("premium"));
        }
        if (premium == null) {
            premium = false;
        }
        return premium;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.name);
        dest.writeString(this.featureCode);
        dest.writeLong(this.quota);
        dest.writeString(this.charge);
        dest.writeString(this.chargeFrequency);
        // isDefault is written as an int that is 1 only for TRUE, so both null and false come back
        // as false.
        dest.writeInt(Boolean.TRUE.equals(this.isDefault) ? 1 : 0);

        // From here on, the field order must match the Parcel constructor exactly. Each getter
        // call first fills its cache from the attribute map.
        dest.writeString(this.getUiName());

        if (uiNameStrikethrough == null && featureAttributeMap != null) {
            uiNameStrikethrough = featureAttributeMap.get("uinamestrikethrough");
        }
        dest.writeString(uiNameStrikethrough);

        if (uiChargeStrikethrough == null && featureAttributeMap != null) {
            uiChargeStrikethrough = featureAttributeMap.get("uichargestrikethrough");
        }
        dest.writeString(uiChargeStrikethrough);

        if (uiCharge == null && featureAttributeMap != null) {
            uiCharge = featureAttributeMap.get("uicharge");
        }
        dest.writeString(uiCharge);

        if (uiDescription == null && featureAttributeMap != null) {
            uiDescription = featureAttributeMap.get("uidescription");
        }
        dest.writeString(uiDescription);

        dest.writeString(this.getUiCurrentName());

        if (promoName == null && featureAttributeMap != null) {
            promoName = featureAttributeMap.get("promoname");
        }
        dest.writeString(promoName);

        // Boolean flags are written in string form, and the constructor parses them back with
        // Boolean.parseBoolean.
        if (this.isContactsOnly() == null) {
            dest.writeString(Boolean.toString(false));
        } else {
            dest.writeString(Boolean.toString(this.isContactsOnly()));
        }

        // Unlike the other flags, passwordManagerEnabled defaults to true when it has neither a
        // cached value nor a map key, and that true is cached.
        if (passwordManagerEnabled == null && featureAttributeMap != null &&
                featureAttributeMap.get("passwordmanagerenabled") != null) {
            passwordManagerEnabled = Boolean.parseBoolean(featureAttributeMap.get("passwordmanagerenabled"));
        }
        if (passwordManagerEnabled == null) {
            passwordManagerEnabled = true;
        }
        dest.writeString(Boolean.toString(passwordManagerEnabled));
        dest.writeString(Boolean.toString(this.isPremium()));
        dest.writeString(this.getSubtype());
        dest.writeString(Boolean.toString(this.isShareable()));
        dest.writeString(this.getAddOn());
        dest.writeString(this.secondaryAttribute);
        // Writes the FeatureInfo items as a Parcel list, which the constructor reads back with
        // FeatureInfo's class loader.
        dest.writeList(this.relatedItems);
        dest.writeString(this.getPlanDetails());
        dest.writeString(Boolean.toString(this.selectable));
        dest.writeString(Boolean.toString(this.editable));
        dest.writeString(Boolean.toString(this.visible));
    }

    @SuppressWarnings("WeakerAccess")
    public Boolean isShareable() {
        // Parses only when the shareable key is present; a missing map or key ends in a cached
        // false.
        if (shareable == null && featureAttributeMap != null) {
            final String tmpFlag = featureAttributeMap.get("shareable");
            if (tmpFlag != null) {
                shareable = Boolean.parseBoolean(tmpFlag);
            }
        }
        if (shareable == null) {
            shareable = false;
        }
        return shareable;
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. featureAttributeMap is
     * not restored, but every cache is set here, so the lazy getters return these values directly.
     */
    public Feature2(final Parcel in) {
        this.name = in.readString();
        this.featureCode = in.readString();
        this.quota = in.readLong();
        this.charge = in.readString();
        this.chargeFrequency = in.readString();
        // Only true or false is restored, so a null isDefault does not survive a round trip
        // through the parcel.
        this.isDefault = (1 == in.readInt());
        this.uiName = in.readString();
        this.uiNameStrikethrough = in.readString();
        this.uiChargeStrikethrough = in.readString();
        this.uiCharge = in.readString();
        this.uiDescription = in.readString();
        this.uiCurrentName = in.readString();
        this.promoName = in.readString();
        this.contactsOnly = Boolean.parseBoolean(in.readString());
        this.passwordManagerEnabled = Boolean.parseBoolean(in.readString());
        this.premium = Boolean.parseBoolean(in.readString());
        this.subtype = in.readString();
        this.shareable = Boolean.parseBoolean(in.readString());
        this.addOn = in.readString();
        this.secondaryAttribute = in.readString();

        // readList needs a non-null target list
        if (this.relatedItems == null) {
            this.relatedItems = new ArrayList<>();
        }

        in.readList(this.relatedItems, FeatureInfo.class.getClassLoader());
        this.planDetails = in.readString();
        this.selectable = Boolean.parseBoolean(in.readString());
        this.editable = Boolean.parseBoolean(in.readString());
        this.visible = Boolean.parseBoolean(in.readString());
    }

    public void setRelatedItems(final List<FeatureInfo> items) {
        relatedItems = items;
    }

    public void setVisible(final boolean isVisible) {
        visible = isVisible;
    }

    public void setSelectable(final boolean selectable) {
        this.selectable = selectable;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    public List<FeatureInfo> getRelatedItems() {
        return relatedItems;
    }

    public String getCharge() {
        return charge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChargeFrequency() {
        return chargeFrequency;
    }

    public Boolean isDefault() {
        return isDefault;
    }

    /**
     * Stores a boxed value, so isDefault never returns null after this call.
     */
    public void setDefault(final boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Set from the plan details: the plan has no storage limit. Kept in visible, which
     * isCurrentPlanUnlimited reads.
     */
    public void setUnlimited(final boolean unlimited) {
        this.visible = unlimited;
    }

    /**
     * Set from the plan details: the plan is a virtual drive plan. Kept in selectable, which the
     * VDRIVE checks read.
     */
    public void setVdrive(final boolean vdrive) {
        this.selectable = vdrive;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public long getQuota() {
        return quota;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
