package app.feature;

import android.os.Bundle;

/**
 * Makes the bundles that screens fill with extras before they start another screen. Having one
 * object make them lets tests hand in their own bundles.
 */
public class BundleFactory {

    public BundleFactory() {
    }

    /**
     * A new, empty bundle.
     */
    public Bundle emptyBundle() {
        return new Bundle();
    }
}
