/*
 * Groups media streaming and transcoding settings read from JSON by Gson. MIME types, the
 * transcode recipe name, a size cap and the HTTP streaming flag have defaults; url and recipes
 * have none and start as null. getRecipes turns a missing list into an empty one, but getUrl can
 * return null, so callers need a null check before using the URL.
 */
package com.minonia.mobilecomponents.android.snc.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Salt {
    
    @SerializedName("audioMimeType")
    private String audioMimeType = "audio/mpeg";
    /**
     * Defaults to true. Because it is a primitive, an explicit JSON null leaves the default in
     * place instead of clearing it.
     */
    @SerializedName("forceMediaStreamOverHttp")
    private boolean forceMediaStreamOverHttp = true;
    @SerializedName(value = "maxTranscodeSizeKb")
    private long maxTranscodeSizeKb = 358400L;
    @SerializedName("recipes")
    private List<Recipe> recipes;
    @SerializedName("url")
    private String url;
    @SerializedName("videoMimeType")
    private String videoMimeType = "video/mp4";
    /**
     * The default recipe name is passed on as an opaque string; nothing here checks it against the
     * entries in recipes.
     */
    @SerializedName("videoTranscodeRecipe")
    private String videoTranscodeRecipe = "MPEG4w480f20h360AAC";

    /**
     * Returns the recipes, or an empty list when none are set.
     */
    public List<Recipe> getRecipes() {
        // Returns the stored list itself when present, so edits by callers change this object.
        // Otherwise it returns an immutable empty list, where add throws
        // UnsupportedOperationException.
        if (recipes != null)
            return recipes;

        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "Salt [url = " + url + ", forceMediaStreamOverHttp = " + forceMediaStreamOverHttp + ", audioMimeType = "
                + audioMimeType + ", videoMimeType = " + videoMimeType + ", videoTranscodeRecipe = "
                + videoTranscodeRecipe + ", maxTranscodeSizeKb = " + maxTranscodeSizeKb + ", recipes = " + recipes
                + "]";
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // GETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public String getAudioMimeType() {
        return audioMimeType;
    }

    public long getMaxTranscodeSizeKb() {
        return maxTranscodeSizeKb;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoMimeType() {
        return videoMimeType;
    }

    public String getVideoTranscodeRecipe() {
        return videoTranscodeRecipe;
    }

    public boolean isForceMediaStreamOverHttp() {
        return forceMediaStreamOverHttp;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // SETTERS
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setAudioMimeType(final String audioMimeType) {
        this.audioMimeType = audioMimeType;
    }

    public void setForceMediaStreamOverHttp(final boolean forceMediaStreamOverHttp) {
        this.forceMediaStreamOverHttp = forceMediaStreamOverHttp;
    }

    public void setMaxTranscodeSizeKb(final long maxTranscodeSizeKb) {
        this.maxTranscodeSizeKb = maxTranscodeSizeKb;
    }

    public void setRecipes(final List<Recipe> recipes) {
        this.recipes = recipes;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setVideoMimeType(final String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    public void setVideoTranscodeRecipe(final String videoTranscodeRecipe) {
        this.videoTranscodeRecipe = videoTranscodeRecipe;
    }

}
