/*
 * Maps the upload section onto fields that Gson fills by their JSON keys, and parses the nested
 * searchPaths object into a SearchPaths instance in the same pass. Only searchPaths has no setter,
 * so it changes only through parsing. Absent numeric keys leave 0, and an absent string or object
 * leaves null.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "upload" section: the backup window, size limits and the paths searched for files to back up. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class Upload {

    /**
     * Kept as free text; no set of allowed values is checked here.
     */
    @SerializedName("whenToBackup")
    private String whenToBackup;

    /**
     * An int: a JSON number beyond the int range, such as 3000000000, makes Gson's parse fail
     * instead of wrapping.
     */
    @SerializedName("backupDontStartSecs")
    private int backupDontStartSecs;

    @SerializedName("confirmAfterMobileUploadSizeKb")
    private long confirmAfterMobileUploadSizeKb;

    /**
     * Null when the JSON has no searchPaths object, and then a chained call such as
     * getSearchPaths().getExcludePaths() throws NullPointerException.
     */
    @SerializedName("searchPaths")
    private SearchPaths searchPaths;

    /**
     * The window's end and start are separate ints with no check that start comes before end; a
     * start of 79200 with an end of 18000 is stored as given.
     */
    @SerializedName("nightlyBackupWindowEndSecOfDay")
    private int nightlyBackupWindowEndSecOfDay;

    @SerializedName("nightlyBackupWindowStartSecOfDay")
    private int nightlyBackupWindowStartSecOfDay;

    /**
     * This limit and sizeLimitKb are parsed independently of each other, and either one reads as 0
     * when its key is missing.
     */
    @SerializedName("uploadMaxFileSizeKb")
    private long uploadMaxFileSizeKb;

    @SerializedName("sizeLimitKb")
    private long sizeLimitKb;

    public String getWhenToBackup() {
        return whenToBackup;
    }

    public void setWhenToBackup(final String whenToBackup) {
        this.whenToBackup = whenToBackup;
    }

    public int getBackupDontStartSecs() {
        return backupDontStartSecs;
    }

    public void setBackupDontStartSecs(final int backupDontStartSecs) {
        this.backupDontStartSecs = backupDontStartSecs;
    }

    public long getConfirmAfterMobileUploadSizeKb() {
        return confirmAfterMobileUploadSizeKb;
    }

    public void setConfirmAfterMobileUploadSizeKb(final long confirmAfterMobileUploadSizeKb) {
        this.confirmAfterMobileUploadSizeKb = confirmAfterMobileUploadSizeKb;
    }

    public SearchPaths getSearchPaths() {
        return searchPaths;
    }

    public int getNightlyBackupWindowEndSecOfDay() {
        return nightlyBackupWindowEndSecOfDay;
    }

    public void setNightlyBackupWindowEndSecOfDay(final int nightlyBackupWindowEndSecOfDay) {
        this.nightlyBackupWindowEndSecOfDay = nightlyBackupWindowEndSecOfDay;
    }

    public int getNightlyBackupWindowStartSecOfDay() {
        return nightlyBackupWindowStartSecOfDay;
    }

    public void setNightlyBackupWindowStartSecOfDay(final int nightlyBackupWindowStartSecOfDay) {
        this.nightlyBackupWindowStartSecOfDay = nightlyBackupWindowStartSecOfDay;
    }

    public long getUploadMaxFileSizeKb() {
        return uploadMaxFileSizeKb;
    }

    public void setUploadMaxFileSizeKb(final long uploadMaxFileSizeKb) {
        this.uploadMaxFileSizeKb = uploadMaxFileSizeKb;
    }

    public long getSizeLimitKb() {
        return sizeLimitKb;
    }

    public void setSizeLimitKb(final long sizeLimitKb) {
        this.sizeLimitKb = sizeLimitKb;
    }

    @Override
    public String toString() {
        // Appends searchPaths through its own toString, so the output nests the exclude and
        // include paths; a missing one prints "null".
        return "Upload [whenToBackup = " + whenToBackup
                + ", backupDontStartSecs = " + backupDontStartSecs
                + ", confirmAfterMobileUploadSizeKb = " + confirmAfterMobileUploadSizeKb
                + ", searchPaths = " + searchPaths
                + ", nightlyBackupWindowEndSecOfDay = " + nightlyBackupWindowEndSecOfDay
                + ", nightlyBackupWindowStartSecOfDay = " + nightlyBackupWindowStartSecOfDay
                + ", uploadMaxFileSizeKb = " + uploadMaxFileSizeKb
                + ", sizeLimitKb = " + sizeLimitKb
                + "]";
    }
}
