/*
 * Lists file extensions for documents and for audio, with built-in defaults that Gson replaces per
 * key from JSON. The entries are lower case and have no leading dot. The getters hand back the
 * stored arrays themselves, so edits made by a caller change this configuration.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class FileExtensions {

    /**
     * Default document extensions
     */
    @SerializedName("documentExtensions")
    private String[] documentExtensions = {
            "doc",
            "docx",
            "pdf",
            "ppt",
            "pptx",
            "xls",
            "xlsx",
    };
    /**
     * Default audio file extensions
     */
    @SerializedName("audioExtensions")
    private String[] audioExtensions = {
            "aiff",
            "aif",
            "aifc",
            "m4a",
            "flac",
            "mp3",
            "mp2",
            "oga",
            "ogx",
            "ogg",
            "spx",
            "wav",
            "wma",
            "dcf",
    };

    @Override
    public String toString() {
        return "FileExtensions [documentExtensions = " + Arrays.toString(this.documentExtensions) + ", audioExtenions = " + Arrays.toString(this.audioExtensions) + "]";
    }

    /**
     * Returns the list read from the JSON key audioExtensions. A JSON array there replaces all the
     * defaults rather than adding to them.
     */
    public String[] getAudioExtenions() {
        return audioExtensions;
    }

    public String[] getDocumentExtensions() {
        return documentExtensions;
    }

    public void setAudioExtenions(String[] audioExtensions) {
        this.audioExtensions = audioExtensions;
    }

    public void setDocumentExtensions(String[] documentExtensions) {
        this.documentExtensions = documentExtensions;
    }

}
