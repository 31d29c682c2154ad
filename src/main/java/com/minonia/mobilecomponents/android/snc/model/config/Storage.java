/*
 * Holds the four storage values as plain longs that Gson fills from the JSON keys named in the
 * annotations, with setters so other code can overwrite them after parsing. The fields are
 * primitives, so a key the JSON lacks leaves 0, and a reader cannot tell a missing value from an
 * explicit 0, unlike the nullable Long in Spm.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "storage" section: the initial storage size and when the user is reminded to upgrade it. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class Storage {

    /**
     * The field is a long, so a JSON value such as 5368709120, past the int range, is kept
     * unchanged.
     */
    @SerializedName("initialStorageSize")
    private long initialStorageSize;

    @SerializedName("premiumStorageRemindMeInterval")
    private long premiumStorageRemindMeInterval;

    /**
     * Nothing here keeps this within 0 to 100; a configured 150 is stored and returned as is.
     */
    @SerializedName("upgradeStoragePercentage")
    private long upgradeStoragePercentage;

    @SerializedName("upgradeStoragePercentagePersistent")
    private long upgradeStoragePercentagePersistent;

    public long getInitialStorageSize() {
        return initialStorageSize;
    }

    public void setInitialStorageSize(final long initialStorageSize) {
        this.initialStorageSize = initialStorageSize;
    }

    public long getPremiumStorageRemindMeInterval() {
        return premiumStorageRemindMeInterval;
    }

    public void setPremiumStorageRemindMeInterval(final long premiumStorageRemindMeInterval) {
        this.premiumStorageRemindMeInterval = premiumStorageRemindMeInterval;
    }

    public long getUpgradeStoragePercentage() {
        return upgradeStoragePercentage;
    }

    public void setUpgradeStoragePercentage(final long upgradeStoragePercentage) {
        this.upgradeStoragePercentage = upgradeStoragePercentage;
    }

    public long getUpgradeStoragePercentagePersistent() {
        return upgradeStoragePercentagePersistent;
    }

    public void setUpgradeStoragePercentagePersistent(final long upgradeStoragePercentagePersistent) {
        this.upgradeStoragePercentagePersistent = upgradeStoragePercentagePersistent;
    }

    @Override
    public String toString() {
        // Concatenates every field, so a value the JSON lacked shows as 0 rather than being left
        // out.
        return "Storage [initialStorageSize = " + initialStorageSize
                + ", premiumStorageRemindMeInterval = " + premiumStorageRemindMeInterval
                + ", upgradeStoragePercentage = " + upgradeStoragePercentage
                + ", upgradeStoragePercentagePersistent = " + upgradeStoragePercentagePersistent
                + "]";
    }
}
