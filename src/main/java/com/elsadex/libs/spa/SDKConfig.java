package com.elsadex.libs.spa;

/**
 * Settings the page sends as JSON (setSDKConfig), read with Gson.
 */
public class SDKConfig {
    /** How many image uploads run at once; 0 or less means the activity's default. */
    public int FileUploadConcurrencyLimit;
}
