package app.features;

import com.minonia.android.model.usage.Usage;

public interface UsageProvider {
    /**
     * The Long is boxed, so callers may pass null.
     */
    Usage fetchUsage(boolean flag, Long value);

    Usage get();

    void reset();
}
