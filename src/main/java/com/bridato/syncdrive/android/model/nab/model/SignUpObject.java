/*
 * Holds a user's sign-up state: the available storage features (Feature2), the current feature
 * code, several flags and string attributes. It can be passed between Android components through a
 * Parcel. parseSignUpGetAccountSummaryResponse builds one from an account-summary map, writes
 * selected values to SharedPreferences and caches the result in a JsonStore, or falls back to that
 * cache when the map has no features. The lookup methods scan features for the existing, default
 * or contacts-only entry. getSortedFeatures sorts that same list in place by ascending quota, and
 * the highest-quota and next-feature checks rely on that order.
 */
package com.bridato.syncdrive.android.model.nab.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.util.SummaryUtils;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import account.Feature2;

import app.account2.AccountFlags;

public class SignUpObject implements Parcelable {

    public boolean needProvision;
    public String syncType;
    /**
     * Starts true and is overwritten by parsing only when the response has allow_feature_change.
     */
    public boolean allowFeatureChange = true;
    /**
     * The list itself is reordered by getSortedFeatures; every other lookup scans it in whatever
     * order it currently has.
     */
    public List<Feature2> features = new ArrayList<>();
    public String featureCode;
    public String deactivateCloudType;
    public String lcid;
    public long sizeSelected;
    public boolean hasCalls;
    public boolean hasMessages;
    public boolean hasContacts;
    public boolean isTermsAccepted;
    /**
     * Stays null unless set, but after a Parcel round trip it is always a non-null map, empty when
     * it was null before writing.
     */
    Map<String, String> attributes;
    /**
     * Filled on the first getDefaultFeature call that finds a match and not reset afterwards, even
     * if features changes.
     */
    private Feature2 defaultFeature;
    /**
     * Set by getSortedFeatures and never cleared; once true, getNextAvailableFeature no longer
     * sorts.
     */
    private boolean sorted = false;
    private String nabUserId;
    /**
     * Cached like defaultFeature: set by the first successful getContactsOnlyFeature lookup.
     */
    private Feature2 contactsOnlyFeature;
    private String email;

    public SignUpObject() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change to one side must
     * be mirrored in the other. The typed list is read into the features list that the field
     * initializer has already created.
     */
    public SignUpObject(Parcel in) {
        needProvision = 1 == in.readInt();
        featureCode = in.readString();
        lcid = in.readString();
        in.readTypedList(features, Feature2.CREATOR);
        syncType = in.readString();
        allowFeatureChange = 1 == in.readInt();
        deactivateCloudType = in.readString();
        sizeSelected = in.readLong();
        hasCalls = 1 == in.readInt();
        hasMessages = 1 == in.readInt();
        hasContacts = 1 == in.readInt();
        isTermsAccepted = 1 == in.readInt();
        nabUserId = in.readString();
        // The attributes arrive as a Bundle of strings and are rebuilt here as a new HashMap.
        Bundle b = in.readBundle(getClass().getClassLoader());
        if (b != null) {
            attributes = new HashMap<>();
            // Keys come through the package-visible getBundleKeySet rather than b.keySet()
            // directly.
            Set<String> keySet = getBundleKeySet(b);
            for (String key : keySet) {
                attributes.put(key, b.getString(key));
            }
        }
        // The email is written last, so it is read last.
        email = in.readString();
    }

    /**
     * The given list is stored as is, not copied, so a later getSortedFeatures call reorders the
     * caller's list. syncType, sizeSelected and the has* flags keep their defaults.
     */
    public SignUpObject(String nabUserId, String lcid, boolean needProvision, String featureCode, List<Feature2> features,
            Map<String, String> attributes,
            boolean isTermsAccepted) {
        this.nabUserId = nabUserId;
        this.needProvision = needProvision;
        this.featureCode = featureCode;
        this.features = features;
        this.lcid = lcid;
        this.attributes = attributes;
        this.isTermsAccepted = isTermsAccepted;
    }

