package app.download.task;

import android.os.Bundle;

/**
 * A BundleTask holding the Bundle as given, with constant priority 5, that accepts every bundle
 * and handler without looking at them.
 */
public final class SimpleBundleTask implements BundleTask {

    private final Bundle bundle;

    public SimpleBundleTask(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean accept(Bundle newBundle, TaskHandler handler) {
        return true;
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

}
