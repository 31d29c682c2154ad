/*
 * Holds the "core" values that Gson fills from the config JSON under the @SerializedName keys.
 * Every field is primitive except chromeCastAppId, so a missing key leaves 0, 0.0 or false, and
 * only that string can be null. Values are stored unconverted: the units the names carry are
 * neither checked nor applied here, and nothing orders the retry values against each other. Each
 * field has a getter and a setter, so a caller can change the parsed object in place.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "core" section: retry limits and delays of the network requests, the battery level and intervals the application works with. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class Core {

    /**
     * A float, so JSON numbers such as 0.15 and 15 both parse; the class does not clamp the value
     * or say which scale is meant.
     */
    @SerializedName("batteryLevel")
    private float batteryLevel;

    /**
     * The only reference-typed field, so the only one that is null when its key is absent.
     */
    @SerializedName("chromeCastAppId")
    private String chromeCastAppId;

    /**
     * Stored as the JSON gives it; 0 when absent.
     */
    @SerializedName("connectionRetryDelayMillis")
    private long connectionRetryDelayMillis;

    /**
     * The GET and POST limits are separate keys; with neither present, both read 0.
     */
    @SerializedName("connectionRetryLimitForGetMethod")
    private int connectionRetryLimitForGetMethod;

    @SerializedName("connectionRetryLimitForPostMethod")
    private int connectionRetryLimitForPostMethod;

    @SerializedName("googleSourceDelayIntervalHours")
    private int googleSourceDelayIntervalHours;

    /**
     * The delay limit and the initial delay below are independent keys; nothing here keeps the
     * initial value at or under the limit, so 5000 and 1000 are both stored as given.
     */
    @SerializedName("httpRetryDelayLimitMillis")
    private long httpRetryDelayLimitMillis;

    @SerializedName("httpRetryInitialDelayMillis")
    private long httpRetryInitialDelayMillis;

    @SerializedName("httpRetryLimit")
    private int httpRetryLimit;

    /**
     * A long, unlike googleSourceDelayIntervalHours above, which is an int, so only this hours
     * value accepts numbers past the int range.
     */
    @SerializedName("remindMeLaterIntervalHours")
    private long remindMeLaterIntervalHours;

    @SerializedName("timeIntervalForAppBackgrounding")
    private long timeIntervalForAppBackgrounding;

    /**
     * False when the key is absent.
     */
    @SerializedName("fullSyncBigRepoOptimisation")
    private boolean fullSyncBigRepoOptimisation;

    /**
     * The key names no unit; the number is stored as the JSON gives it.
     */
    @SerializedName("nabGetTokensInterval")
    private long nabGetTokensInterval;

    public float getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(final float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public String getChromeCastAppId() {
        return chromeCastAppId;
    }

    public void setChromeCastAppId(final String chromeCastAppId) {
        this.chromeCastAppId = chromeCastAppId;
    }

    public long getConnectionRetryDelayMillis() {
        return connectionRetryDelayMillis;
    }

    public void setConnectionRetryDelayMillis(final long connectionRetryDelayMillis) {
        this.connectionRetryDelayMillis = connectionRetryDelayMillis;
    }

    public int getConnectionRetryLimitForGetMethod() {
        return connectionRetryLimitForGetMethod;
    }

    public void setConnectionRetryLimitForGetMethod(final int connectionRetryLimitForGetMethod) {
        this.connectionRetryLimitForGetMethod = connectionRetryLimitForGetMethod;
    }

    public int getConnectionRetryLimitForPostMethod() {
        return connectionRetryLimitForPostMethod;
    }

    public void setConnectionRetryLimitForPostMethod(final int connectionRetryLimitForPostMethod) {
        this.connectionRetryLimitForPostMethod = connectionRetryLimitForPostMethod;
    }

    public int getGoogleSourceDelayIntervalHours() {
        return googleSourceDelayIntervalHours;
    }

    public void setGoogleSourceDelayIntervalHours(final int googleSourceDelayIntervalHours) {
        this.googleSourceDelayIntervalHours = googleSourceDelayIntervalHours;
    }

    public long getHttpRetryDelayLimitMillis() {
        return httpRetryDelayLimitMillis;
    }

    public void setHttpRetryDelayLimitMillis(final long httpRetryDelayLimitMillis) {
        this.httpRetryDelayLimitMillis = httpRetryDelayLimitMillis;
    }

    public long getHttpRetryInitialDelayMillis() {
        return httpRetryInitialDelayMillis;
    }

    public void setHttpRetryInitialDelayMillis(final long httpRetryInitialDelayMillis) {
        this.httpRetryInitialDelayMillis = httpRetryInitialDelayMillis;
    }

    public int getHttpRetryLimit() {
        return httpRetryLimit;
    }

    public void setHttpRetryLimit(final int httpRetryLimit) {
        this.httpRetryLimit = httpRetryLimit;
    }

    public long getRemindMeLaterIntervalHours() {
        return remindMeLaterIntervalHours;
    }

    public void setRemindMeLaterIntervalHours(final long remindMeLaterIntervalHours) {
        this.remindMeLaterIntervalHours = remindMeLaterIntervalHours;
    }

    public long getTimeIntervalForAppBackgrounding() {
        return timeIntervalForAppBackgrounding;
    }

    public void setTimeIntervalForAppBackgrounding(final long timeIntervalForAppBackgrounding) {
        this.timeIntervalForAppBackgrounding = timeIntervalForAppBackgrounding;
    }

    /**
     * Boolean getter with the is prefix; Gson reads and writes the field itself, so renaming this
     * method does not change parsing.
     */
    public boolean isFullSyncBigRepoOptimisation() {
        return fullSyncBigRepoOptimisation;
    }

    public void setFullSyncBigRepoOptimisation(final boolean fullSyncBigRepoOptimisation) {
        this.fullSyncBigRepoOptimisation = fullSyncBigRepoOptimisation;
    }

    public long getNabGetTokensInterval() {
        return nabGetTokensInterval;
    }

    public void setNabGetTokensInterval(final long nabGetTokensInterval) {
        this.nabGetTokensInterval = nabGetTokensInterval;
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order, with the float in Java's default form,
        // e.g. 20.0 for a JSON 20.
        return "Core [batteryLevel = " + batteryLevel
                + ", chromeCastAppId = " + chromeCastAppId
                + ", connectionRetryDelayMillis = " + connectionRetryDelayMillis
                + ", connectionRetryLimitForGetMethod = " + connectionRetryLimitForGetMethod
                + ", connectionRetryLimitForPostMethod = " + connectionRetryLimitForPostMethod
                + ", googleSourceDelayIntervalHours = " + googleSourceDelayIntervalHours
                + ", httpRetryDelayLimitMillis = " + httpRetryDelayLimitMillis
                + ", httpRetryInitialDelayMillis = " + httpRetryInitialDelayMillis
                + ", httpRetryLimit = " + httpRetryLimit
                + ", remindMeLaterIntervalHours = " + remindMeLaterIntervalHours
                + ", timeIntervalForAppBackgrounding = " + timeIntervalForAppBackgrounding
                + ", fullSyncBigRepoOptimisation = " + fullSyncBigRepoOptimisation
                + ", nabGetTokensInterval = " + nabGetTokensInterval
                + "]";
    }
}
