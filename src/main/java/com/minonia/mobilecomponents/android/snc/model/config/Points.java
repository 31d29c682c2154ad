/*
 * Holds point values per user action, each stored as a numeric string. Every default stays in
 * place when the JSON omits that key, since Gson runs the field initializers through the implicit
 * no-arg constructor. Nothing here parses, sums or validates the strings. Callers must convert
 * them and handle text that is not a number, an empty string, or a null stored by a setter.
 * Getters and setters are plain pass-throughs, and no field depends on another.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

public class Points {
    /* Default Points */
    @SerializedName("addPictureToAlbum")
    private String addPictureToAlbum = "5";
    /**
     * Actions that default to "0" (cancelsDownload, storageDowngrade, upgradeViaNotification)
     * still hold a non-null string, so parsing them yields zero rather than failing.
     */
    @SerializedName("cancelsDownload")
    private String cancelsDownload = "0";
    @SerializedName("cloudAppInteractions")
    private String cloudAppInteractions = "10";
    @SerializedName("deleteContentFromCloud")
    private String deleteContentFromCloud = "5";
    /**
     * homescreenLaunch, settingsChanged, settingsOffToOn, scheduledBackup, addPictureToAlbum,
     * deleteContentFromCloud and manualSyncInitiated share the default "5". They are separate
     * fields, so overriding one in the payload leaves the others at "5".
     */
    @SerializedName("homescreenLaunch")
    private String homescreenLaunch = "5";
    @SerializedName("manualSyncCompleted")
    private String manualSyncCompleted = "10";
    @SerializedName("manualSyncInitiated")
    private String manualSyncInitiated = "5";
    @SerializedName("manualUploadMedia")
    private String manualUploadMedia = "10";
    @SerializedName("multiFileDownload")
    private String multiFileDownload = "25";
    @SerializedName("musicPlayback")
    private String musicPlayback = "10";
    @SerializedName("newAlbum")
    private String newAlbum = "10";
    /**
     * Defaults to "50". Like every field, it is replaced outright when the payload supplies the
     * key, even with a value such as "" that does not parse.
     */
    @SerializedName("restore")
    private String restore = "50";
    @SerializedName("scheduledBackup")
    private String scheduledBackup = "5";
    @SerializedName("settingsChanged")
    private String settingsChanged = "5";
    @SerializedName("settingsOffToOn")
    private String settingsOffToOn = "5";
    @SerializedName("storageDowngrade")
    private String storageDowngrade = "0";
    /**
     * Values are strings, so comparing two of them directly uses text order, in which "75" sorts
     * before "125" by value but after it as text. Convert with Integer.parseInt before comparing
     * or adding.
     */
    @SerializedName("storageUpgrade")
    private String storageUpgrade = "75";
    /**
     * totalAll is stored on its own; nothing here recomputes it when another field changes, and
     * setting it leaves the per-action values untouched.
     */
    @SerializedName("totalAll")
    private String totalAll = "125";
    @SerializedName("upgradeViaNotification")
    private String upgradeViaNotification = "0";
    @SerializedName("videoPlayback")
    private String videoPlayback = "10";
    @SerializedName("viewPicture")
    private String viewPicture = "10";

    @Override
    public String toString() {
        // Output is labelled FeedbackPoints rather than the class name, so search logs for that
        // label. Every field is listed by hand, so a new field must be added here to appear.
        return "FeedbackPoints [storageDowngrade = " + storageDowngrade + ", storageUpgrade = " + storageUpgrade
                + ", multiFileDownload = " + multiFileDownload + ", videoPlayback = " + videoPlayback
                + ", addPictureToAlbum = " + addPictureToAlbum + ", manualSyncCompleted = " + manualSyncCompleted
                + ", scheduledBackup = " + scheduledBackup + ", manualSyncInitiated = " + manualSyncInitiated
                + ", upgradeViaNotification = " + upgradeViaNotification + ", viewPicture = " + viewPicture
                + ", musicPlayback = " + musicPlayback + ", manualUploadMedia = " + manualUploadMedia
                + ", newAlbum = " + newAlbum + ", cloudAppInteractions = " + cloudAppInteractions
                + ", restore = " + restore + ", deleteContentFromCloud = " + deleteContentFromCloud
                + ", totalAll = " + totalAll + ", homescreenLaunch = " + homescreenLaunch
                + ", settingsOffToOn = " + settingsOffToOn + ", settingsChanged = " + settingsChanged
                + ", cancelsDownload = " + cancelsDownload + "]";
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public String getAddPictureToAlbum() {
        // Returns the stored string unchanged. It is null only if setAddPictureToAlbum(null) was
        // called or the JSON gave an explicit null for this key.
        return addPictureToAlbum;
    }

    public String getCancelsDownload() {
        // A "0" here cannot be told apart from an omitted key, since an absent cancelsDownload
        // also yields the default "0".
        return cancelsDownload;
    }

    public String getCloudAppInteractions() {
        return cloudAppInteractions;
    }

    public String getDeleteContentFromCloud() {
        return deleteContentFromCloud;
    }

    public String getHomescreenLaunch() {
        return homescreenLaunch;
    }

    public String getManualSyncCompleted() {
        return manualSyncCompleted;
    }

    public String getManualSyncInitiated() {
        return manualSyncInitiated;
    }

    public String getManualUploadMedia() {
        return manualUploadMedia;
    }

    public String getMultiFileDownload() {
        return multiFileDownload;
    }

    public String getMusicPlayback() {
        return musicPlayback;
    }

    public String getNewAlbum() {
        return newAlbum;
    }

    public String getRestore() {
        return restore;
    }

    public String getScheduledBackup() {
        return scheduledBackup;
    }

    public String getSettingsChanged() {
        return settingsChanged;
    }

    public String getSettingsOffToOn() {
        return settingsOffToOn;
    }

    public String getStorageDowngrade() {
        return storageDowngrade;
    }

    public String getStorageUpgrade() {
        return storageUpgrade;
    }

    public String getTotalAll() {
        return totalAll;
    }

    public String getUpgradeViaNotification() {
        return upgradeViaNotification;
    }

    public String getVideoPlayback() {
        return videoPlayback;
    }

    public String getViewPicture() {
        return viewPicture;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public void setAddPictureToAlbum(final String addPictureToAlbum) {
        // Setters store any string, including non-numeric text or null, without checks. Validation
        // must happen before the call or when the value is parsed.
        this.addPictureToAlbum = addPictureToAlbum;
    }

    public void setCancelsDownload(final String cancelsDownload) {
        this.cancelsDownload = cancelsDownload;
    }

    public void setCloudAppInteractions(final String cloudAppInteractions) {
        this.cloudAppInteractions = cloudAppInteractions;
    }

    public void setDeleteContentFromCloud(final String deleteContentFromCloud) {
        this.deleteContentFromCloud = deleteContentFromCloud;
    }

    public void setHomescreenLaunch(final String homescreenLaunch) {
        this.homescreenLaunch = homescreenLaunch;
    }

    public void setManualSyncCompleted(final String manualSyncCompleted) {
        this.manualSyncCompleted = manualSyncCompleted;
    }

    public void setManualSyncInitiated(final String manualSyncInitiated) {
        this.manualSyncInitiated = manualSyncInitiated;
    }

    public void setManualUploadMedia(final String manualUploadMedia) {
        this.manualUploadMedia = manualUploadMedia;
    }

    public void setMultiFileDownload(final String multiFileDownload) {
        this.multiFileDownload = multiFileDownload;
    }

    public void setMusicPlayback(final String musicPlayback) {
        this.musicPlayback = musicPlayback;
    }

    public void setNewAlbum(final String newAlbum) {
        this.newAlbum = newAlbum;
    }

    public void setRestore(final String restore) {
        this.restore = restore;
    }

    public void setScheduledBackup(final String scheduledBackup) {
        this.scheduledBackup = scheduledBackup;
    }

    public void setSettingsChanged(final String settingsChanged) {
        this.settingsChanged = settingsChanged;
    }

    public void setSettingsOffToOn(final String settingsOffToOn) {
        this.settingsOffToOn = settingsOffToOn;
    }

    public void setStorageDowngrade(final String storageDowngrade) {
        this.storageDowngrade = storageDowngrade;
    }

    public void setStorageUpgrade(final String storageUpgrade) {
        this.storageUpgrade = storageUpgrade;
    }

    public void setTotalAll(final String totalAll) {
        this.totalAll = totalAll;
    }

    public void setUpgradeViaNotification(final String upgradeViaNotification) {
        this.upgradeViaNotification = upgradeViaNotification;
    }

    public void setVideoPlayback(final String videoPlayback) {
        this.videoPlayback = videoPlayback;
    }

    public void setViewPicture(final String viewPicture) {
        this.viewPicture = viewPicture;
    }
}
