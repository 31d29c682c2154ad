package app.backup.sync;

import android.os.Messenger;

/**
 * Builds the BackupSession a LocalBackupSession hands to the backup manager. The session reports
 * its media and contacts completion back through the given messenger.
 */
public class SharedInstanceFactory {

    public SharedInstanceFactory() {
    }

    /**
     * A new session on every call, carrying the flags and replying to the messenger.
     */
    public BackupSession create(Messenger messenger, int flags) {
        return new BackupSession(messenger, flags);
    }
}
