/*
 * Holds the content URI of the settings table and the value that the settings migration writes as
 * app.state.
 */
package app.migration2;

import android.net.Uri;

public final class ProvisioningInfo {
    private final Uri uri;
    private final Object value;

    public ProvisioningInfo(Uri uri, Object value) {
        this.uri = uri;
        this.value = value;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final Object getValue() {
        return this.value;
    }
}
