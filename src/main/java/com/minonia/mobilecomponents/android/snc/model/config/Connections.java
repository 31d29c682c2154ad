/*
 * Holds the "connections" values that Gson fills from the config JSON under the @SerializedName
 * keys, which must match the JSON keys exactly. Gson writes the fields directly, so a key the JSON
 * lacks leaves 0 or null, and the getters return that as is. Two members are nested objects:
 * pageSize, which has no setter so only Gson can set it, and rcs. The setters let other code
 * overwrite any other value on this same object after parsing.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "connections" section: the estimated sizes of messages, calls and downloads, the message and contact limits, and the page sizes. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class Connections {

    /**
     * Null when the JSON has no "pageSize" object; the getter does not substitute a default, so
     * callers must check it before reading page sizes.
     */
    @SerializedName("pageSize")
    private PageSize pageSize;

    /**
     * An int, while the other average sizes are long: Gson fails the whole parse if the JSON
     * number here is past the int range or has a fraction, e.g. 3000000000 or 2.5, while the long
     * fields below accept 3000000000.
     */
    @SerializedName("averageCallSize")
    private int averageCallSize;

    @SerializedName("averageMmsSize")
    private long averageMmsSize;

    @SerializedName("averageRcsSize")
    private long averageRcsSize;

    @SerializedName("averageSmsSize")
    private long averageSmsSize;

    /**
     * 0 when absent; the class sets no lower bound, so a negative number in the JSON is kept as
     * given.
     */
    @SerializedName("contactsDeleteNotificationThreshold")
    private int contactsDeleteNotificationThreshold;

    /**
     * Null, not an empty string, when the key is missing.
     */
    @SerializedName("defaultMusicArtworkUrl")
    private String defaultMusicArtworkUrl;

    /**
     * 0 when absent; a caller that divides a size by this rate must guard against that zero.
     */
    @SerializedName("estimatedMmDownloadRate")
    private long estimatedMmDownloadRate;

    @SerializedName("localyticsApiKey")
    private String localyticsApiKey;

    /**
     * Limits are stored as given; a missing key reads 0, which this class does not tell apart from
     * a configured 0.
     */
    @SerializedName("maxFailedUploadPerBackup")
    private int maxFailedUploadPerBackup;

    @SerializedName("maxFolderCreates")
    private int maxFolderCreates;

    @SerializedName("maxUpgradeContactSyncRandomizeTime")
    private int maxUpgradeContactSyncRandomizeTime;

    /**
     * A long, so a value past 2147483647 parses here but would fail in the int fields around it.
     */
    @SerializedName("messageDateDelta")
    private long messageDateDelta;

    /**
     * The mms, rcs and sms day counts are three separate keys; a JSON that sets only one leaves
     * the other two at 0.
     */
    @SerializedName("mmsBackupDaysSince")
    private int mmsBackupDaysSince;

    @SerializedName("numberOfHoursContactsDisplayNotification")
    private int numberOfHoursContactsDisplayNotification;

    /**
     * Rcs maps no keys, so any content under "rcs" is dropped; the field is null when the key is
     * absent and an empty Rcs when it is present as an object.
     */
    @SerializedName("rcs")
    private Rcs rcs;

    @SerializedName("rcsBackupDaysSince")
    private int rcsBackupDaysSince;

    @SerializedName("smartTVAppUrl")
    private String smartTVAppUrl;

    @SerializedName("smsBackupDaysSince")
    private int smsBackupDaysSince;

    /**
     * With no matching setter, code outside Gson cannot replace this reference, only read what
     * parsing put there.
     */
    public PageSize getPageSize() {
        return pageSize;
    }

    public int getAverageCallSize() {
        return averageCallSize;
    }

    public void setAverageCallSize(final int averageCallSize) {
        this.averageCallSize = averageCallSize;
    }

    public long getAverageMmsSize() {
        return averageMmsSize;
    }

    public void setAverageMmsSize(final long averageMmsSize) {
        this.averageMmsSize = averageMmsSize;
    }

    public long getAverageRcsSize() {
        return averageRcsSize;
    }

    public void setAverageRcsSize(final long averageRcsSize) {
        this.averageRcsSize = averageRcsSize;
    }

    public long getAverageSmsSize() {
        return averageSmsSize;
    }

    public void setAverageSmsSize(final long averageSmsSize) {
        this.averageSmsSize = averageSmsSize;
    }

    public int getContactsDeleteNotificationThreshold() {
        return contactsDeleteNotificationThreshold;
    }

    public void setContactsDeleteNotificationThreshold(final int contactsDeleteNotificationThreshold) {
        this.contactsDeleteNotificationThreshold = contactsDeleteNotificationThreshold;
    }

    public String getDefaultMusicArtworkUrl() {
        return defaultMusicArtworkUrl;
    }

    public void setDefaultMusicArtworkUrl(final String defaultMusicArtworkUrl) {
        this.defaultMusicArtworkUrl = defaultMusicArtworkUrl;
    }

    public long getEstimatedMmDownloadRate() {
        return estimatedMmDownloadRate;
    }

    public void setEstimatedMmDownloadRate(final long estimatedMmDownloadRate) {
        this.estimatedMmDownloadRate = estimatedMmDownloadRate;
    }

    public String getLocalyticsApiKey() {
        return localyticsApiKey;
    }

    public void setLocalyticsApiKey(final String localyticsApiKey) {
        this.localyticsApiKey = localyticsApiKey;
    }

    public int getMaxFailedUploadPerBackup() {
        return maxFailedUploadPerBackup;
    }

    public void setMaxFailedUploadPerBackup(final int maxFailedUploadPerBackup) {
        this.maxFailedUploadPerBackup = maxFailedUploadPerBackup;
    }

    public int getMaxFolderCreates() {
        return maxFolderCreates;
    }

    public void setMaxFolderCreates(final int maxFolderCreates) {
        this.maxFolderCreates = maxFolderCreates;
    }

    public int getMaxUpgradeContactSyncRandomizeTime() {
        return maxUpgradeContactSyncRandomizeTime;
    }

    public void setMaxUpgradeContactSyncRandomizeTime(final int maxUpgradeContactSyncRandomizeTime) {
        this.maxUpgradeContactSyncRandomizeTime = maxUpgradeContactSyncRandomizeTime;
    }

    public long getMessageDateDelta() {
        return messageDateDelta;
    }

    public void setMessageDateDelta(final long messageDateDelta) {
        this.messageDateDelta = messageDateDelta;
    }

    public int getMmsBackupDaysSince() {
        return mmsBackupDaysSince;
    }

    public void setMmsBackupDaysSince(final int mmsBackupDaysSince) {
        this.mmsBackupDaysSince = mmsBackupDaysSince;
    }

    public int getNumberOfHoursContactsDisplayNotification() {
        return numberOfHoursContactsDisplayNotification;
    }

    public void setNumberOfHoursContactsDisplayNotification(final int numberOfHoursContactsDisplayNotification) {
        this.numberOfHoursContactsDisplayNotification = numberOfHoursContactsDisplayNotification;
    }

    public Rcs getRcs() {
        return rcs;
    }

    /**
     * Replaces the nested object; passing null makes getRcs return null afterwards.
     */
    public void setRcs(final Rcs rcs) {
        this.rcs = rcs;
    }

    public int getRcsBackupDaysSince() {
        return rcsBackupDaysSince;
    }

    public void setRcsBackupDaysSince(final int rcsBackupDaysSince) {
        this.rcsBackupDaysSince = rcsBackupDaysSince;
    }

    public String getSmartTVAppUrl() {
        return smartTVAppUrl;
    }

    public void setSmartTVAppUrl(final String smartTVAppUrl) {
        this.smartTVAppUrl = smartTVAppUrl;
    }

    public int getSmsBackupDaysSince() {
        return smsBackupDaysSince;
    }

    public void setSmsBackupDaysSince(final int smsBackupDaysSince) {
        this.smsBackupDaysSince = smsBackupDaysSince;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields in declaration order; nested objects print through their own
        // toString and a null one prints as "null".
        return "Connections [pageSize = " + pageSize
                + ", averageCallSize = " + averageCallSize
                + ", averageMmsSize = " + averageMmsSize
                + ", averageRcsSize = " + averageRcsSize
                + ", averageSmsSize = " + averageSmsSize
                + ", contactsDeleteNotificationThreshold = " + contactsDeleteNotificationThreshold
                + ", defaultMusicArtworkUrl = " + defaultMusicArtworkUrl
                + ", estimatedMmDownloadRate = " + estimatedMmDownloadRate
                + ", localyticsApiKey = " + localyticsApiKey
                + ", maxFailedUploadPerBackup = " + maxFailedUploadPerBackup
                + ", maxFolderCreates = " + maxFolderCreates
                + ", maxUpgradeContactSyncRandomizeTime = " + maxUpgradeContactSyncRandomizeTime
                + ", messageDateDelta = " + messageDateDelta
                + ", mmsBackupDaysSince = " + mmsBackupDaysSince
                + ", numberOfHoursContactsDisplayNotification = " + numberOfHoursContactsDisplayNotification
                + ", rcs = " + rcs
                + ", rcsBackupDaysSince = " + rcsBackupDaysSince
                + ", smartTVAppUrl = " + smartTVAppUrl
                + ", smsBackupDaysSince = " + smsBackupDaysSince
                + "]";
    }
}
