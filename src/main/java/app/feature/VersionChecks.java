package app.feature;

import android.os.Build;

public final class VersionChecks {
    public VersionChecks() {
    }

    /**
     * Bounds are inclusive, so a device at exactly that API level passes.
     */
    public final boolean isSOrLater() {
        return 31 <= Build.VERSION.SDK_INT;
    }

    public final boolean isTiramisuOrLater() {
        return 33 <= Build.VERSION.SDK_INT;
    }

    public final boolean isOreoOrLater() {
        return 26 <= Build.VERSION.SDK_INT;
    }
}
