/*
 * Content observer that, on any change, makes SyncSettingsManager reload its map first so the
 * following timer check sees the fresh values.
 */
package clientsync;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {

    final SyncSettingsManager settings;

    SettingsObserver(final SyncSettingsManager settings, final Handler handler) {
        super(handler);
        this.settings = settings;
    }

    @Override
    public final void onChange(final boolean selfChange) {
        settings.reloadSettings();
        settings.restartTimer(false);
    }
}
