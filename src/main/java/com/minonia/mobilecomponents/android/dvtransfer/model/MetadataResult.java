package com.minonia.mobilecomponents.android.dvtransfer.model;

/**
 * The metadata file written for an upload: its file name and the checksum of the uploaded file
 * recorded in it.
 */
public class MetadataResult {

    private String fileName;
    private String checksum;

    public MetadataResult() {
    }

    /**
     * {@return the name of the metadata file, or null when none was written}
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(final String checksum) {
        this.checksum = checksum;
    }
}
