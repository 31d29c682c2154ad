/*
 * Supplies Usage: fetched with a flag and a Long, read, or reset.
 */
package app.features;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.android.model.usage.Usage;

public interface UsageProvider {
    Usage fetchUsage(boolean flag, Long value) throws ModelException;

    Usage get();

    void reset();
}
