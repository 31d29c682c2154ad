/*
 * Handles the end of a permission request for the sync manager. It hands back the request it was
 * built with. When the request is cleared, it turns off each sync flag whose permission group is
 * still denied, and then asks the manager to check permissions and start the backup for the stored
 * session.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import app.backup.sync.BackupSession;
import permission.PermissionGroups;
import permission.PermissionRequest;
import permission.PermissionSource;

final class SyncPermissionCallback implements PermissionSource {
    final PermissionRequest contactsSyncStatus;
    final Context context;
    final BackupSession syncState;
    final SyncBackupManager owner;

    SyncPermissionCallback(SyncBackupManager owner, PermissionRequest contactsSyncStatus, Context context, BackupSession syncState) {
        this.owner = owner;
        this.contactsSyncStatus = contactsSyncStatus;
        this.context = context;
        this.syncState = syncState;
    }

    @Override
    public final PermissionRequest getRequest() {
        return contactsSyncStatus;
    }

    @Override
    public final void clear() {
        // Each group is checked on its own, so contacts, messages and call logs are each handled
        // separately. A denied group sets its flag to false, and a granted group leaves its flag
        // as it was, so this code never turns a flag on.
        if (!owner.permissionsManager.get().checkSelfPermissions2(context, PermissionGroups.CONTACTS_AND_ACCOUNTS)) {
            owner.featureSwitches.get().setFlag("contacts.sync", false);
        }
        if (!owner.permissionsManager.get().checkSelfPermissions2(context, PermissionGroups.SMS)) {
            owner.featureSwitches.get().setFlag("messages.sync", false);
        }
        if (!owner.permissionsManager.get().checkSelfPermissions2(context, PermissionGroups.CALL_LOG)) {
            owner.featureSwitches.get().setFlag("calllogs.sync", false);
        }
        // The backup call comes after all three flag updates, so it runs with the updated flags.
        owner.checkPermissionAndStartBackup(syncState);
    }
}
