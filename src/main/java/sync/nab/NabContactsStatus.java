package sync.nab;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

import app.sync7.SyncCredentials;
import apiconfig.SncConfigManager;

/**
 * Exposes the configured user id and whether contacts are synced. The synced flag is read from the
 * sync status stored in the database.
 */
public final class NabContactsStatus implements SyncCredentials {
    private final SncConfigManager configManager;
    private final NabUtil nabUtil;

    public NabContactsStatus(SncConfigManager configManager, NabUtil nabUtil) {
        super();
        this.configManager = configManager;
        this.nabUtil = nabUtil;
    }

    @Override
    public final String getUserId() {
        return this.configManager.getUserId();
    }

    /**
     * Has an empty body, so nothing is cleared.
     */
    @Override
    public final void clear() {

    }

    @Override
    public final boolean isContactsSynced() {
        // True only when the stored status is exactly 1. Any other value, 0 included, gives false.
        return 1 == this.nabUtil.getContactsSyncStatsFromDatabase();
    }
}
