/*
 * Link with a relation name and an href. It has no setters or constructor arguments, so Gson fills
 * the fields by reflection.
 */
package app.pairs;

import com.google.gson.annotations.SerializedName;

public final class Link {
    @SerializedName("rel")
    private String rel;
    @SerializedName("href")
    private String href;

    public final String getHref() {
        return this.href;
    }

    public final String getRel() {
        return this.rel;
    }
}
