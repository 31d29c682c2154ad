package callbacks;

import java.util.List;

/**
 * Hears changes of the sync settings that a transfer configuration passes on (see
 * {@code DvtUserApi.registerListener}).
 */
public interface SyncConfigurationCallback {

    /**
     * Called with the names of the changed settings.
     *
     * @return whether the listener acted on the change
     */
    boolean onSettingsChanged(List<String> changedSettings);
}