    public static final Parcelable.Creator<SignUpObject> CREATOR = new Parcelable.Creator<SignUpObject>() {
        public SignUpObject createFromParcel(Parcel in) {
            return new SignUpObject(in);
        }

        public SignUpObject[] newArray(int size) {
            return new SignUpObject[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0. attributes is always written as a Bundle, an empty one when
     * the map is null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(needProvision ? 1 : 0);
        dest.writeString(featureCode);
        dest.writeString(lcid);
        dest.writeTypedList(features);
        dest.writeString(syncType);
        dest.writeInt(allowFeatureChange ? 1 : 0);
        dest.writeString(deactivateCloudType);
        dest.writeLong(sizeSelected);
        dest.writeInt(hasCalls ? 1 : 0);
        dest.writeInt(hasMessages ? 1 : 0);
        dest.writeInt(hasContacts ? 1 : 0);
        dest.writeInt(isTermsAccepted ? 1 : 0);
        dest.writeString(nabUserId);
        Bundle bundleToParcel = new Bundle();
        if (attributes != null) {
            Set<Map.Entry<String, String>> entrySet = attributes.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                bundleToParcel.putString(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(bundleToParcel);
        dest.writeString(email);
    }

    /**
     * Sorts features ascending and compares the last, largest quota with the existing feature's
     * quota; returns false on an empty list. With quotas 5, 50 and 100, a featureCode that matches
     * the 100 entry gives true and one that matches the 50 entry gives false. getExistingFeature
     * must find a feature here.
     */
    public boolean doWeHaveTheHighestAvailableQuota() {
        return !features.isEmpty() &&
                getSortedFeatures().get(features.size() - 1).getQuota() == getExistingFeature().getQuota();
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    Set<String> getBundleKeySet(Bundle b) {
        return b.keySet();
    }

    /**
     * Needs a contacts-only feature to be present; otherwise getContactsOnlyFeature returns null
     * and this call throws NullPointerException.
     */
    public String getContactsOnlyFeatureCode() {
        return getContactsOnlyFeature().getFeatureCode();
    }

    public Long getContactsOnlyQuota() {
        return getContactsOnlyFeature().getQuota();
    }

    /**
     * Needs a feature flagged default, for the same reason.
     */
    public String getDefaultFeatureCode() {
        return getDefaultFeature().getFeatureCode();
    }

    public String getEmail() {
        return email;
    }

    public String getExistingFeatureCode() {
        return getExistingFeature().getFeatureCode();
    }

    public String getLcid() {
        return lcid;
    }

    public String getNabUserId() {
        return nabUserId;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public void setNabUserId(String nabUserId) {
        this.nabUserId = nabUserId;
    }

    /**
     * Turns an account-summary map into a SignUpObject and records parts of it in preferences
     * along the way.
     */
    public static SignUpObject parseSignUpGetAccountSummaryResponse(Context context,
            Map<String, Object> featureMap, JsonStore jsonStore, Logger logger) {
        // The ch_prefs file receives archive data, account-type and cloud_for_life_user_id, and
        // supplies the lcid used below.
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("ch_prefs",
                        Context.MODE_PRIVATE);
        final SharedPreferences.Editor ex = sharedPreferences.edit();
        // Map values are cast without a type check, so a present key holding another type fails
        // with ClassCastException.
        List<Feature2> features = (featureMap.containsKey("available_feature_codes")) ?
                (List<Feature2>) featureMap.get("available_feature_codes") : null;
        Map<String, String> attributes = (featureMap.containsKey("attributes")) ?
                (Map<String, String>) featureMap.get("attributes") : null;

        // Runs before the empty-features check, so archive data is saved even when the method
        // falls back.
        saveArchiveData(featureMap, ex);

        // With no features, returns the object cached under the same key by an earlier successful
        // parse, or null when no store was given.
        if (features == null || features.isEmpty()) {
            logger.e("SignUpObject", "parseSignUpGetAccountSummaryResponse got null or empty "
                    + "features object, returning!");
            if (jsonStore == null) {
                return null;
            }
            SignUpObject signUpObject = jsonStore.getObject("sign_up_object_13_5", SignUpObject.class);
            return signUpObject;
        }

        // Chooses the code in this order: the explicit existing_feature_code value, then the first
        // feature flagged default, then SummaryUtils.firstNonSncrName. For example, with features
        // A (not default) and B (default) and no key, B is chosen. The default flags checked here
        // are the ones received, before plan details are applied below.
        String existingFeatureCode;
        if (featureMap.containsKey("existing_feature_code")) {
            existingFeatureCode = (String) featureMap.get("existing_feature_code");
        } else {
            existingFeatureCode = null;
            for (Feature2 feature : features) {
                if (feature.isDefault()) {
                    existingFeatureCode = feature.getFeatureCode();
                    break;
                }
            }
            if (null == existingFeatureCode) {
                existingFeatureCode = SummaryUtils.firstNonSncrName(features);
            }

        }

        SummaryUtils.parseAddOnLists(logger, features);

        // Each feature's planDetails JSON is parsed into AccountFlags, which then overwrite its
        // unlimited, vdrive and default flags. Malformed JSON is logged and leaves the feature
        // unchanged, and a null planDetails makes Gson return null, so nothing changes either.
        for (Feature2 feature : features) {

            AccountFlags flags = null;

            try {
                String temp = feature.getPlanDetails();
                flags = new Gson().fromJson(temp, (Type) AccountFlags.class);
            } catch (JsonSyntaxException e) {
                logger.e("b", "getPlanDetails exception ", e);
            }

            if (flags != null) {

                feature.setUnlimited(flags.isUnlimited());
                feature.setVdrive(flags.isVdrive());
                feature.setDefault(flags.isDefault());
            }
        }
        if (featureMap.containsKey("account-type")) {
            // apply commits every pending change in this shared editor, including earlier puts.
            ex.putString("account-type", (String) featureMap.get("account-type")).apply();
        }
        SharedPreferences cloudPreferences = context.getSharedPreferences(context
                .getString(R.string.cloud_preference_name), Context.MODE_PRIVATE);
        // The chosen code goes into a separate preferences file whose name comes from a string
        // resource.
        cloudPreferences.edit().putString("existing_feature_code", existingFeatureCode).apply();

        if (featureMap.containsKey("cloud_for_life_user_id")) {
            ex.putString("cloud_for_life_user_id",
                    (String) featureMap.get("cloud_for_life_user_id")).apply();
        }

        // The user id and language come from stored preferences, not from the response map.
        String userId = getSystemPreferences(context).getString("userName",
                null);
        String languageCode = sharedPreferences.getString("lcid", null);
        boolean isUserEventsFlagSet = SummaryUtils.isUserEventsFlagSet(featureMap);
        // needProvision is parsed from a String, so a missing key or any text other than "true"
        // (case-insensitive) gives false. The terms-accepted flag is taken from
        // SummaryUtils.isUserEventsFlagSet.
        SignUpObject signup = new SignUpObject(userId, languageCode,
                Boolean.parseBoolean((String) featureMap.get("needProvision")), existingFeatureCode,
                features, attributes, isUserEventsFlagSet);
        if (featureMap.containsKey("allow_feature_change")) {
            // The value must be a Boolean; a null stored under this key would throw on unboxing.
            signup.allowFeatureChange =
                    (Boolean) featureMap.get("allow_feature_change");
        }
        if (featureMap.containsKey("deactivateCloudType")) {
            signup.deactivateCloudType = (String) featureMap
                    .get("deactivateCloudType");
        }
        signup.setEmail(getSystemPreferences(context).getString("userEmail", null));
        if (jsonStore != null) {
            // Stored under the same key the empty-features fallback reads.
            jsonStore.putObject("sign_up_object_13_5", signup);
        }
        return signup;
    }

    /**
     * Acts only when archive_response is present, then copies dvusage and plannedArchivePurgeTime
     * if each exists; every put is applied at once.
     */
    static void saveArchiveData(Map<String, Object> featureMap, SharedPreferences.Editor ex) {
        if (featureMap.containsKey("archive_response")) {
            if (featureMap.containsKey("dvusage")) {
                ex.putString("dvusage", (String) featureMap.get("dvusage")).apply();
            }
            if (featureMap.containsKey("plannedArchivePurgeTime")) {
                ex.putString("plannedArchivePurgeTime",
                        (String) featureMap.get("plannedArchivePurgeTime")).apply();
            }
        }
    }

    /**
     * Takes the first contacts-only feature in the current list order. If there is none, the cache
     * stays null and the list is scanned again on every call.
     */
    public Feature2 getContactsOnlyFeature() {
        if (contactsOnlyFeature == null) {
            for (Feature2 feature : features) {
                if (feature.isContactsOnly()) {
                    contactsOnlyFeature = feature;
                    break;
                }
            }
        }
        return contactsOnlyFeature;
    }

    public Feature2 getDefaultFeature() {
        if (defaultFeature == null) {
            for (Feature2 feature : features) {
                if (feature.isDefault()) {
                    defaultFeature = feature;
                    break;
                }
            }
        }
        return defaultFeature;
    }

    /**
     * Not cached: each call scans for a code equal to featureCode, falls back to
     * getDefaultFeature, and can return null when neither matches.
     */
    public Feature2 getExistingFeature() {
        Feature2 existingFeature = null;
        for (Feature2 feature : features) {
            if (feature.getFeatureCode() != null && feature.getFeatureCode().equals(featureCode)) {
                existingFeature = feature;
                break;
            }
        }
        if (existingFeature == null)
            existingFeature = getDefaultFeature();
        return existingFeature;
    }

    /**
     * id must not be null, since equals is called on it; returns the first match or null.
     */
    public Feature2 getFeatureById(String id) {
        for (Feature2 feature : features) {
            if (id.equals(feature.getFeatureCode())) {
                return feature;
            }
        }
        return null;
    }

    /**
     * After sorting, returns the first feature whose quota is at least the argument, which is the
     * smallest one that fits. With quotas 5, 50 and 100, an argument of 50 returns the 50 entry
     * and 101 returns null.
     */
    public Feature2 getNextAvailableFeature(long existingFeatureQuota) {
        if (!sorted) getSortedFeatures();
        for (Feature2 feature : features) {
            if (feature.getQuota() >= existingFeatureQuota)
                return feature;
        }
        return null;
    }

    /**
     * Collections.sort is stable, so equal quotas keep their relative order. The returned list is
     * the features field itself, not a copy.
     */
    public List<Feature2> getSortedFeatures() {
        Collections.sort(features, new QuotaComparator());
        sorted = true;
        return features;
    }

    /**
     * The system_session file is the source of userName and userEmail.
     */
    private static SharedPreferences getSystemPreferences(Context context) {
        return context.getSharedPreferences("system_session",
                Context.MODE_PRIVATE);
    }

}
