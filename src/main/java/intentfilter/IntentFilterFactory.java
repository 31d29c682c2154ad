package intentfilter;

import android.content.IntentFilter;

/**
 * Makes the intent filters that the sync-condition receivers register with.
 */
public final class IntentFilterFactory {

    /** A filter matching each of the given actions. */
    public IntentFilter create(String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        return filter;
    }
}
