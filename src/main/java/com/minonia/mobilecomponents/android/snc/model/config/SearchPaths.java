package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "searchPaths" part of the upload section: the paths excluded from and included in the backup. Read from the config JSON by Gson;
 * a value the configuration does not carry keeps its Java default.
 */
public class SearchPaths {

    @SerializedName("excludePaths")
    private ExcludePaths excludePaths;

    @SerializedName("includePaths")
    private IncludePaths includePaths;

    public ExcludePaths getExcludePaths() {
        return excludePaths;
    }

    public IncludePaths getIncludePaths() {
        return includePaths;
    }

    @Override
    public String toString() {
        return "SearchPaths [excludePaths = " + excludePaths
                + ", includePaths = " + includePaths
                + "]";
    }
}
